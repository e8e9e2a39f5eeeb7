/*
 * Shows a user's lottery prizes as cards whose colors and stamp depend on whether the prize was
 * claimed and whether it is still valid. notifyData replaces the list on page 1 and appends on
 * later pages. Each bound card gets a click listener that opens the prize detail screen with that
 * prize's winnerid, started from the context captured while creating holders.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetDrawUserlistRsp;
import com.belranex.nydaily.square.PrizeContentActivity;

import java.util.ArrayList;
import java.util.List;

public class PrizeAdapter extends RecyclerView.Adapter<PrizeAdapter.ViewHolder> {
    Context context;
    private View view;
    Drawable yellowDot, grayDot;
    /**
     * Backing data; page 1 stores the caller's list itself, and later pages are appended into that
     * same list.
     */
    List<GetDrawUserlistRsp> beans = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        yellowDot = context.getResources().getDrawable(R.drawable.shape_round_shake_yello);
        grayDot = context.getResources().getDrawable(R.drawable.shape_round_shake_gray);
        yellowDot.setBounds(0, 0, yellowDot.getMinimumWidth(), yellowDot.getMinimumHeight());
        grayDot.setBounds(0, 0, grayDot.getMinimumWidth(), grayDot.getMinimumHeight());

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_prize_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Three states: winissue 0 with isexpire 1 gives a yellow card with no stamp; winissue 0
        // with any other isexpire gives a gray card with the expired stamp; any non-zero winissue
        // gives a gray card with the claimed stamp. Each branch sets guoqi's visibility because
        // holders are recycled and may still show the previous card's stamp.
        if (beans.get(position).winissue == 0) {
            if (beans.get(position).isexpire == 1) {
                // 黄色，不显示标记
                holder.prizelayout.setBackgroundResource(R.drawable.yao_prize_yellow);
                holder.dian.setBackgroundResource(R.drawable.shape_round_shake_yello);
                holder.guoqi.setVisibility(View.GONE);
            } else {
                // 灰色带有过期标记
                holder.prizelayout.setBackgroundResource(R.drawable.yao_prize_grey);
                holder.dian.setBackgroundResource(R.drawable.shape_round_shake_gray);
                holder.guoqi.setVisibility(View.VISIBLE);
                holder.guoqi.setBackgroundResource(R.drawable.yao_prize_guoqi);
            }
        } else {
            // 灰色带有领取标记
            holder.prizelayout.setBackgroundResource(R.drawable.yao_prize_grey);
            holder.dian.setBackgroundResource(R.drawable.shape_round_shake_gray);
            holder.guoqi.setVisibility(View.VISIBLE);
            holder.guoqi.setBackgroundResource(R.drawable.yao_prize_lingqu);
        }
        // The listener keeps the position from this bind and reads the winner id from beans only
        // when the card is tapped.
        holder.itemView.setOnClickListener(new onClickPrize(position, context));
        holder.winnernumber.setText("消费码：" + beans.get(position).winnernumber);
        holder.winnergoods.setText(beans.get(position).goodsname);
        holder.winneraddress.setText("领取地址：" + beans.get(position).getaddress);
        holder.winningtime.setText("有效期到" + beans.get(position).validperiod);
    }

    @Override
    public int getItemCount() {
        return (beans == null) ? 0 : beans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView guoqi, winnergoods, winningtime, winnernumber, winneraddress, dian;
        LinearLayout prizelayout;

        public ViewHolder(View itemView) {
            super(itemView);
            guoqi = itemView.findViewById(R.id.guoqi);
            winnergoods = itemView.findViewById(R.id.winnergoods);
            winningtime = itemView.findViewById(R.id.winningtime);
            winnernumber = itemView.findViewById(R.id.winnernumber);
            winneraddress = itemView.findViewById(R.id.winneraddress);
            dian = itemView.findViewById(R.id.dian);
            prizelayout = itemView.findViewById(R.id.prizelayout);
        }
    }

    public void notifyData(List<GetDrawUserlistRsp> list, int pageIndex) {
        if (pageIndex == 1) {
            beans = list;
        } else {
            beans.addAll(list);
        }
        // Every row is rebound afterwards, which also gives each card a new click listener holding
        // its current position.
        notifyDataSetChanged();
    }

    /**
     * Opens PrizeContentActivity for one card, passing the winnerid at the stored position as
     * awardid.
     */
    class onClickPrize implements View.OnClickListener {
        int position;
        Context context;

        public onClickPrize(int position, Context context) {
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            context.startActivity(new Intent(context
                    , PrizeContentActivity.class).putExtra("awardid", beans.get(position).winnerid));
        }
    }
}
