/*
 * Feeds a RecyclerView news list from a list of GetNewsListRsp items and an ad response list,
 * choosing one of three row layouts for each item. getItemViewType maps each item to 10
 * (three-thumbnail picture set), 100 (full-width big image) or its raw articletype.
 * onCreateViewHolder and onBindViewHolder both switch on that value, so every value other than 10
 * and 100 falls to the default standard row. notifyData replaces the list on page 1 and appends on
 * later pages, and notifyAd swaps in the ad data. On the two non-big-image layouts, binding also
 * shows a carousel on row 0 and inline ads on rows derived from each ad's newscateshow.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetNewsListRsp;
import com.belranex.nydaily.responbean.GetNewsadListRsp;
import com.belranex.nydaily.tools.AdListener;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.NewsClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻Adapter
 *
 */

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order. notifyData with pageNo 1 assigns the caller's list to this field, so
     * later pages are added to that same list object.
     */
    private List<GetNewsListRsp> datas = new ArrayList<>();
    /**
     * Only element 0 is ever read, by newsAdImg and newsAd: its lunbolist fills the carousel and
     * its adlist supplies the inline ads.
     */
    private List<GetNewsadListRsp> getNewsadListRsps = new ArrayList<>();
    /**
     * Taken from the parent on the first onCreateViewHolder call and then used for the GlideGif
     * loads of the big image and the ad images during binding.
     */
    private Context context;

    @Override
    public int getItemViewType(int position) {

        // Type 10 is checked before isbigimgmodal, so a picture-set item flagged as a big image
        // still gets the picture-set layout. Any other articletype, for example 9 for video, is
        // returned unchanged and ends up in the default layout; an articletype of 100 would also
        // select the big-image layout.
        return datas.get(position).articletype == 10 ? 10 //图集
                : datas.get(position).isbigimgmodal == 1 ? 100 //满版大图
                : datas.get(position).articletype;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached once so the bind paths that take this field rather than a view's context have one
        // to use.
        if (context == null) {
            context = parent.getContext();
        }
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 10://图集
                holder = new ViewHolderType2(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_newslist_item3, parent, false));
                break;
            case 100://满板大图
                holder = new ViewHolderType3(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_newslist_item_bigimg, parent, false));
                break;
            default:
                holder = new ViewHolderType1(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_newslist_item2, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same mapping as onCreateViewHolder, so each cast below matches the holder class
        // built for that type.
        switch (getItemViewType(position)) {
            case 10://图集
                ViewHolderType2 viewHolder = (ViewHolderType2) holder;
                // Runs on every bind because holders are recycled. Without it, a reused holder
                // would keep the previous row's carousel and ad visibility.
                newsAdImg(position, viewHolder);
                holder.itemView.setOnClickListener(new NewsClickListener(datas.get(position).newsid,
                        datas.get(position).connectid,
                        datas.get(position).linktype,
                        datas.get(position).articletype,
                        datas.get(position).connecturl));
                // Always fills three slots so that each of the three ImageViews gets a load call.
                // breviaryimges is split on commas, and slots with no URL get "". For example,
                // "a.jpg,b.jpg" gives {a.jpg, b.jpg, ""}, and any URLs after the third are
                // ignored.
                String imgs[] = new String[3];
                String[] imgUrls = datas.get(position).breviaryimges.split(",");
                for (int i = 0; i < imgs.length; i++) {
                    imgs[i] = i < imgUrls.length ? imgUrls[i] : "";
                }

                GlideTools.Glide(holder.itemView.getContext(), imgs[0], viewHolder.left, R.drawable.channel_pic_moren);
                GlideTools.Glide(holder.itemView.getContext(), imgs[1], viewHolder.center, R.drawable.channel_pic_moren);
                GlideTools.Glide(holder.itemView.getContext(), imgs[2], viewHolder.right, R.drawable.channel_pic_moren);

                viewHolder.title.setText(datas.get(position).tlilte);
                viewHolder.num.setText(String.valueOf(datas.get(position).clickNum));
                viewHolder.time.setText(time(datas.get(position).updatetime));

                break;
            case 100://满板大图
                // Big-image rows have no carousel or ad slots, so this branch makes no ad call.
                final ViewHolderType3 bigImgViewHolder = (ViewHolderType3) holder;

                bigImgViewHolder.itemView.setOnClickListener(new NewsClickListener(datas.get(position).newsid,
                        datas.get(position).connectid,
                        datas.get(position).linktype,
                        datas.get(position).articletype,
                        datas.get(position).connecturl));

                // The whole breviaryimges string is passed as a single URL here, unlike the comma
                // split used for picture sets.
                GlideTools.GlideGif(context, datas.get(position).breviaryimges, bigImgViewHolder.bigImg, R.drawable.channel_pic_moren);

                bigImgViewHolder.title.setText(datas.get(position).tlilte);
                bigImgViewHolder.time.setText(time(datas.get(position).updatetime));
                bigImgViewHolder.lookNum.setText(String.valueOf(datas.get(position).clickNum));
                // The label text comes from type(), which returns "" for types it does not list.
                bigImgViewHolder.type.setText(type(datas.get(position).articletype));
                // showsLabel returns true for the types whose label is shown. Types 6 and 10 have a
                // label in type(), but it stays hidden.
                bigImgViewHolder.type.setVisibility(showsLabel(datas.get(position).articletype) ? View.VISIBLE : View.GONE);
                break;
            default:
                final ViewHolderType1 newsViewHolder = (ViewHolderType1) holder;
                // Same placement rules as the picture-set branch, applied to the standard row's
                // views.
                newsAd(position, newsViewHolder);
                ((ViewHolderType1) holder).item2.setOnClickListener(new NewsClickListener(datas.get(position).newsid,
                        datas.get(position).connectid,
                        datas.get(position).linktype,
                        datas.get(position).articletype,
                        datas.get(position).connecturl));
                // The news click listener above goes on item2 rather than the whole row, because
                // the row also holds the carousel and ad views, which have their own listeners.
                newsViewHolder.title.setText(datas.get(position).tlilte);
                newsViewHolder.num.setText(String.valueOf(datas.get(position).clickNum));
                newsViewHolder.type.setText(type(datas.get(position).articletype));
                newsViewHolder.type.setVisibility(showsLabel(datas.get(position).articletype) ? View.VISIBLE : View.GONE);
                // The video marker appears only for articletype 9.
                newsViewHolder.video.setVisibility(datas.get(position).articletype == 9 ? View.VISIBLE : View.GONE);
                GlideTools.Glide(holder.itemView.getContext(), datas.get(position).breviaryimges, newsViewHolder.img, R.drawable.channel_pic_moren);
                newsViewHolder.time.setText(time(datas.get(position).updatetime));
                break;
        }
    }

    /**
     * 更新数据
     *
     * @param datas  数据
     * @param pageNo 页数
     */
    public void notifyData(List<GetNewsListRsp> datas, int pageNo) {
        // Only pageNo 1 replaces the list; any other value, including 0, appends. datas must not
        // be null on either path.
        if (pageNo == 1) {
            this.datas = datas;
        } else {
            this.datas.addAll(datas);
        }
        // A full refresh rather than a ranged insert, so every visible row rebinds and
        // re-evaluates its ad placement.
        notifyDataSetChanged();
    }

    /**
     * Ads are placed by row position across the whole list, so a full refresh is used to let every
     * visible row pick up the new placement.
     */
    public void notifyAd(List<GetNewsadListRsp> getNewsadListRsps) {
        this.getNewsadListRsps = getNewsadListRsps;
        notifyDataSetChanged();
    }


    /**
     * Holder for the standard row. Besides the thumbnail, title, label, count and time views, it
     * carries the carousel and both inline ad slots that newsAd toggles.
     */
    public static class ViewHolderType1 extends RecyclerView.ViewHolder {
        ImageView img, video;
        TextView title;
        TextView type;
        TextView num;
        TextView time;
        RollPagerView rollPagerView;
        NewsListRollAdapter adapter;
        LinearLayout item2;
        LinearLayout newsAdBig;
        TextView titleBig;
        ImageView imgBig;
        LinearLayout newsAdSmall;
        TextView titleSmall;
        ImageView imgSmall;

        public ViewHolderType1(View itemView) {
            super(itemView);
            // The other views are looked up after this scaling call on the inflated row.
            AutoUtils.autoSize(itemView);

            img = itemView.findViewById(R.id.img);
            video = itemView.findViewById(R.id.video);
            title = itemView.findViewById(R.id.title);
            type = itemView.findViewById(R.id.type);
            time = itemView.findViewById(R.id.time);
            num = itemView.findViewById(R.id.num);
            rollPagerView = itemView.findViewById(R.id.newsRoll);
            rollPagerView.setHintView(null);
            // Each holder owns its own carousel adapter, which gets data only when the holder is
            // bound at position 0.
            adapter = new NewsListRollAdapter();
            rollPagerView.setAdapter(adapter);
            item2 = itemView.findViewById(R.id.item2);
            newsAdBig = itemView.findViewById(R.id.newsAdBig);
            titleBig = itemView.findViewById(R.id.titleAd);
            imgBig = itemView.findViewById(R.id.imgAd);
            newsAdSmall = itemView.findViewById(R.id.newsAdSmall);
            titleSmall = itemView.findViewById(R.id.titleSmall);
            imgSmall = itemView.findViewById(R.id.imgSmall);
        }

    }

    /**
     * Picture-set holder with three image slots. It has the same carousel and ad fields as
     * ViewHolderType1 so that newsAdImg can toggle them.
     */
    public static class ViewHolderType2 extends RecyclerView.ViewHolder {
        ImageView left, center, right;
        TextView title;
        TextView time;
        TextView num;
        RollPagerView rollPagerView;
        NewsListRollAdapter adapter;
        LinearLayout item2;
        LinearLayout newsAdBig;
        TextView titleBig;
        ImageView imgBig;
        LinearLayout newsAdSmall;
        TextView titleSmall;
        ImageView imgSmall;

        public ViewHolderType2(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            num = itemView.findViewById(R.id.num);
            left = itemView.findViewById(R.id.left);
            center = itemView.findViewById(R.id.center);
            right = itemView.findViewById(R.id.right);
            rollPagerView = itemView.findViewById(R.id.newsRoll);
            rollPagerView.setHintView(null);
            adapter = new NewsListRollAdapter();
            rollPagerView.setAdapter(adapter);
            item2 = itemView.findViewById(R.id.item2);
            newsAdBig = itemView.findViewById(R.id.newsAdBig);
            titleBig = itemView.findViewById(R.id.titleAd);
            imgBig = itemView.findViewById(R.id.imgAd);
            newsAdSmall = itemView.findViewById(R.id.newsAdSmall);
            titleSmall = itemView.findViewById(R.id.titleSmall);
            imgSmall = itemView.findViewById(R.id.imgSmall);
        }
    }

    /**
     * Big-image holder. It has no carousel or ad views, so these rows never show ads.
     */
    public static class ViewHolderType3 extends RecyclerView.ViewHolder {
        ImageView bigImg;
        TextView title, type, time, lookNum;
        /**
         * Hides RecyclerView.ViewHolder's own itemView field. The constructor sets it to the same
         * view passed to super.
         */
        View itemView;

        public ViewHolderType3(View itemView) {
            super(itemView);
            this.itemView = itemView;

            bigImg = itemView.findViewById(R.id.big_img);
            title = itemView.findViewById(R.id.big_title);
            type = itemView.findViewById(R.id.big_type);
            time = itemView.findViewById(R.id.big_time);
            lookNum = itemView.findViewById(R.id.big_num);
        }
    }

    /**
     * 跟据更新时间计算
     *
     * @param updatetime 跟新时间
     * @return 多少之前
     */
    public static String time(long updatetime) {
        // Picks the largest unit whose strict threshold is passed, using 30-day months and
        // 12-month years; updatetime is in milliseconds. Examples: 90 minutes ago gives mins 90
        // and hours 1, so "1小时前". 45 days gives month 1, so "1月前". 365 days gives month 12, which
        // is not over 12, so "12月前". 390 days gives month 13 and years 1, so "1年前".
        long temp = System.currentTimeMillis() - updatetime;
        long mins = temp / 1000 / 60;
        long hours = temp / 1000 / 60 / 60;
        long days = temp / 1000 / 60 / 60 / 24;
        long month = days / 30;
        long years = month / 12;
        return month > 12 ? years + "年前" :
                days > 30 ? month + "月前" :
                        hours > 24 ? days + "天前" :
                                mins > 60 ? hours + "小时前" : mins + "分钟前";
    }

    /**
     * 是否显示右上角标签
     */
    public static boolean showsLabel(int type) {
        // Every type that returns true here has a non-empty text in type(), so a visible label is
        // never blank.
        return type == 1 || type == 2 || type == 4 || type == 5 ||
                type == 7 || type == 8 || type == 9 || type == 11 ||
                type == 13 || type == 14;
    }


    /**
     * Maps articletype to label text. Unlisted values such as 0, 3 and 12 get "", which showsLabel
     * also hides.
     */
    private String type(int artType) {
        String s;
        switch (artType) {
            case 1:
                s = "调查";
                break;
            case 2:
                s = "报名";
                break;
            case 4:
                s = "抽奖";
                break;
            case 5:
                s = "直播";
                break;
            case 6:
                s = "活动";
                break;
            case 7:
                s = "突发";
                break;
            case 8:
                s = "热点";
                break;
            case 9:
                s = "视频";
                break;
            case 10:
                s = "图集";
                break;
            case 11:
                s = "专题";
                break;
            case 13:
                s = "广告";
                break;
            case 14:
                s = "投票";
                break;
            default:
                s = "";
                break;
        }
        return s;
    }

    /**
     * Picture-set version of the ad placement. The carousel appears only on row 0, and only when
     * the first ad response has a non-empty lunbolist; every other row hides it.
     */
    private void newsAdImg(int position, ViewHolderType2 viewHolderType2) {
        if (position == 0 && getNewsadListRsps.size() > 0 && getNewsadListRsps.get(0).lunbolist.size() > 0) {
            viewHolderType2.adapter.notifyData(getNewsadListRsps.get(0).lunbolist);
            viewHolderType2.rollPagerView.setVisibility(View.VISIBLE);
        } else {
            viewHolderType2.rollPagerView.setVisibility(View.GONE);
        }
        // Each adlist entry targets row (newscateshow + 1) * 3. For example, newscateshow 0
        // targets row 3 and newscateshow 2 targets row 9. The first matching entry wins and
        // returns: adshowstyle 0 fills the small slot, and any other value fills the big slot.
        if (getNewsadListRsps.size() > 0 && getNewsadListRsps.get(0).adlist.size() > 0) {
            for (int i = 0; i < getNewsadListRsps.get(0).adlist.size(); i++) {
                if (position == (getNewsadListRsps.get(0).adlist.get(i).newscateshow + 1) * 3) {
                    if (getNewsadListRsps.get(0).adlist.get(i).adshowstyle == 0) {
                        viewHolderType2.newsAdSmall.setOnClickListener(new newsAdClick(getNewsadListRsps.get(0).adlist.get(i)));
                        viewHolderType2.newsAdSmall.setVisibility(View.VISIBLE);
                        viewHolderType2.newsAdBig.setVisibility(View.GONE);
                        viewHolderType2.titleSmall.setText(getNewsadListRsps.get(0).adlist.get(i).pname);
                        GlideTools.GlideGif(context, getNewsadListRsps.get(0).adlist.get(i).imgurl, viewHolderType2.imgSmall, R.drawable.channel_pic_moren);
                        return;
                    } else {
                        viewHolderType2.newsAdBig.setOnClickListener(new newsAdClick(getNewsadListRsps.get(0).adlist.get(i)));
                        viewHolderType2.newsAdSmall.setVisibility(View.GONE);
                        viewHolderType2.newsAdBig.setVisibility(View.VISIBLE);
                        viewHolderType2.titleBig.setText(getNewsadListRsps.get(0).adlist.get(i).pname);
                        GlideTools.GlideGif(context, getNewsadListRsps.get(0).adlist.get(i).imgurl, viewHolderType2.imgBig, R.drawable.banner_default);
                        return;
                    }
                } else {
                    // An entry that does not match hides both slots. If no entry matches, the row
                    // ends with both hidden; a later match overrides this and then returns.
                    viewHolderType2.newsAdBig.setVisibility(View.GONE);
                    viewHolderType2.newsAdSmall.setVisibility(View.GONE);
                }
            }
        } else {
            // With no ad response, or an empty adlist, both slots stay hidden.
            viewHolderType2.newsAdBig.setVisibility(View.GONE);
            viewHolderType2.newsAdSmall.setVisibility(View.GONE);
        }
    }

    /**
     * Same placement rules as newsAdImg, for the standard row's holder.
     */
    private void newsAd(int position, ViewHolderType1 viewHolderType1) {
        if (position == 0 && getNewsadListRsps.size() > 0 && getNewsadListRsps.get(0).lunbolist.size() > 0) {
            viewHolderType1.adapter.notifyData(getNewsadListRsps.get(0).lunbolist);
            viewHolderType1.rollPagerView.setVisibility(View.VISIBLE);
        } else {
            viewHolderType1.rollPagerView.setVisibility(View.GONE);
        }
        if (getNewsadListRsps.size() > 0 && getNewsadListRsps.get(0).adlist.size() > 0) {
            for (int i = 0; i < getNewsadListRsps.get(0).adlist.size(); i++) {
                if (position == (getNewsadListRsps.get(0).adlist.get(i).newscateshow + 1) * 3) {
                    if (getNewsadListRsps.get(0).adlist.get(i).adshowstyle == 0) {
                        viewHolderType1.newsAdSmall.setOnClickListener(new newsAdClick(getNewsadListRsps.get(0).adlist.get(i)));
                        viewHolderType1.newsAdSmall.setVisibility(View.VISIBLE);
                        viewHolderType1.newsAdBig.setVisibility(View.GONE);
                        viewHolderType1.titleSmall.setText(getNewsadListRsps.get(0).adlist.get(i).pname);
                        GlideTools.GlideGif(context, getNewsadListRsps.get(0).adlist.get(i).imgurl, viewHolderType1.imgSmall, R.drawable.banner_default);
                        return;
                    } else {
                        viewHolderType1.newsAdBig.setOnClickListener(new newsAdClick(getNewsadListRsps.get(0).adlist.get(i)));
                        viewHolderType1.newsAdSmall.setVisibility(View.GONE);
                        viewHolderType1.newsAdBig.setVisibility(View.VISIBLE);
                        viewHolderType1.titleBig.setText(getNewsadListRsps.get(0).adlist.get(i).pname);
                        GlideTools.GlideGif(context, getNewsadListRsps.get(0).adlist.get(i).imgurl, viewHolderType1.imgBig, R.drawable.banner_default);
                        return;
                    }
                } else {
                    viewHolderType1.newsAdBig.setVisibility(View.GONE);
                    viewHolderType1.newsAdSmall.setVisibility(View.GONE);
                }
            }
        } else {
            viewHolderType1.newsAdBig.setVisibility(View.GONE);
            viewHolderType1.newsAdSmall.setVisibility(View.GONE);
        }
    }

    /**
     * Per-ad click handler. It keeps the ad bean it was built with and passes that bean's url and
     * isshowhead, plus false, to AdListener.clickAd.
     */
    private class newsAdClick implements View.OnClickListener {

        GetNewsadListRsp.AdlistBean adlistBean;

        newsAdClick(GetNewsadListRsp.AdlistBean adlistBean) {
            this.adlistBean = adlistBean;
        }

        @Override
        public void onClick(View v) {
            AdListener.clickAd(adlistBean.url, v.getContext(), adlistBean.isshowhead, false);
        }
    }
}
