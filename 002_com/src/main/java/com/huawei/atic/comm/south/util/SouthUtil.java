/*
 * Holds the checks a command-line session runs on device output: pulling the last one or two
 * non-blank lines and deciding from the last line whether the output has ended at a prompt or a
 * question. The END_ constants are the values getEndTag returns. The class only has static methods
 * and cannot be instantiated.
 */
package com.huawei.atic.comm.south.util;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 南向命令行输出的公共判断：最后一行、结束提示符
 */
public final class SouthUtil {

    /**
     * 结束标记：提示符或需要回答的询问
     */
    public static final int END_PROMPT = 0;

    /**
     * 未结束，继续读取
     */
    public static final int END_NONE = 1;

    /**
     * 密码过期，需要修改密码的询问
     */
    public static final int END_PASSWORD_EXPIRED = 2;

    private SouthUtil() {
    }

    /**
     * 取最后一个非空行（去掉首尾空白）
     * @param text 输出
     * @return 最后一个非空行，没有时返回null
     */
    public static String getLastNotEmptyLine(String text) {
        if (null == text) {
            return null;
        }
        // Splits on CRLF, lone CR or lone LF, so output from any line convention gives the same
        // lines.
        String[] lines = text.split("\r\n|\r|\n");
        // Example: "abc\r\n<dev>\r\n\r\n" gives "<dev>".
        for (int i = lines.length - 1; i >= 0; i--) {
            if (!lines[i].trim().isEmpty()) {
                return lines[i].trim();
            }
        }
        return null;
    }

    /**
     * 取最后两个非空行，以换行连接
     * @param text 输出
     * @return 最后两个非空行，没有时返回""
     */
    public static String getLastTwoLine(String text) {
        if (null == text) {
            return "";
        }
        // Example: "a\n\nb\n  \n" gives "a\nb"; one non-blank line gives just that line.
        String[] lines = text.split("\r\n|\r|\n");
        String last = null;
        for (int i = lines.length - 1; i >= 0; i--) {
            String line = lines[i].trim();
            if (line.isEmpty()) {
                continue;
            }
            if (null != last) {
                return line + "\n" + last;
            }
            last = line;
        }
        // Returns "" rather than null when nothing is found, unlike getLastNotEmptyLine.
        return null == last ? "" : last;
    }

    /**
     * 判断一行是否为输出结束的标记
     * @param line 最后一个非空行
     * @return 0：提示符（&lt;name&gt;、[name]、[name-view]）、登录询问或Y/N确认；2：密码过期需修改；1：继续读取
     */
    public static int getEndTag(String line) {
        if (null == line) {
            return END_NONE;
        }
        // Locale.ROOT keeps the lower-casing the same whatever the default locale.
        String text = line.trim().toLowerCase(Locale.ROOT);
        // Checked before the "password:" test: "the password has expired. change the password:"
        // also ends in "password:" and would otherwise give 0.
        if ((text.contains("password has expired") || text.contains("password needs to be changed")
                || text.contains("change the password")) && text.endsWith(":")) {
            return END_PASSWORD_EXPIRED;
        }
        if (text.endsWith("username:") || text.endsWith("password:")) {
            return END_PROMPT;
        }
        // "[y/n]" would also pass the bracket test below; both give 0.
        if (text.endsWith("[y/n]:") || text.endsWith("[y/n]") || text.endsWith("(y/n)")
                || text.endsWith("[yes/no]:")) {
            return END_PROMPT;
        }
        // A bare prompt such as "<name>" or "[name-view]"; a matching line that is plain text in
        // brackets ends the reading too.
        if ((text.startsWith("<") && text.endsWith(">")) || (text.startsWith("[") && text.endsWith("]"))) {
            return END_PROMPT;
        }
        return END_NONE;
    }

    /**
     * 判断一行是否匹配任一正则
     * @param line 行
     * @param regexs 正则列表
     * @return 匹配时true；列表或行为null时false
     */
    public static boolean isRegexMatched(String line, List<String> regexs) {
        if (null == line || null == regexs) {
            return false;
        }
        for (String regex : regexs) {
            try {
                // matches() needs the whole line to match, not a part of it; each pattern is
                // compiled again on every call.
                if (null != regex && Pattern.compile(regex).matcher(line).matches()) {
                    return true;
                }
            } catch (PatternSyntaxException e) {
                // A pattern that does not compile is skipped, so one bad entry does not stop the
                // others from being tried.
                continue;
            }
        }
        return false;
    }
}
