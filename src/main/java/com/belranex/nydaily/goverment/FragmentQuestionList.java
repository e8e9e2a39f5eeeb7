package com.belranex.nydaily.goverment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.PagedAdapter;
import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.requestbean.GetInstitutionsQuestionlistReq;
import com.belranex.nydaily.responbean.GetInstitutionsQuestionlistRsp;

/**
 * 问政列表（get.institutions.questionlist，每页 10 条）：标题、处理状态、领域·分类和时间；
 * 参数 institutionid 给出时只列该机构的。点一条打开 ActivityRequestDetails。每次回到页面重载第 1 页，
 * 刚提交的问题就在列表里
 */
public class FragmentQuestionList extends GovListFragment<GetInstitutionsQuestionlistRsp> {

    public FragmentQuestionList() {
        reloadOnResume = true;
    }

    public static FragmentQuestionList newInstance(int institutionid) {
        return (FragmentQuestionList) new FragmentQuestionList().with(institutionid);
    }

    @Override
    BaseBeanReq<GetInstitutionsQuestionlistRsp> request(int page) {
        GetInstitutionsQuestionlistReq req = new GetInstitutionsQuestionlistReq();
        req.pageindex = page;
        req.pagesize = PAGE_SIZE;
        if (institutionid > 0) {
            req.institutionid = institutionid;
        }
        return req;
    }

    @Override
    PagedAdapter<GetInstitutionsQuestionlistRsp> adapter() {
        return new PagedAdapter<GetInstitutionsQuestionlistRsp>(R.layout.gov_item_question) {
            @Override
            protected void bind(View v, GetInstitutionsQuestionlistRsp bean) {
                ((TextView) v.findViewById(R.id.gov_question_title)).setText(bean.title);
                TextView state = (TextView) v.findViewById(R.id.gov_question_state);
                state.setText(bean.stateinfo);
                state.setBackgroundResource(bean.state == 1 ? R.drawable.shape_round_blue_bg
                        : bean.state == 2 ? R.drawable.shape_round_red_bg
                        : bean.state == 3 ? R.drawable.shape_round_green_bg : R.color.gov_text_grey);
                StringBuilder info = new StringBuilder();
                if (!TextUtils.isEmpty(bean.filedname)) info.append(bean.filedname).append("·");
                if (!TextUtils.isEmpty(bean.classname)) info.append(bean.classname).append("  ");
                info.append(bean.releasetime == null ? "" : bean.releasetime).append("  评论 ").append(bean.commentnum);
                ((TextView) v.findViewById(R.id.gov_question_info)).setText(info.toString());
                opens(v, new Intent(v.getContext(), ActivityRequestDetails.class).putExtra("questionid", bean.questionid));
            }
        };
    }
}
