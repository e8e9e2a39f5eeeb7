/*
 * Feeds redeemable goods to an AdapterView. Each cell shows the goods image, sized from half the
 * screen width, along with its name and its Integral price as a whole number. A coin icon is
 * chosen by the isFamily flag given at construction. Tapping a cell opens CoinDetailsActivity with
 * the goods id and the same isFamily flag. notifyData replaces the backing list and triggers a
 * redraw.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.mine.CoinDetailsActivity;
import com.belranex.nydaily.responbean.GetGoodsListRsp;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.ScreenUtil;
import com.belranex.nydaily.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class CoinGoodsAdapter extends BaseAdapter{
    /**
     * Empty until notifyData is called; getCount also covers a null list passed to notifyData.
     */
    List<GetGoodsListRsp> arrayList = new ArrayList<>();

    boolean isFamily;
    public CoinGoodsAdapter(boolean isFamily){
    this.isFamily = isFamily;
    }
    @Override
    public int getCount() {
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public GetGoodsListRsp getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused as it is, and the VHUtil.ViewHolder lookups below run on every
        // call.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_coingoods_item, null);
        }
        TextView title = VHUtil.ViewHolder.get(view, R.id.title);
        TextView coin = VHUtil.ViewHolder.get(view, R.id.coin);
        ImageView img = VHUtil.ViewHolder.get(view, R.id.img);
        ImageView coinImg = VHUtil.ViewHolder.get(view,R.id.coinImg);
        // A new listener per call binds the current index, so a recycled view opens the goods for
        // its new position.
        view.setOnClickListener(new onClickItem(i,viewGroup.getContext()));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        // For example, a 1080 px screen gives 1080/2 - 20 = 520 px wide and 520*0.75 = 390 px
        // high, which is a 4:3 box.
        int imgWidth = ScreenUtil.getScreenWidth(viewGroup.getContext()) / 2 - 20;
        int imgHeight = (int) (imgWidth * 0.75);
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;

        GlideTools.GlideGif(viewGroup.getContext(), getItem(i).pics, img,R.drawable.gallery_list_default);
        title.setText(getItem(i).goodsname);


        // Integral is a numeric string. It is parsed as a float and cast to int for display, so
        // "120.9" shows as "120". A non-numeric string throws NumberFormatException.
        float number = Float.parseFloat(getItem(i).Integral);

        coin.setText(""+(int)number);
        coinImg.setBackgroundResource(isFamily?R.drawable.family_jinbi:R.drawable.wo_icon04);
        coinImg.setVisibility(View.VISIBLE);
        return view;
    }

    public void notifyData(List<GetGoodsListRsp> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    class onClickItem implements View.OnClickListener{

        int position;
        Context context;
        public onClickItem(int position,Context context){
            this.position = position;
            this.context = context;
        }
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, CoinDetailsActivity.class);
            // The item is looked up by its stored index at click time, so the lookup reads
            // whatever list is current then.
            intent.putExtra("goodid", getItem(position).goodsid);
            intent.putExtra("isFamily",isFamily);
            context.startActivity(intent);
        }
    }
}
