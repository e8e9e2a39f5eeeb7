package com.belranex.nydaily.goverment;

import android.content.Intent;
import android.view.View;

import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.PagedAdapter;
import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.requestbean.GetinstitutionsInfolistReq;
import com.belranex.nydaily.responbean.GetinstitutionsInfolistRsp;

/**
 * 一个机构发布的信息（get.institutions.infolist，每页 10 条）：标题、时间、配图；点一条打开 ActivityInfodetail
 */
public class FragmentInfoList extends GovListFragment<GetinstitutionsInfolistRsp> {

    public static FragmentInfoList newInstance(int institutionid) {
        return (FragmentInfoList) new FragmentInfoList().with(institutionid);
    }

    @Override
    BaseBeanReq<GetinstitutionsInfolistRsp> request(int page) {
        GetinstitutionsInfolistReq req = new GetinstitutionsInfolistReq();
        req.institutionid = institutionid;
        req.pageindex = page;
        req.pagesize = PAGE_SIZE;
        req.picwidth = 180;
        req.picheight = 120;
        return req;
    }

    @Override
    PagedAdapter<GetinstitutionsInfolistRsp> adapter() {
        return new PagedAdapter<GetinstitutionsInfolistRsp>(R.layout.gov_item_info) {
            @Override
            protected void bind(View v, GetinstitutionsInfolistRsp bean) {
                GovListFragment.bindInfo(v, bean.title, bean.releasetime, bean.indeximg,
                        new Intent(v.getContext(), ActivityInfodetail.class).putExtra("infoid", bean.infoid));
            }
        };
    }
}
