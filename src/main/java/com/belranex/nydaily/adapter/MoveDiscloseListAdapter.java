/*
 * Lists disclosure items with a thumbnail, a title and an excerpt, and opens
 * MoveDiscloseContentActivity for the tapped item. Each holder fixes its image to a 4:3 box a
 * quarter of the display wide and makes the row as tall as that image, so every row has the same
 * height. notifyData either swaps in a new first page or appends later pages, then refreshes all
 * rows. Click handlers read the list at click time, using the position from bind time.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetSourceListRsp;
import com.belranex.nydaily.square.MoveDiscloseContentActivity;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

public class MoveDiscloseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private List<GetSourceListRsp> array = new ArrayList<GetSourceListRsp>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();
        return new MyViewHoler(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_move_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHoler myViewHoler = (MyViewHoler) holder;
        GetSourceListRsp bean = array.get(position);
        // image holds comma-separated URLs and only the first is shown. An empty string hides the
        // image view, so a recycled row does not keep an old picture.
        if (bean.image.length() > 0) {
            myViewHoler.img.setVisibility(View.VISIBLE);
            String[] spStr = bean.image.split(",");
            GlideTools.GlideGif(context, spStr[0], myViewHoler.img, R.drawable.moren_icon);
        } else
            myViewHoler.img.setVisibility(View.GONE);
        myViewHoler.title.setText(bean.title);
        // Details containing img are cut at the first '[' and the text before it is shown raw, so
        // "abc[img]" shows "abc"; with no '[' the whole text is shown. Other details are rendered
        // as HTML.
        if (bean.details.contains("img")) {
            try {
                String details = bean.details.split("\\[")[0];
                myViewHoler.context.setText(details);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else
            myViewHoler.context.setText(Html.fromHtml(bean.details));
        // Each bind creates a new listener carrying this position and the item view's context.
        myViewHoler.itemView.setOnClickListener(new onItem(position, myViewHoler.itemView.getContext()));
    }

    /**
     * Holds only the bound position; array is read on click, so the source id comes from whatever
     * list is current at that moment.
     */
    public class onItem implements View.OnClickListener {
        int position;
        Context context;

        public onItem(int position, Context context) {
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, MoveDiscloseContentActivity.class);
            intent.putExtra("sourid", array.get(position).sourceid);
            context.startActivity(intent);
        }
    }

    public static class MyViewHoler extends RecyclerView.ViewHolder {
        TextView title, context;
        ImageView img;
        LinearLayout linear_layout;

        public MyViewHoler(View itemView) {
            super(itemView);
            title = findView(R.id.title);
            context = findView(R.id.context);
            img = findView(R.id.img);
            linear_layout = findView(R.id.linear_layout);
            WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
            //创建新闻图片布局像素大小
            LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            //宽高4:3
            int imgWidth = wm.getDefaultDisplay().getWidth() / 4;
            // Width is a quarter of the default display width and height is 0.75 of that, so a
            // 1080 px display gives 270 x 202 after truncation.
            int imgHeight = (int) (imgWidth * 0.75);
            imgLayoutParams.width = imgWidth;
            imgLayoutParams.height = imgHeight;
            //布局高度与图片高度一致
            LinearLayout.LayoutParams rowLayoutParams = (LinearLayout.LayoutParams) linear_layout.getLayoutParams();
            // The row is exactly as tall as the image, whatever the length of the text.
            rowLayoutParams.height = imgHeight;
        }

        /**
         * Unchecked cast to the view type the caller assigns to; a mismatch fails with
         * ClassCastException at that assignment.
         */
        protected <T extends View> T findView(int id) {
            return (T) itemView.findViewById(id);
        }
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    /**
     * Page 1 replaces the list with the given object; later pages append to the current one.
     */
    public void notifyData(List<GetSourceListRsp> datas, int pageIndex) {
        if (pageIndex == 1)
            array = datas;
        else
            array.addAll(datas);
        notifyDataSetChanged();
    }
}
