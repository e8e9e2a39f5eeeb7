/*
 * Generic request for the square module. The endpoint method and the element type of the result
 * are fixed at construction, and callers set whichever public fields the endpoint needs.
 */
package cmj.app_square.data;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;

/**
 * 广场模块的请求：Method 与结果类型由构造给出，只发送不为空的字段
 */
public class ReqSquare<T> extends BaseBeanReq<T> {
    private final String method;
    /**
     * Concrete element type, so the response parser can resolve T at runtime.
     */
    private final Class<T> type;

    public String userid;
    public String showid;
    public String reason;
    /**
     * Boxed, so an unset field stays null rather than 0.
     */
    public Integer topicid;
    public Integer id;
    public Integer iscommend;
    public Integer ishot;
    public Integer pageIndex;
    public Integer pageSize;

    public ReqSquare(String method, Class<T> type) {
        this.method = method;
        this.type = type;
    }

    @Override
    public String myAddr() {
        return method;
    }

    @Override
    public TypeReference<BaseBeanRsp<T>> myTypeReference() {
        // Passing type fills the type variable T, so BaseBeanRsp<T> is parsed with the real
        // element class.
        return new TypeReference<BaseBeanRsp<T>>(type) {
        };
    }
}
