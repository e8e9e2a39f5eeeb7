/*
 * Shows online goods in a RecyclerView in one of two styles, chosen by the single itemType field
 * rather than per row. notifyData and notifyItemStyle set that field and refresh every row, so
 * onCreateViewHolder and onBindViewHolder both read it to pick the layout and the image size.
 * Binding formats the price and the sold count from string fields of each goods bean and loads the
 * picture with GlideTools. Tapping a row opens GoodsDetailsActivity with that goods id.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.mall.GoodsDetailsActivity;
import com.belranex.nydaily.responbean.GetOnlineGoodsList;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.ScreenUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MallListAdapter extends RecyclerView.Adapter<MallListAdapter.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    private Context context;
    List<GetOnlineGoodsList> datas = new ArrayList<>();
    /**
     * Shared by every row; TYPE_NORMAL selects the horizontal item layout and any other value
     * selects the vertical one.
     */
    int itemType = TYPE_NORMAL;
    DecimalFormat decimalFormat = new DecimalFormat("0.00");


    /**
     * Every position reports the same type, so after a style change the holders cached under the
     * old type are not handed back for the new one.
     */
    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first parent's context is kept and reused for the screen width, Glide loading and
        // starting activities.
        if (context == null)
            context = parent.getContext();
        // The viewType argument is ignored; the layout follows the current itemType field.
        return (itemType == TYPE_NORMAL) ? new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_goods_details_item_horizontal, parent, false)) : new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_goods_details_item_vertical, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GetOnlineGoodsList goods = datas.get(position);
        holder.name.setText(goods.goodsname);
        // groupprice must parse as a number; "12.5" becomes "¥12.50" through the 0.00 pattern.
        holder.price.setText("¥" + decimalFormat.format(Double.valueOf(goods.groupprice)));
        // The sold count is virtualcount plus actualbuynum, both parsed as ints, so "20" and "5"
        // show 25 after the grey label; a non-numeric value throws NumberFormatException.
        holder.sale.setText(Html.fromHtml("<font color='#999999'>已售</font>" + (Integer.parseInt(goods.virtualcount) + (Integer.parseInt(goods.actualbuynum)))));
        if (itemType == TYPE_NORMAL) {
            // Horizontal style uses a square image half of the screen width less 30 px, so a 1080
            // px screen gives 525 x 525.
            holder.imageView.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - 30) / 2;
            holder.imageView.getLayoutParams().height = holder.imageView.getLayoutParams().width;
        } else {
            // Vertical style uses 77/271 of the screen width less 20 px, also square; a 1080 px
            // screen gives 1060 / 271.0 * 77, truncated to 301.
            holder.imageView.getLayoutParams().width = (int) ((ScreenUtil.getScreenWidth(context) - 20) / 271.0 * 77);
            holder.imageView.getLayoutParams().height = holder.imageView.getLayoutParams().width;
        }
        GlideTools.Glide(context, goods.imagesurl, holder.imageView, R.drawable.shop_shangpin_moren);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // datas is read at click time, using the position captured when the row was bound.
                context.startActivity(new Intent(context, GoodsDetailsActivity.class).putExtra("goodsid", datas.get(position).goodsid));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name, price, sale;
        private ImageView imageView;
        private View item;


        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            sale = itemView.findViewById(R.id.saleNum);
            imageView = itemView.findViewById(R.id.iamgeView);
        }
    }

    /**
     * Page 1 keeps the given list object itself as the data, and later pages are appended to that
     * same object.
     */
    public void notifyData(List<GetOnlineGoodsList> datas, int pageIndex, int itemType) {
        if (pageIndex == 1)
            this.datas = datas;
        else
            this.datas.addAll(datas);
        this.itemType = itemType;
        notifyDataSetChanged();
    }

    /**
     * Switches the style without touching the data; the full refresh rebinds every row with the
     * new layout and image size.
     */
    public void notifyItemStyle(int itemType) {
        this.itemType = itemType;
        notifyDataSetChanged();
    }
}
