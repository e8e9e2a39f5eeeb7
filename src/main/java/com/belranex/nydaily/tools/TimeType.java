/*
 * Turns a "yyyy-MM-dd HH:mm:ss" string into a relative Chinese label in minutes, hours, days,
 * months or years, measured against the device clock.
 */
package com.belranex.nydaily.tools;

import java.text.SimpleDateFormat;

public class TimeType {
    public static String time(String date) {
        String tex="";
        if(date==null||date.length()<1){
            return "";
        }else{
            // If parsing fails, date2TimeStamp returns "" and Long.parseLong throws
            // NumberFormatException.
            long updatetime = Long.parseLong(date2TimeStamp(date));
            //当前时间
            long nowTime=System.currentTimeMillis();
            //时间差
            long elapsed=nowTime-updatetime;
            // A month counts as 30 days and a year as 12 such months; the checks are strict, so 90
            // minutes gives "1小时前" but exactly 60 minutes gives "60分钟前".
            long mins=elapsed/(1000*60);
            long hours=elapsed/(1000*60*60);
            long days=elapsed/(1000*60*60*24);
            long month=days/30;
            long years=month/12;
            if(month>12){
                tex=years+"年前";
            }else if(days>30){
                tex=month+"月前";
            }else if(hours>24){
                tex=days+"天前";
            }else if(mins>60){
                tex=hours+"小时前";
            }else{
                tex=mins+"分钟前";
            }
        }
        return tex;
    }
    /**
     * Parses in the default time zone and returns epoch milliseconds as text, or "" after printing
     * the stack trace on failure.
     */
    public static String date2TimeStamp(String date_str){
        String re_time="";
        String format="yyyy-MM-dd HH:mm:ss";
        try {
            SimpleDateFormat sdf=new SimpleDateFormat(format);
            re_time=String.valueOf(sdf.parse(date_str).getTime());
        }catch (Exception e){
            e.printStackTrace();
        }
        return re_time;
    }

}
