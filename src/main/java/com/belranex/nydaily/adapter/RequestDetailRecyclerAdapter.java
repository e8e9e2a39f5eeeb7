package com.belranex.nydaily.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetInstitutionsQuestiondetailRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 问政详情里的答复：答复单位（XenDomU）、时间、内容
 */
public class RequestDetailRecyclerAdapter extends RecyclerView.Adapter<RequestDetailRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<GetInstitutionsQuestiondetailRsp.answerdata> list = new ArrayList<>();

    public RequestDetailRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<GetInstitutionsQuestiondetailRsp.answerdata> data) {
        list = new ArrayList<>();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gov_item_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetInstitutionsQuestiondetailRsp.answerdata bean = list.get(position);
        holder.name.setText(bean.XenDomU == null ? "答复" : bean.XenDomU + " 答复");
        holder.time.setText(bean.createtime);
        holder.notes.setText(bean.notes);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, time, notes;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.gov_answer_name);
            time = (TextView) itemView.findViewById(R.id.gov_answer_time);
            notes = (TextView) itemView.findViewById(R.id.gov_answer_notes);
        }
    }
}
