/*
 * Supplies pages for a rolling ad pager from GetAdListRsp items, each showing the ad image, an
 * optional name and a one-based "n/" counter beside the total. A tap goes to itemClick, which
 * reads the ad's url field at click time. If the field contains "type", it is parsed as JSON, and
 * the type value picks a mall goods, mall goods list or recommended goods screen. If the field
 * starts with "http", it opens in ReaderWebviewActivity. Both checks run in turn, so an http link
 * whose text contains "type" first fails JSON parsing and then opens as a web page.
 */
package com.belranex.nydaily.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.mall.GoodsDetailsActivity;
import com.belranex.nydaily.mall.MallSearchActivity;
import com.belranex.nydaily.responbean.GetAdListRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.square.ReaderWebviewActivity;
import com.belranex.nydaily.square.RecommendGoodsDetailsActivity;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.VHUtil;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinRollPicAdapter extends StaticPagerAdapter {
    /**
     * Empty until notifyData is called, so getCount is 0 before the first call.
     */
    List<GetAdListRsp> mRsps=new ArrayList<>();

    @Override
    public int getCount() {
        return mRsps.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View view=LayoutInflater.from(container.getContext()).inflate(R.layout.layout_coin_rollpic,null);
        // The listener stores only the position; the ad itself is read from mRsps when tapped.
        view.setOnClickListener(new itemClick(position));
        TextView size= view.findViewById(R.id.size);
        TextView po= view.findViewById(R.id.position);
        ImageView img= VHUtil.ViewHolder.get(view,R.id.img);
        TextView title= VHUtil.ViewHolder.get(view,R.id.title);
        GlideTools.GlideNofit(mRsps.get(position).imgurl, img,R.drawable.banner_default);
        // The title is set only when pname is non-null; otherwise the layout's own text stays.
        if(mRsps.get(position).pname!=null){
            title.setText(mRsps.get(position).pname);
        }
        // The counter is one-based: index 2 of 7 shows "3/" and "7".
        po.setText((position+1)+"/");
        size.setText(String.valueOf(getCount()));
        return view;
    }
    public void notifyData(List<GetAdListRsp> mRsps){
        this.mRsps=mRsps;
        notifyDataSetChanged();
    }

    class  itemClick implements View.OnClickListener{
        int position;
        itemClick(int position){
            this.position = position;
        }
        @Override
        public void onClick(View view) {
            // A null or empty url makes the tap do nothing.
            if (!TextUtils.isEmpty(mRsps.get(position).url)){
                // This is a plain substring test, so any url containing "type", whether JSON or
                // not, is tried as JSON.
                if (mRsps.get(position).url.contains("type")){
                    try {
                        JSONObject json = new JSONObject(mRsps.get(position).url);
                        // The expected form is {"type":"mallgoods","id":"15"}. The id is read as a
                        // string and converted with Integer.valueOf, so "15" becomes 15, and a
                        // non-numeric id throws NumberFormatException, which this handler does not
                        // catch.
                        switch (json.getString("type")){
                            case "mallgoods":
                                Intent intentMallGoods = new Intent(view.getContext(),GoodsDetailsActivity.class);
                                intentMallGoods.putExtra("goodsid",Integer.valueOf(json.getString("id")));
                                // Every navigating case in this switch passes isAdReadAdd as true.
                                intentMallGoods.putExtra("isAdReadAdd",true);
                                view.getContext().startActivity(intentMallGoods);
                                break;
                            case "mallgoodslist":
                                Intent intentMallGoodsList = new Intent(view.getContext(),MallSearchActivity.class);
                                intentMallGoodsList.putExtra("isAdReadAdd",true);
                                intentMallGoodsList.putExtra("isfromsearch",false);
                                // The list screen opens with isfromsearch false, fromwhere 2 and
                                // no id.
                                intentMallGoodsList.putExtra("fromwhere",2);
                                view.getContext().startActivity(intentMallGoodsList);
                                break;
                            case "goodsdetail":
                                Intent intentGoodsDetail = new Intent(view.getContext(),RecommendGoodsDetailsActivity.class);
                                intentGoodsDetail.putExtra(BaseConstant.SQUAREDETIAL_ID,Integer.valueOf(json.getString("id")));
                                intentGoodsDetail.putExtra("isAdReadAdd",true);
                                view.getContext().startActivity(intentGoodsDetail);
                                break;
                            // "shopdetail" and any unlisted type leave the tap without navigation
                            // from this block.
                            case "shopdetail":
                                break;

                        }
                    } catch (JSONException e) {
                        // A parse failure is only printed, and execution continues to the http
                        // check below.
                        e.printStackTrace();
                    }

                }
                // This check runs even after a JSON case has navigated; JSON object text begins
                // with "{", so it never matches "http".
                if (mRsps.get(position).url.startsWith("http")){
                    Intent webIntent = new Intent(view.getContext(),ReaderWebviewActivity.class);
                    webIntent.putExtra(BaseConstant.WEBURL, mRsps.get(position).url);
                    // Marks the page as opened from an ad and passes the ad's isshowhead value
                    // through unchanged.
                    webIntent.putExtra("isAdread",true);
                    webIntent.putExtra("isshowhead",mRsps.get(position).isshowhead);
                    IntentUtils.getInstance().startActivity(view.getContext(), webIntent);
                }
            }

        }
    }
}
