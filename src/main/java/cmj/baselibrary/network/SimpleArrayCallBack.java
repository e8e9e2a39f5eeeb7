/*
 * Forwards success and failure to the wrapped ArrayCallBack, doing nothing when it is null, and
 * holds a BaseView that callers can read back through getView; onFail itself only forwards the
 * message.
 */
package cmj.baselibrary.network;

import cmj.baselibrary.common.BaseView;

/**
 * 客户端与页面之间的回调包装：把结果转给 ArrayCallBack；view 不为空且失败时在页面上提示
 */
public class SimpleArrayCallBack<T> {

    private final BaseView mView;
    private final ArrayCallBack<T> mCallBack;

    public SimpleArrayCallBack(BaseView view, ArrayCallBack<T> callBack) {
        this.mView = view;
        this.mCallBack = callBack;
    }

    public void onSuccess(T response) {
        if (mCallBack != null) mCallBack.onSuccess(response);
    }

    public void onFail(String message) {
        if (mCallBack != null) mCallBack.onFail(message);
    }

    public BaseView getView() {
        return mView;
    }
}
