/*
 * Wraps a body fragment in a fixed HTML page with a device-width viewport and styles that keep
 * images and tables within the screen width.
 */
package com.belranex.nydaily.tools;

/**
 * 接口返回的正文 HTML 片段包成完整页面（图片按屏宽缩放），用于 WebView.loadDataWithBaseURL
 */
public class SingleUtil {

    public static String getSing_Column(String html) {
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">");
        sb.append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">");
        sb.append("<style>body{margin:0;padding:8px;color:#333;font-size:16px;line-height:1.7;word-wrap:break-word;}");
        sb.append("img{max-width:100%;height:auto;}table{max-width:100%;}p{margin:0 0 8px 0;}</style>");
        sb.append("</head><body>");
        // A null fragment yields the page shell with an empty body instead of the text "null".
        sb.append(html == null ? "" : html);
        sb.append("</body></html>");
        return sb.toString();
    }
}
