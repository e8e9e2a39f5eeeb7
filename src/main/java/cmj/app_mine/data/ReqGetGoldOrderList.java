/*
 * Request bean for one page of the user's gold-mall orders. It pairs the get.member.goldorder
 * address with a type reference that parses each item as a GetGoldOrderResult.
 */
package cmj.app_mine.data;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;

/**
 * The user's gold-mall exchanges (金币订单), newest first, paged.
 */
public class ReqGetGoldOrderList extends BaseBeanReq<GetGoldOrderResult> {
    /**
     * Object-typed fields, so callers can set ids and numbers without conversion.
     */
    public Object userid;
    public Object pageIndex;
    public Object pageSize;

    @Override
    public String myAddr() {
        return "get.member.goldorder";
    }

    @Override
    public TypeReference<BaseBeanRsp<GetGoldOrderResult>> myTypeReference() {
        // The anonymous subclass keeps the full generic type at runtime, which fastjson needs to
        // build the nested result items.
        return new TypeReference<BaseBeanRsp<GetGoldOrderResult>>() {
        };
    }
}
