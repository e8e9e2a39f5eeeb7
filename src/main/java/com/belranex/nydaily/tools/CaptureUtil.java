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
        List<String> mlist = new ArrayList<String>();
        // Each "&need;" becomes a lazy wildcard; the rest of the template is used as a regex, so
        // its metacharacters are live.
        String newRe = regex.replaceAll("&need;", ".*?");
        mlist = getList(source, newRe);

        for (int i = 0; i < mlist.size(); i++) {
            String[] result = getModSplit(mlist.get(i), regex, "&need;");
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
        int s1 = regex.lastIndexOf("<", sign);// 需要获取前最后一个括号
        // Takes the last "<" before the first "&need;" through the first ">" after the last one,
        // e.g. "<td>&need;</td>" gives 0 to 9, the whole string.
        int s2 = regex.indexOf(">", regex.lastIndexOf("&need;")) + 1;// 需要获取后第一个括号
        String newRegex = regex.substring(s1, s2);// 新的正则表达式
        return newRegex;
    }

    /**
     * 获取所有满足条件的字符串
     *
     * @param allstr 源字符串
     * @param regex  正则表达式
     */
    public static List<String> getList(String allstr, String regex) {
        List<String> s = new ArrayList<String>();
        Pattern p = Pattern.compile(regex, Pattern.MULTILINE);
        Matcher m = p.matcher(allstr);
        while (m.find()) {
            // Duplicate matches are dropped; first-seen order is kept.
            if (!s.contains(m.group())) {
                s.add(m.group());
            }
        }
        return s;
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
        String[] s = regex.split(mod);
        int size = s.length;
        for (int i = 0; i < size; i++) {

            if (i == 0 || i == size - 1) {
                str = str.replaceFirst(s[i], "");
            } else {
                str = str.replaceFirst(s[i], "&lst;");
            }
        }
        String newstr[] = str.split("&lst;");
        for (int i = 0; i < newstr.length; i++) {
            String s2 = newstr[i];
            // Removes tags, all whitespace, "&nbsp;", and any text up to a stray ">".
            s2 = s2.replaceAll("<.*?>|\\s*|.*?>|&nbsp;", "");
            newstr[i] = s2;
        }
        return newstr;
    }
}
