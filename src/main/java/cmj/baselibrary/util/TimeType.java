/*
 * Formats Date objects, epoch numbers and date strings into a given pattern with the CHINA locale.
 * The string overload tries a number first, then a fixed list of date layouts.
 */
package cmj.baselibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeType {

    public static String getDate(Date date, String pattern) {
        if (date == null) return "";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 毫秒时间戳（小于 1e11 时按秒处理）
     */
    public static String getDate(long time, String pattern) {
        // Values below 1e11 are treated as seconds: 1500000000 becomes 1500000000000 ms, while a
        // 13-digit millisecond value passes through unchanged.
        if (time < 100000000000L) time = time * 1000;
        return getDate(new Date(time), pattern);
    }

    /**
     * 服务器时间串（yyyy-MM-dd HH:mm:ss 或时间戳数字）按 pattern 输出，无法解析时原样返回
     */
    public static String getDate(String time, String pattern) {
        if (time == null || time.length() == 0) return "";
        try {
            // The string is trimmed only for the number check; the date layouts below parse the
            // original string.
            return getDate(Long.parseLong(time.trim()), pattern);
        } catch (NumberFormatException e) {
            // 不是数字，按日期串解析
        }
        // The first layout that parses from the start of the string wins, so a string holding only
        // a date matches the last layout.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                return getDate(new SimpleDateFormat(p, Locale.CHINA).parse(time), pattern);
            } catch (ParseException e) {
                // 换下一个格式
            }
        }
        // Input that cannot be parsed comes back unchanged rather than empty.
        return time;
    }
}
