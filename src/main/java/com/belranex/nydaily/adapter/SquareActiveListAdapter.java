/*
 * Shows a paged list of activities in a RecyclerView, one card per GetActivityListRsp, each with a
 * cover image, name, participant count, status badge and type tag. The owner feeds pages in
 * through notifyData: page 1 replaces the list and later pages append to it. Each bound card gets
 * an OnItemClick holding its position, and that listener reads the entry's type and jumpurl to
 * choose the screen to open. Image loading during binding uses the Context cached in
 * onCreateViewHolder, so a holder must be created before any bind.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.news.NewsDetailsActivity;
import com.belranex.nydaily.responbean.GetActivityListRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.square.ActiveWebActivity;
import com.belranex.nydaily.square.SurveyContentActivity;
import com.belranex.nydaily.square.VoteContentActivity;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

public class SquareActiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both status constants are compared with stateinfo as exact strings. They also serve as case
     * labels in getState, which works because final String fields set from literals are
     * compile-time constants.
     */
    final String END = "已结束";
    final String START = "进行中";
    List<GetActivityListRsp> list = new ArrayList<>();
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Caches the first parent's Context only once. onBindViewHolder passes it to GlideGif, so
        // binding depends on this having run.
        if (null == context)
            context = parent.getContext();

        return new MyViewHoler(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_active_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHoler myViewHoler = (MyViewHoler) holder;
        // A new listener is attached on every bind so that its captured position matches the row
        // now shown. notifyData forces a full rebind, which keeps the positions in step after a
        // page loads.
        myViewHoler.itemView.setOnClickListener(new OnItemClick(position));

        GlideTools.GlideGif(context, list.get(position).images, myViewHoler.picture, R.drawable.channel_pic_moren);

        myViewHoler.title.setText(list.get(position).name);
        myViewHoler.applyNum.setText(list.get(position).totalcount + "人参与");
        myViewHoler.state.setBackgroundResource(getState(list.get(position).stateinfo));
        // Only an exact match with the in-progress constant shows that text. Any other value, null
        // included, shows the ended text, and both texts carry a leading space.
        myViewHoler.state.setText(START.equals(list.get(position).stateinfo) ? " 进行中" : " 已结束");
        myViewHoler.mark.setText(getMarkType(list.get(position).type));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Maps the status string to a badge drawable, with the off badge as default. String.valueOf
     * turns a null status into the text "null", so the switch never receives null and the default
     * stays.
     */
    private int getState(String activestate) {
        int drawable = R.drawable.huodong_zhuangtai_off;
        switch (String.valueOf(activestate)) {
            case START:
                drawable = R.drawable.huodong_zhuangtai_on;
                break;
            case END:
                break;
        }
        return drawable;
    }

    /**
     * Tag text by type: 1 gives the vote tag, 2 the sign-up tag and 3 the survey tag. Any other
     * number, 0 included, gives the general activity tag.
     */
    private String getMarkType(int markType) {
        String type = "";
        switch (markType) {
            case 1:
                type = "投票";
                break;
            case 2:
                type = "报名";
                break;
            case 3:
                type = "调查";
                break;

            default:
                type = "活动";
        }
        return type;
    }

    /**
     * With pageIndex 1 the adapter keeps the caller's list object itself, so later pages are
     * appended into that same list. A page other than 1 that arrives before any page 1 is appended
     * to the initial empty list.
     */
    public void notifyData(List<GetActivityListRsp> datas, int pageIndex) {
        if (pageIndex == 1) {
            list = datas;
        } else {
            list.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public static class MyViewHoler extends RecyclerView.ViewHolder {
        View itemView;
        ImageView picture;
        TextView state;
        TextView mark;
        TextView title;
        TextView applyNum;

        RelativeLayout pictureLayout;

        public MyViewHoler(View itemView) {
            super(itemView);
            this.itemView = itemView;
            state = findView(R.id.state);
            mark = findView(R.id.mark);
            picture = findView(R.id.picture);
            pictureLayout = findView(R.id.pictureLayout);
            // Sizes the picture box to the full screen width at a fixed ratio: a width of 1080
            // gives a height of (int)(1080 * 0.46875) = 506. The cast requires pictureLayout's
            // parent to be a LinearLayout.
            LinearLayout.LayoutParams linearLayparams = (LinearLayout
                    .LayoutParams) pictureLayout.getLayoutParams();
            WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            linearLayparams.width = width;
            linearLayparams.height = (int) (width * 0.46875);
            title = findView(R.id.title);
            applyNum = findView(R.id.applyNum);
        }

        /**
         * Unchecked cast to whatever view type the caller assigns the result to. An id whose view
         * has a different type fails with ClassCastException at that assignment.
         */
        protected <T extends View> T findView(int id) {
            return (T) itemView.findViewById(id);
        }
    }

    class OnItemClick implements View.OnClickListener {
        int position;

        public OnItemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Type 1 opens jumpurl in ActiveWebActivity when it is non-empty, and otherwise opens
            // VoteContentActivity with newsid passed as "voteid". Type 2 opens
            // NewsDetailsActivity. Type 3 works like type 1 but falls back to
            // SurveyContentActivity. Any other type does nothing on tap.
            switch (list.get(position).type) {
                case 1:
                    if (list.get(position).jumpurl != null && !"".equals(list.get(position).jumpurl)) {
                        Intent intent = new Intent(v.getContext(), ActiveWebActivity.class);
                        intent.putExtra("url", list.get(position).jumpurl);
                        IntentUtils.getInstance().startActivity(v.getContext(), intent);
                    } else {
                        Intent intent = new Intent(v.getContext(), VoteContentActivity.class);
                        intent.putExtra("voteid", list.get(position).newsid);
                        IntentUtils.getInstance().startActivity(v.getContext(), intent);
                    }
                    break;
                case 2:
                    Intent intent = new Intent(v.getContext(), NewsDetailsActivity.class);
                    intent.putExtra(BaseConstant.NEWS_ID, list.get(position).newsid);
                    IntentUtils.getInstance().startActivity(v.getContext(), intent);
                    break;
                case 3:
                    if (list.get(position).jumpurl != null && !"".equals(list.get(position).jumpurl)) {
                        Intent webintent = new Intent(v.getContext(), ActiveWebActivity.class);
                        webintent.putExtra("url", list.get(position).jumpurl);
                        IntentUtils.getInstance().startActivity(v.getContext(), webintent);
                    } else {
                        Intent surveyintent = new Intent(v.getContext(), SurveyContentActivity.class);
                        surveyintent.putExtra("voteid", list.get(position).newsid);
                        IntentUtils.getInstance().startActivity(v.getContext(), surveyintent);
                    }
                    break;
            }
        }
    }
}
