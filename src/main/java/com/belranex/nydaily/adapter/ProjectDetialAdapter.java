/*
 * Shows a topic's news grouped by column in an ExpandableListView: each column is a group headed
 * by its name, and its news items are the children. getChildType returns the article type, so the
 * list recycles child views per type; type 10 gets the three-image atlas layout filled by
 * initAtlas, and every other type gets the single-image layout filled inline. Every child row
 * opens its news item through NewsClickListener, and notifyData swaps in a new column list and
 * redraws.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetProjectDetialRsp;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.NewsClickListener;
import com.belranex.nydaily.tools.VHUtil;
import com.jude.rollviewpager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情适配器
 */
public class ProjectDetialAdapter extends BaseExpandableListAdapter {
    /**
     * Columns in display order; each column's news list must be non-null, because the child count
     * and child lookups read it directly.
     */
    private List<GetProjectDetialRsp.ColumnBean> columnBeen = new ArrayList<>();

    @Override
    public int getGroupCount() {
        return columnBeen.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the news in one column; an empty news list gives a group with no children.
        return columnBeen.get(groupPosition).news.size();
    }

    @Override
    public GetProjectDetialRsp.ColumnBean getGroup(int groupPosition) {
        return columnBeen.get(groupPosition);
    }

    @Override
    public GetProjectDetialRsp.ColumnBean.NewsBean getChild(int groupPosition, int childPosition) {
        return columnBeen.get(groupPosition).news.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0, and hasStableIds reports false to match.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied; recycled headers are reused as they are, since every group uses the same
            // layout.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_project_list_group_item, null);
        }
        TextView title = VHUtil.ViewHolder.get(convertView, R.id.title);
        title.setText(getGroup(groupPosition).columnname);
        return convertView;
    }

    @Override
    public View getChildView
            (int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final GetProjectDetialRsp.ColumnBean.NewsBean bean = getChild(groupPosition, childPosition);

        // Only article type 10 takes the atlas branch; every other type, including ones type() has
        // no label for, falls to the single-image layout.
        switch (getChildType(groupPosition, childPosition)) {
            case 10:
                // A recycled view is reused only when its root id is type2 (the three-image layout).
                if (convertView == null || convertView.getId() != R.id.type2) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_newslist_item3, parent, false);
                }
                // The click listener is set on every bind, replacing the one left on a recycled
                // row.
                convertView.setOnClickListener(new NewsClickListener(bean.newsid, bean.connectid, bean.linktype, bean.articletype, ""));
                //新闻图集
                initAtlas(convertView, bean, parent.getContext());
                break;
            default:
                // Likewise, only a recycled view whose root id is type1 is reused here.
                if (convertView == null || convertView.getId() != R.id.type1) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_newslist_item2, null);
                }
                convertView.setOnClickListener(new NewsClickListener(bean.newsid, bean.connectid, bean.linktype, bean.articletype, ""));
                ImageView img = VHUtil.ViewHolder.get(convertView, R.id.img);
                ImageView video = VHUtil.ViewHolder.get(convertView, R.id.video);
                TextView title = VHUtil.ViewHolder.get(convertView, R.id.title);
                TextView type = VHUtil.ViewHolder.get(convertView, R.id.type);
                TextView time = VHUtil.ViewHolder.get(convertView, R.id.time);
                TextView num = VHUtil.ViewHolder.get(convertView, R.id.num);
                RollPagerView rollPagerView = VHUtil.ViewHolder.get(convertView, R.id.newsRoll);
                // The pager and both ad blocks in this shared layout are hidden on every bind, so
                // a recycled row never shows them here.
                rollPagerView.setVisibility(View.GONE);
                View layoutAd,layoutSmall;
                layoutAd= VHUtil.ViewHolder.get(convertView, R.id.newsAdBig);
                layoutAd.setVisibility(View.GONE);
                layoutSmall= VHUtil.ViewHolder.get(convertView, R.id.newsAdSmall);
                layoutSmall.setVisibility(View.GONE);
                // Each field re-reads the same child through getChild, which returns the bean
                // already held in bean.
                GlideTools.Glide(parent.getContext(),getChild(groupPosition,childPosition).breviaryimges,img,R.drawable.channel_pic_moren);
                title.setText(getChild(groupPosition, childPosition).cellphonetlilte);
                num.setText(getChild(groupPosition, childPosition).clickNum);
                type.setText(type(getChild(groupPosition, childPosition).articletype));
                time.setText(NewsListAdapter.time(getChild(groupPosition, childPosition).updatetime));
                // The video badge shows only for article type 9; the type label shows when
                // NewsListAdapter.showsLabel accepts the type, with its text from type().
                video.setVisibility(getChild(groupPosition, childPosition).articletype == 9 ? View.VISIBLE : View.GONE);
                type.setVisibility(NewsListAdapter.showsLabel(getChild(groupPosition, childPosition).articletype) ? View.VISIBLE : View.GONE);
                break;
        }
        return convertView;
    }

    /**
     * Fills the three-image layout: hides the pager and ad blocks, loads up to three thumbnails,
     * and sets the title, click count and time.
     */
    private void initAtlas(View convertView, GetProjectDetialRsp.ColumnBean.NewsBean bean, Context con) {
        TextView title = VHUtil.ViewHolder.get(convertView, R.id.title);
        TextView time = VHUtil.ViewHolder.get(convertView, R.id.time);
        TextView num = VHUtil.ViewHolder.get(convertView, R.id.num);
        TextView titleAd = VHUtil.ViewHolder.get(convertView, R.id.titleAd);
        TextView titleSmall = VHUtil.ViewHolder.get(convertView, R.id.titleSmall);
        ImageView left = VHUtil.ViewHolder.get(convertView, R.id.left);
        ImageView center = VHUtil.ViewHolder.get(convertView, R.id.center);
        ImageView right = VHUtil.ViewHolder.get(convertView, R.id.right);
        ImageView imgAd = VHUtil.ViewHolder.get(convertView, R.id.imgAd);
        ImageView imgSmall = VHUtil.ViewHolder.get(convertView, R.id.imgSmall);
        RollPagerView rollPagerView = VHUtil.ViewHolder.get(convertView, R.id.newsRoll);
        rollPagerView.setVisibility(View.GONE);
        LinearLayout item = VHUtil.ViewHolder.get(convertView, R.id.item2);
        View layoutAd = VHUtil.ViewHolder.get(convertView, R.id.newsAdBig);
        View layoutSmall = VHUtil.ViewHolder.get(convertView, R.id.newsAdSmall);
        layoutAd.setVisibility(View.GONE);
        layoutSmall.setVisibility(View.GONE);
        String[] imgs = new String[3];
        // breviaryimges holds comma-separated image urls; the split result is padded to exactly
        // three slots, e.g. "a,b" gives a, b and an empty string for the right image, and any urls
        // past the third are ignored.
        String[] imgUrls = bean.breviaryimges.split(",");
        for (int i = 0; i < imgs.length; i++) {
            imgs[i] = i < imgUrls.length ? imgUrls[i] : "";
        }

        GlideTools.Glide(con, imgs[0], left, R.drawable.channel_pic_moren);

        GlideTools.Glide(con, imgs[1], center, R.drawable.channel_pic_moren);

        GlideTools.Glide(con, imgs[2], right, R.drawable.channel_pic_moren);

        title.setText(bean.cellphonetlilte);
        num.setText(String.valueOf(bean.clickNum));
        time.setText(NewsListAdapter.time(bean.updatetime));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void notifyData(List<GetProjectDetialRsp.ColumnBean> columnBeen) {
        // Keeps the caller's list object in place of the old one and redraws all groups.
        this.columnBeen = columnBeen;
        notifyDataSetChanged();
    }

    @Override
    public int getChildTypeCount() {
        // The list keeps one recycling pool per type from 0 to 14, so every articletype returned
        // by getChildType must fall in that range.
        return 15;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition).articletype;
    }

    /**
     * Maps an article type to its Chinese label; types with no case, such as 3 or 12, give an
     * empty string.
     */
    private String type(int articletype) {
        String type = "";
        switch (articletype) {
            case 1://调查
                type = "调查";
                break;
            case 2://报名
                type = "报名";
                break;
            case 4://抽奖
                type = "抽奖";
                break;
            case 5://直播
                type = "直播";
                break;
            case 6://活动
                type = "活动";
                break;
            case 7://突发
                type = "突发";
                break;
            case 8://热点
                type = "热点";
                break;
            case 9://视频
                type = "视频";
                break;
            case 10://图集
                type = "图集";
                break;
            case 11://专题
                type = "专题";
                break;
            case 13://广告
                type = "广告";
                break;
            case 14://投票
                type = "投票";
                break;
        }
        return type;
    }

}
