package com.belranex.nydaily.responbean;

import com.belranex.nydaily.tools.CaptureUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable data holder for one list item, with a topics list of inner topic objects and image
 * strings. getImageList hands any HTML string to CaptureUtil with an img-tag pattern and returns
 * its String[] list without touching the fields.
 */
public class GetInteractListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int sourceid;
    public int userid;
    public String username;
    public String portrait;
    public int isparised;
    //更新时间
    public String datetime;
    //题目
    public String title;
    //正文
    public String details;
    public String addtime;
    public int Sharecount;
    public int Commentcount;
    public int Praisecount;
    //栏目名称
    public String columname;
    /**
     * Separate from the String columname above, this one is an int.
     */
    public int columnname;
    public int sourcetype;
    public ArrayList<topic> topics;
    public ArrayList<String> image;

    /**
     * Uses no instance state, so the result depends only on source.
     */
    public List<String[]> getImageList(String source) {
        CaptureUtil captureUtil=new CaptureUtil();//提供处理图片为文本 的工具类
        String regexImage="<img.*?src=\"&need;\".*?>";
        //转换新闻数据图片集合
        return captureUtil.sourceToList(source,regexImage);
    }
    /**
     * Non-static inner class, so instances hold a reference to an outer GetInteractListBean, which
     * is Serializable too.
     */
    public class topic implements Serializable {
        private static final long serialVersionUID = 1L;
        public String topicid;
        public String topicname;
    }

}
