/*
 * Serializable holder for one live speech entry, with a nested nextreply class for replies that
 * repeats the same fields and text pipeline. setLivespeak turns marked-up text into plain text and
 * fills the private image, voice and video lists through CaptureUtil. In this code only
 * setLivespeak assigns those lists, so their getters return null until it runs.
 */
package com.belranex.nydaily.responbean;

import com.belranex.nydaily.tools.CaptureUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetLiveSpeakRsp implements Serializable {
    public String speaktime;
    public String livespeak;//发言内容
    public int userid;
    public String username;
    public String portrait;
    public String audio;
    public String audiolength;
    public int speakid;
    public String speakimage;
    public String speakvideo;
    /**
     * 该字段标识说话人设置，
     * 嘉宾：guest
     * 主持人：mgname
     * 普通会员：empty
     */
    public String usertype;
    public String speakvideoimg;
    private List<String[]> image;
    private List<String[]> voice;
    private List<String[]> video;
    public ArrayList<nextreply> nextreply;

    public List<String[]> getImage() {
        return image;
    }
    public List<String[]> getVoice() {
        return voice;
    }
    public List<String[]> getVideo() {
        return video;
    }
    /**
     * This helper and the two below each build a new CaptureUtil and return sourceToList's result
     * for their own pattern.
     */
    private List<String[]> getImageList(String source) {
        CaptureUtil captureUtil=new CaptureUtil();//提供处理图片为文本 的工具类
        String regexImage="<img.*?src=\"&need;\".*?>";
        //转换新闻数据图片集合
        return captureUtil.sourceToList(source,regexImage);
    }
    private List<String[]> getVoiceList(String source) {
        CaptureUtil captureUtil=new CaptureUtil();//提供处理图片为文本 的工具类
        String regexImage="<audio>&need;<audio>";
        //转换音频集合
        return captureUtil.sourceToList(source,regexImage);
    }
    private List<String[]> getVideoList(String source) {
        CaptureUtil captureUtil=new CaptureUtil();//提供处理图片为文本 的工具类
        String regexImage="<video>&need;<video>";
        //转换视频集合
        return captureUtil.sourceToList(source,regexImage);
    }


    public String getLivespeak() {
        return livespeak;
    }

    /**
     * A null argument is not handled, and at the latest the first replaceAll throws
     * NullPointerException.
     */
    public void setLivespeak(String livespeak) {
        // Runs on the unmodified text, before any bracket or tag rewriting.
        image = getImageList(livespeak);
        //需要音频/视频转移到采集位置
        livespeak = livespeak.replaceAll("([\\[])a", "<a");
        livespeak = livespeak.replaceAll("o([\\]])", "o>");
        // Video markers were already changed to [video> by the o] rewrite above, so this step
        // completes <video>y<video>.
        livespeak = livespeak.replaceAll("([\\[])v", "<v");
        livespeak = livespeak.replaceAll("o([\\]])", "o>");

        // Must run after the rewrites, because both patterns expect angle-bracket markers, and
        // before the removals below.
        voice = getVoiceList(livespeak);
        video = getVideoList(livespeak);

        // Whole marker blocks go first, media text included, so the generic tag strip cannot leave
        // that text behind. For example, hi[audio]a.mp3[audio] ends as hi. Because . does not
        // match line breaks, a block spanning lines stays.
        livespeak = livespeak.replaceAll("<audio>.*?<audio>", "");
        livespeak = livespeak.replaceAll("<video>.*?<video>", "");
        // Drops every remaining <...> tag, including img tags already matched by getImageList at
        // the start.
        livespeak = livespeak.replaceAll("<.*?>", "");
        // Removes newline characters, a step the nextreply setter does not have.
        livespeak = livespeak.replaceAll("\\n", "");

        this.livespeak = livespeak;
    }
    /**
     * Non-static inner class whose private media helpers shadow the outer ones; instances need an
     * enclosing GetLiveSpeakRsp.
     */
    public class nextreply implements Serializable {
        public int speakid;
        public int userid;
        public String username;
        public String portait;
        /**
         * 该字段标识说话人设置，
         * 嘉宾：guest
         * 主持人：mgname
         * 普通会员：empty
         */
        public String usertype;
        public String livespeak;
        public String audio;

        public String audiolength;
        public String speakimage;
        public String speakvideo;
        public String speakvideoimg;
        private List<String[]> image;
        private List<String[]> voice;
        private List<String[]> video;

        public String getLivespeak() {
            return livespeak;
        }

        /**
         * Same order of steps as the outer setter, but line breaks survive because there is no
         * final newline removal.
         */
        public void setLivespeak(String livespeak) {

            // Calls this class's own private getImageList, not the outer one.
            image = getImageList(livespeak);
            //需要音频/视频转移到采集位置
            livespeak=livespeak.replaceAll("([\\[])a","<a");
            livespeak=livespeak.replaceAll("o([\\]])","o>");
            livespeak=livespeak.replaceAll("([\\[])v","<v");
            livespeak=livespeak.replaceAll("o([\\]])","o>");

            voice = getVoiceList(livespeak);
            video=getVideoList(livespeak);

            livespeak = livespeak.replaceAll("<audio>.*?<audio>", "");
            livespeak = livespeak.replaceAll("<video>.*?<video>", "");
            livespeak=livespeak.replaceAll("<.*?>", "");

            this.livespeak = livespeak;
        }

        public List<String[]> getImage() {
            return image;
        }
        public List<String[]> getVoice() {
            return voice;
        }
        public List<String[]> getVideo() {
            return video;
        }
        private List<String[]> getImageList(String source) {
            CaptureUtil captureUtil=new CaptureUtil();//提供处理图片为文本 的工具类
            String regexImage="<img.*?src=\"&need;\".*?>";
            //转换新闻数据图片集合
            return captureUtil.sourceToList(source,regexImage);
        }
        private List<String[]> getVoiceList(String source) {
            CaptureUtil captureUtil=new CaptureUtil();//提供处理图片为文本 的工具类
            String regexImage="<audio>&need;<audio>";
            //转换音频集合
            return captureUtil.sourceToList(source,regexImage);
        }
        private List<String[]> getVideoList(String source) {
            CaptureUtil captureUtil=new CaptureUtil();//提供处理图片为文本 的工具类
            String regexImage="<video>&need;<video>";
            //转换视频集合
            return captureUtil.sourceToList(source,regexImage);
        }
    }
}
