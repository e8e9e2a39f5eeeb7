/*
 * Request that submits a user's rating of a merchant order. It carries separate scores for taste,
 * environment, service and parking, an overall score, dish images, the comment text and the name
 * to display, keyed by merchantid, userid, orderid and goodsid. The reply is
 * BaseBeanRsp<SmsSendcodeRsp>, and the call name is GetData.SetMerchantRepley.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;

public class SetMerchantreplyListReq extends BaseBeanReq<SmsSendcodeRsp> {
//    提交商家评分服务信息	商家ID,用户ID,订单ID,菜品图片,口味得分,环境得分,服务得分,停车得分,综合得分, 评论内容,显示的名字
    public Object merchantid;//":"商家Id,
    public Object userid;//":"用户Id,
    public Object orderid;//":"订单Id,
    public Object imglist;//":"菜品图片,
    public Object tastefen;//":口味得分",
    public Object environmentfen;//":"环境得分",
    public Object serverfen;//":"服务得分",
    public Object parkingfen;//":"停车得分",
    public Object totalfen;//":"综合得分",
    public Object comment;//":"评论内容",
    public Object showname;//显示的名字
    public Object goodsid;//商品id
    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetMerchantRepley;
    }
}
