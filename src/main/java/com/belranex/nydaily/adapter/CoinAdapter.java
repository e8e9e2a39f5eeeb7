/*
 * Renders a single header row with the current user's coin details. It reads them from
 * App.getInstance().getCurrentUser() at each bind rather than from adapter data. The row shows the
 * user's Locke field, personal and family coin totals, a round portrait and a master or member
 * badge. The sign-in button's background reflects the isSign flag, which upDateSignState changes
 * before rebinding. Tapping the button opens SigninActivity through IntentUtils, using the context
 * saved in onCreateViewHolder.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.mine.SigninActivity;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.ScreenUtil;

public class CoinAdapter extends RecyclerView.Adapter<CoinAdapter.ViewHolder> {

    Context context;

    /**
     * Starts false and picks between the two sign-in button drawables in onBindViewHolder.
     */
    boolean isSign;

    public void upDateSignState(boolean isSign){
        this.isSign = isSign;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView coin;
        ImageView headImg_home;
        TextView  signed;
        TextView homegold;
        ImageView head;
        public ViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.userName);
            coin = itemView.findViewById(R.id.coin);
            signed = itemView.findViewById(R.id.signed);
            homegold = itemView.findViewById(R.id.homegold);
            head = itemView.findViewById(R.id.head);
            // The cast requires the head image's parent to be a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) head.getLayoutParams();
            // The width is two ninths of the screen, with integer division first: on a 1080 px
            // screen, 1080/9 = 120 and 120*2 = 240 px. Setting the height equal keeps the image
            // square.
            params.width = ScreenUtil.getScreenWidth(itemView.getContext()) / 9*2;
            params.height = params.width ;
            headImg_home=itemView.findViewById(R.id.headImg_home);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context= parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_coin_adapterlist, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each value is read from the current user at bind time, so calling upDateSignState or any
        // other full refresh also picks up changed user data.
        holder.userName.setText(App.getInstance().getCurrentUser().Locke);
        holder.coin.setText(App.getInstance().getCurrentUser().priceNum + "金币");
        holder.homegold.setText(App.getInstance().getCurrentUser().HomeGold+"金币");
        // An isHomeAccountMaster of 1 picks the master badge and any other value picks the member
        // badge. The next line hides the badge entirely when the value is 0.
        holder.headImg_home.setBackgroundResource(App.getInstance().getCurrentUser().isHomeAccountMaster==1?R.drawable.family_zhu:R.drawable.family_chengyuan);
        holder.headImg_home.setVisibility(App.getInstance().getCurrentUser().isHomeAccountMaster==0? View.GONE:View.VISIBLE);
        // The family coin view is hidden only when isMemberOfHomeAccount is 0.
        holder.homegold.setVisibility(App.getInstance().getCurrentUser().isMemberOfHomeAccount==0? View.GONE:View.VISIBLE);
        GlideTools.GlideRound(App.getInstance().getCurrentUser().portrait, holder.head, R.drawable.gerenxinxi_touxiang);
        holder.signed.setOnClickListener(new signedOnClick());
        holder.signed.setBackgroundResource(isSign?R.drawable.jb_qd_btn_h:R.drawable.jb_qd_btn);
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, regardless of any data.
        return 1;
    }

    class signedOnClick implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            IntentUtils.getInstance().startActivity(context,new Intent(context, SigninActivity.class));
        }
    }
}
