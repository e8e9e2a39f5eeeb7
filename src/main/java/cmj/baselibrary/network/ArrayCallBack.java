/*
 * Base for result callbacks where success handling is required and failure is optional.
 */
package cmj.baselibrary.network;

/**
 * 请求结果回调（主线程）：onSuccess 必须实现，失败默认不处理
 */
public abstract class ArrayCallBack<T> {

    public abstract void onSuccess(T response);

    public void onFail(String message) {
    }
}
