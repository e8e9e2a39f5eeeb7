/*
 * Request bean for the ad list. adtype and userid are its body fields, myAddr names the endpoint
 * constant from GetData, and myTypeReference tells fastjson how to parse the reply into a
 * BaseBeanRsp wrapping GetAdListResult.
 */
package cmj.baselibrary.data.request;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;

import cmj.baselibrary.data.result.GetAdListResult;

/**
 * 广告列表请求（get.ad.list）：广告位 adtype，用户 userid
 */
public class ReqGetAdList extends BaseBeanReq<GetAdListResult> {

    private String adtype;
    private String userid;

    /**
     * Lets the bean be built empty and filled through the setters.
     */
    public ReqGetAdList() {
    }

    public ReqGetAdList(String adtype, String userid) {
        this.adtype = adtype;
        this.userid = userid;
    }

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String myAddr() {
        return GetData.GetAdList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetAdListResult>> myTypeReference() {
        // The anonymous subclass keeps the full generic type at runtime, which erasure would
        // otherwise lose, so fastjson can build the nested result type.
        return new TypeReference<BaseBeanRsp<GetAdListResult>>() {
        };
    }
}
