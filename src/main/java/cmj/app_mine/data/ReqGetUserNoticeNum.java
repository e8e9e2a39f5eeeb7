package cmj.app_mine.data;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;

import cmj.baselibrary.data.result.GetUserNoticeNumResult;

/**
 * The mine tab's counts of new comments, notices and praises for the user (userid 0 when logged
 * out): get.member.messagecheck.
 */
public class ReqGetUserNoticeNum extends BaseBeanReq<GetUserNoticeNumResult> {
    public Object userid;

    @Override
    public String myAddr() {
        return GetData.GetMemberMessageCheck;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetUserNoticeNumResult>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetUserNoticeNumResult>>() {
        };
    }
}
