/*
 * Writes messages to the Android log under one tag fixed at construction, at error, info, debug or
 * warning level.
 */
package com.belranex.nydaily.tools;

/**
 * 日志工具：App.Log 使用的日志对象
 */
public class LogUtil {

    private final String tag;

    public LogUtil(String tag) {
        this.tag = tag;
    }

    public void e(Object msg) {
        // Sends a Throwable passed as Object to the overload that also logs its stack trace;
        // otherwise only its toString text would be logged.
        if (msg instanceof Throwable) {
            e((Throwable) msg);
            return;
        }
        // String.valueOf turns null into the text "null" instead of throwing.
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public void e(Throwable throwable) {
        android.util.Log.e(tag, String.valueOf(throwable), throwable);
    }

    public void i(Object msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public void d(Object msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public void w(Object msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }
}
