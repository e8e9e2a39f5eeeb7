/*
 * Keeps the channel passed to initUMeng in a static field; getChannel returns null until then.
 */
package cmj.baselibrary.util;

import android.content.Context;

/**
 * 推送初始化。推送服务未接入，这里只记下渠道，不做任何推送注册
 */
public class PushUtil {

    private static String sChannel;

    public static void initUMeng(Context context, String channel) {
        sChannel = channel;
    }

    public static String getChannel() {
        return sChannel;
    }
}
