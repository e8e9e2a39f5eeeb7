/*
 * Lists government personnel as a flat RecyclerView of groups, where each person row is followed
 * by the titles of that person's articles. notifyData collects each page into an insertion-ordered
 * map from person to article list, and formatData flattens that map into list, where each
 * element's class decides whether its row is a group or a child. The view type is the layout
 * resource id itself, so onCreateViewHolder inflates it directly and the holder keeps it to choose
 * which views to look up and bind. Person rows open the personnel detail screen, and article rows
 * open the news detail screen.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.goverment.ActivityPersonnelDetail;
import com.belranex.nydaily.news.NewsDetailsActivity;
import com.belranex.nydaily.responbean.GetInstitutionsGovernorListRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.ScreenUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PersonnelAdapter extends RecyclerView.Adapter<PersonnelAdapter.ViewHolder> {

    /**
     * Context used for the click intents and for the screen-width lookup in ViewHolder.
     */
    Context mContext;
    /**
     * View types double as layout ids: child rows use the article item layout and group rows use
     * the person layout.
     */
    private static final int TYPE_CHILD = R.layout.layout_personnel_listview_item;
    private static final int TYPE_GROUP = R.layout.layout_personnel_list_item;
    /**
     * Flattened rows: a GetInstitutionsGovernorListRsp marks a group row, and each Infolist that
     * follows it is one of that group's children.
     */
    private List<Object> list = new ArrayList<>();
    /**
     * Keeps every loaded person with their article list in arrival order, so rows from later pages
     * come after earlier ones when list is rebuilt.
     */
    private LinkedHashMap<GetInstitutionsGovernorListRsp, List<GetInstitutionsGovernorListRsp.Infolist>> linkedHashMap = new LinkedHashMap<>();

    public PersonnelAdapter(Context context) {
        mContext = context;
    }

    public String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), viewType);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isGroup(position) ? TYPE_GROUP : TYPE_CHILD;
    }

    private boolean isGroup(int position) {
        if (list.get(position) instanceof GetInstitutionsGovernorListRsp)
            return true;
        return false;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Switches on the type stored in the holder rather than recomputing it; it matches
        // getItemViewType for the row being bound.
        switch (holder.mViewType) {
            case TYPE_GROUP:
                final GetInstitutionsGovernorListRsp bean = (GetInstitutionsGovernorListRsp) list.get(position);
                holder.name.setText(bean.governorname);
                holder.detail.setText(bean.details);
                GlideTools.GlideGif(mContext, bean.image, holder.img, R.drawable.channel_pic_moren);
                holder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivityPersonnelDetail.class);
                        intent.putExtra("mResumeBean", bean);
                        // The id is sent as a string; the more button also sends BEGIN_TYPE 2,
                        // which a tap on the whole row does not.
                        intent.putExtra("governorid", bean.governorid + "");
                        intent.putExtra(ActivityPersonnelDetail.BEGIN_TYPE, 2);
                        IntentUtils.getInstance().startActivity(mContext, intent);
                    }
                });
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivityPersonnelDetail.class);
                        intent.putExtra("mResumeBean", bean);
                        intent.putExtra("governorid", bean.governorid + "");
                        IntentUtils.getInstance().startActivity(mContext, intent);
                    }
                });
                break;
            case TYPE_CHILD:
                final GetInstitutionsGovernorListRsp.Infolist info = (GetInstitutionsGovernorListRsp.Infolist) list.get(position);
                holder.title.setText(info.title);
                holder.title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent topicIntent = new Intent(mContext, NewsDetailsActivity.class);
                        topicIntent.putExtra(BaseConstant.NEWS_ID, info.infoid);
                        IntentUtils.getInstance().startActivity(mContext, topicIntent);
                    }
                });
                break;
        }
    }

    /**
     * An empty batch returns at once, even for page 1, so the rows already shown stay on screen.
     * Page 1 clears the map before adding; other pages add to it, then the flat list is rebuilt
     * and every row is rebound.
     */
    public void notifyData(List<GetInstitutionsGovernorListRsp> datas, int page) {
        if (datas.size() == 0)
            return;
        if (page == 1) {
            linkedHashMap.clear();
        }

        for (int i = 0; i < datas.size(); i++) {
            GetInstitutionsGovernorListRsp listRsp = datas.get(i);
            linkedHashMap.put(listRsp, listRsp.infolist);
        }
        formatData();
        super.notifyDataSetChanged();
    }

    /**
     * Rebuilds list from scratch each time: a map of A with two articles and B with none yields A,
     * a1, a2, B. Each map value must be non-null, since addAll rejects null.
     */
    private void formatData() {
        list.clear();
        for (Map.Entry<GetInstitutionsGovernorListRsp, List<GetInstitutionsGovernorListRsp.Infolist>> entry : linkedHashMap.entrySet()) {
            list.add(entry.getKey());
            list.addAll(entry.getValue());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView detail;
        TextView name;
        TextView more;

        ImageView img;

        XRecyclerView listview;

        View mItemView;
        int mViewType;
        LinearLayout layout;
        TextView title;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            mItemView = itemView;
            mViewType = viewType;
            // Only the views of the given layout are looked up; the fields for the other type stay
            // null, so binding must switch on the same type.
            switch (viewType) {
                case TYPE_GROUP:
                    detail = itemView.findViewById(R.id.detail);
                    name = itemView.findViewById(R.id.name);
                    more = itemView.findViewById(R.id.more);
                    img = itemView.findViewById(R.id.img);
                    listview = itemView.findViewById(R.id.listview);
                    layout = itemView.findViewById(R.id.layout);
                    // The group image is square at two fifths of the screen width minus 20 px,
                    // e.g. a screen 1080 px wide gives 432 minus 20, so 412 by 412.
                    img.getLayoutParams().width = ScreenUtil.getScreenWidth(mContext) * 2 / 5 - 20;
                    img.getLayoutParams().height = ScreenUtil.getScreenWidth(mContext) * 2 / 5 - 20;
                    break;
                case TYPE_CHILD:
                    title = itemView.findViewById(R.id.title);
                    break;
            }
        }
    }
}
