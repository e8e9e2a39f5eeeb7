/*
 * Holds institution rows in its own list and binds an icon, name, description and subscribe label
 * for each. setList replaces the rows, addAll appends and addData inserts at a clamped index; each
 * one copies the given entries and redraws. Tapping the label calls subscribe, which opens the
 * login page when no user is logged in and otherwise posts a request that flips the current
 * subscription. The list is never edited here, so the new state appears only after the caller
 * reloads through RefreshList.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.requestbean.SetInstitutionsMemberorderReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsListRsp;
import com.belranex.nydaily.responbean.SetInstitutionsMemberorderRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构列表：图标、名称、简介和"订阅/已订阅"。订阅（未登录先登录）
 * 发 set.institutions.memberorder，成功后由 RefreshList 重新加载第 1 页
 */
public class InstitutionRecyclerAdapter extends RecyclerView.Adapter<InstitutionRecyclerAdapter.ViewHolder> {

    public interface RefreshList {
        void onClick();
    }

    private Context context;
    private RefreshList refreshList;
    private List<GetInstitutionsListRsp> list = new ArrayList<>();

    public InstitutionRecyclerAdapter(Context context, RefreshList refreshList) {
        this.context = context;
        this.refreshList = refreshList;
    }

    public void setList(List<GetInstitutionsListRsp> data) {
        // A fresh list is built so the adapter never shares the caller's list, and later addAll
        // calls cannot change that list.
        list = new ArrayList<>();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<GetInstitutionsListRsp> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 把 data 插在 position 处
     */
    public void addData(List<GetInstitutionsListRsp> data, int position) {
        if (data != null && !data.isEmpty()) {
            // The index is clamped to 0..size: with 5 rows, position 9 appends at 5 and position
            // -2 inserts at the front.
            list.addAll(Math.max(0, Math.min(position, list.size())), data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gov_item_institution, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GetInstitutionsListRsp bean = list.get(position);
        GlideTools.Glide(context, bean.image, holder.img, R.drawable.channel_pic_moren);
        holder.name.setText(bean.institutionname);
        holder.des.setText(bean.description);
        // isorder 1 means subscribed; any other value, including 0, shows the subscribe prompt.
        holder.subscribe.setText(bean.isorder == 1 ? "已订阅" : "+订阅");
        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribe(bean);
            }
        });
    }

    private void subscribe(GetInstitutionsListRsp bean) {
        if (!App.getInstance().isLogin()) {
            IntentUtils.getInstance().startActivity(context, new Intent(context, LoginActivity.class));
            return;
        }
        SetInstitutionsMemberorderReq req = new SetInstitutionsMemberorderReq();
        req.userid = App.getInstance().getCurrentUser().userid;
        req.institutionid = bean.institutionid;
        // The type is the opposite of the current state: a subscribed row (isorder 1) sends 0, and
        // any other row sends 1.
        req.type = bean.isorder == 1 ? 0 : 1;
        // Only the success path is handled here; the error listener argument is null.
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SetInstitutionsMemberorderRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<SetInstitutionsMemberorderRsp> response) {
                // A toast with the first entry's msg appears whenever verification passes and data
                // has an entry. The refresh follows only when that entry's state is non-zero, and
                // any other response is dropped without a message.
                if (response.verification && response.data != null && response.data.size() > 0) {
                    Toast.makeText(context, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                    if (response.data.get(0).state != 0 && refreshList != null) {
                        refreshList.onClick();
                    }
                }
            }
        }, null);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name, des, subscribe;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.gov_institu_img);
            name = itemView.findViewById(R.id.gov_institu_name);
            des = itemView.findViewById(R.id.gov_institu_des);
            subscribe = itemView.findViewById(R.id.gov_institu_subscribe);
        }
    }
}
