package cmj.app_mine.data;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;

/**
 * Exchanges gold for goods of the gold mall; the exchange becomes a 金币订单
 * (get.member.goldorder). The reply's state is 1 when done, else msg says why (too little gold,
 * out of stock).
 */
public class ReqSetGoldExchange extends BaseBeanReq<SmsSendcodeRsp> {
    public Object userid;
    public Object goodsid;
    public Object counts;

    @Override
    public String myAddr() {
        return "set.member.goldexchange";
    }

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {
        };
    }
}
