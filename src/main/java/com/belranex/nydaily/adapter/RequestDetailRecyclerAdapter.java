/*
 * Binds answer rows for PagedAdapter; setList always loads as page 1, so each call replaces every
 * answer.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetInstitutionsQuestiondetailRsp;

import java.util.List;

/**
 * 问政详情里的答复：答复单位（XenDomU）、时间、内容
 */
public class RequestDetailRecyclerAdapter extends PagedAdapter<GetInstitutionsQuestiondetailRsp.answerdata> {

    public RequestDetailRecyclerAdapter(Context context) {
        super(R.layout.gov_item_answer);
    }

    public void setList(List<GetInstitutionsQuestiondetailRsp.answerdata> data) {
        notifyData(data, 1);
    }

    /**
     * The name line shows XenDomU followed by " 答复", or only "答复" when XenDomU is null.
     */
    @Override
    protected void bind(View v, GetInstitutionsQuestiondetailRsp.answerdata bean) {
        ((TextView) v.findViewById(R.id.gov_answer_name)).setText(bean.XenDomU == null ? "答复" : bean.XenDomU + " 答复");
        ((TextView) v.findViewById(R.id.gov_answer_time)).setText(bean.createtime);
        ((TextView) v.findViewById(R.id.gov_answer_notes)).setText(bean.notes);
    }
}
