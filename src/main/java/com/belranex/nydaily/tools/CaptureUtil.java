package com.belranex.nydaily.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 抓取页面数据
 */

public class CaptureUtil {


    /**
     * 获取网页数据
     * @param source 源字符串
     * @param regex  带 &need; 标识的模板
     */
    public List<String[]> sourceToList(String source, String regex) {
        // Line breaks are removed because ".*?" does not cross them without DOTALL.
        source = source.replaceAll("\n", "");
        source = source.replaceAll("\r", "");
        List<String[]> list = new ArrayList<String[]>();
        List<String> matches = new ArrayList<String>();
        // Each "&need;" becomes a lazy wildcard; the rest of the template is used as a regex, so
        // its metacharacters are live.
        String newRe = regex.replaceAll("&need;", ".*?");
        matches = getList(source, newRe);

        for (int i = 0; i < matches.size(); i++) {
            String[] result = getModSplit(matches.get(i), regex, "&need;");
            list.add(result);
        }
        return list;
    }

    /**
     * 获取新的正则表达式
     *
     * @param regex 正则表达式
     */
    public static String getNewRegex(String regex) {
        int sign = regex.indexOf("&need;");// 需要获取的标识
        int start = regex.lastIndexOf("<", sign);// 需要获取前最后一个括号
        // Takes the last "<" before the first "&need;" through the first ">" after the last one,
        // e.g. "<td>&need;</td>" gives 0 to 9, the whole string.
        int end = regex.indexOf(">", regex.lastIndexOf("&need;")) + 1;// 需要获取后第一个括号
        String newRegex = regex.substring(start, end);// 新的正则表达式
        return newRegex;
    }

    /**
     * 获取所有满足条件的字符串
     *
     * @param allstr 源字符串
     * @param regex  正则表达式
     */
    public static List<String> getList(String allstr, String regex) {
        List<String> matches = new ArrayList<String>();
        Pattern p = Pattern.compile(regex, Pattern.MULTILINE);
        Matcher m = p.matcher(allstr);
        while (m.find()) {
            // Duplicate matches are dropped; first-seen order is kept.
            if (!matches.contains(m.group())) {
                matches.add(m.group());
            }
        }
        return matches;
    }

    /**
     * 获取解析后的数组
     *
     * @param str   从源字符串中获得到的字符串
     * @param regex 正则表达式
     * @param mod   分割标志位
     * @return 剔除html标签, 换行符, 空格后的字符串数组
     */
    public String[] getModSplit(String str, String regex, String mod) {
        // Template pieces between markers are also used as regexes, for example "<b>&need;</b>" on
        // "<b>x</b>" yields "x".
        String[] parts = regex.split(mod);
        int size = parts.length;
        for (int i = 0; i < size; i++) {

            if (i == 0 || i == size - 1) {
                str = str.replaceFirst(parts[i], "");
            } else {
                str = str.replaceFirst(parts[i], "&lst;");
            }
        }
        String newstr[] = str.split("&lst;");
        for (int i = 0; i < newstr.length; i++) {
            String piece = newstr[i];
            // Removes tags, all whitespace, "&nbsp;", and any text up to a stray ">".
            piece = piece.replaceAll("<.*?>|\\s*|.*?>|&nbsp;", "");
            newstr[i] = piece;
        }
        return newstr;
    }
}
