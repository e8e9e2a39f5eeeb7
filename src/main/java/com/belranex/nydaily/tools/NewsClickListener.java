/*
 * Routes a tap on a content item to a detail screen chosen by the link type and, for some link
 * types, the article type. The constructor captures all ids and the URL; each click builds a new
 * Intent from the tapped view's context. Link types 0, 2, 5 and 10 share one rule: article type 14
 * opens a web screen with connecturl, and any other article type opens news details with newsid.
 * Live and drawing items start through the context directly; the rest go through IntentUtils.
 */
package com.belranex.nydaily.tools;

import android.content.Intent;
import android.view.View;

import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.news.NewsDetailsActivity;
import com.belranex.nydaily.news.NewsPictureDetailsActivity;
import com.belranex.nydaily.news.ProjectDetialActivity;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.square.ActiveWebActivity;
import com.belranex.nydaily.square.DrawDetailActivity;
import com.belranex.nydaily.square.LiveDetailsActivity;

public class NewsClickListener implements View.OnClickListener {
    /**
     * Package-private fields set only by the constructor; nothing in this class changes them
     * afterwards.
     */
    int newsid;
    int connectid;
    int linktype;
    int articletype;
    String connecturl;
    public NewsClickListener(int newsid,int connectid,int linktype,int articletype,String connecturl){
        this.newsid=newsid;
        this.connectid=connectid;
        this.linktype=linktype;
        this.articletype=articletype;
        this.connecturl=connecturl;
    }
    @Override
    public void onClick(View v) {
        // There is no default branch, so link types 1, 3, 9, negatives and anything above 10 start
        // nothing.
        switch (linktype){
            case 0://资讯
                // Article type 14 passes connecturl under the "url" key and ignores newsid; for
                // example, linktype 0 with articletype 14 opens ActiveWebActivity, while
                // articletype 3 opens NewsDetailsActivity with newsid.
                if(articletype==14){
                    Intent webIntent = new Intent(v.getContext(), ActiveWebActivity.class);
                    webIntent.putExtra("url", connecturl);
                    IntentUtils.getInstance().startActivity(v.getContext(), webIntent);
                }else{
                    Intent newsIntent = new Intent(v.getContext(), NewsDetailsActivity.class);
                    newsIntent.putExtra(BaseConstant.NEWS_ID, newsid);
                    IntentUtils.getInstance().startActivity(v.getContext(), newsIntent);
                }
                break;
            // Same rule as link type 0.
            case 2://资讯
                if(articletype==14){
                    Intent webIntent = new Intent(v.getContext(), ActiveWebActivity.class);
                    webIntent.putExtra("url", connecturl);
                    IntentUtils.getInstance().startActivity(v.getContext(), webIntent);
                }else{
                    Intent newsIntent = new Intent(v.getContext(), NewsDetailsActivity.class);
                    newsIntent.putExtra(BaseConstant.NEWS_ID, newsid);
                    IntentUtils.getInstance().startActivity(v.getContext(), newsIntent);
                }
                break;
            case 4://直播
                // Live items are keyed by connectid and start through the view's own context rather
                // than IntentUtils.
                Intent liveIntent = new Intent(v.getContext(), LiveDetailsActivity.class);
                liveIntent.putExtra("LiveID", connectid);
                v.getContext().startActivity(liveIntent);
                break;
            // Same rule as link type 0.
            case 5:
                if(articletype==14){
                    Intent webIntent = new Intent(v.getContext(), ActiveWebActivity.class);
                    webIntent.putExtra("url", connecturl);
                    IntentUtils.getInstance().startActivity(v.getContext(), webIntent);
                }else{
                    Intent newsIntent = new Intent(v.getContext(), NewsDetailsActivity.class);
                    newsIntent.putExtra(BaseConstant.NEWS_ID, newsid);
                    IntentUtils.getInstance().startActivity(v.getContext(), newsIntent);
                }
                break;
            // Pictures are the only case that sends both newsid and connectid.
            case 6://图片
                Intent pictureIntent = new Intent(v.getContext(), NewsPictureDetailsActivity.class);
                pictureIntent.putExtra(BaseConstant.NEWS_ID, newsid);
                pictureIntent.putExtra(BaseConstant.CONNECT_ID, connectid);//图片时传递link参数
                IntentUtils.getInstance().startActivity(v.getContext(), pictureIntent);
                break;
            case 7://绘画
                Intent drawintent = new Intent(v.getContext(), DrawDetailActivity.class);
                // Drawing items also take their id from connectid.
                drawintent.putExtra(DrawDetailActivity.DRAWID, connectid);
                v.getContext().startActivity(drawintent);
                break;
            case 8://专辑
                Intent topicIntent=new Intent(v.getContext(), ProjectDetialActivity.class);
                // Album items take their connect id as well.
                topicIntent.putExtra(ProjectDetialActivity.CONNECTID,connectid);
                IntentUtils.getInstance().startActivity(v.getContext(),topicIntent);
                break;
            // Same rule as link type 0.
            case 10:
                if(articletype==14){
                    Intent webIntent = new Intent(v.getContext(), ActiveWebActivity.class);
                    webIntent.putExtra("url", connecturl);
                    IntentUtils.getInstance().startActivity(v.getContext(), webIntent);
                }else {
                    Intent newsIntent = new Intent(v.getContext(), NewsDetailsActivity.class);
                    newsIntent.putExtra(BaseConstant.NEWS_ID, newsid);
                    IntentUtils.getInstance().startActivity(v.getContext(), newsIntent);
                }
                break;
        }
    }
}
