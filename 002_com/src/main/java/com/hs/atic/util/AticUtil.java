/*
 * Gathers text and validation helpers shared by the DAOs and services; each method works only on
 * its arguments. The exception is isReSubmit, which keeps the set of used form tokens as an
 * attribute of the HTTP session and locks the session object while it changes that set.
 */
package com.hs.atic.util;

import com.hs.atic.collector.entity.monitor.CollectorDiskObj;
import com.hs.lego.core.sdk.comm.BatchOperation;
import com.hs.lego.core.sdk.comm.BatchOperationResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import javax.servlet.http.HttpSession;

import org.springframework.beans.BeanUtils;

/**
 * Small checks and text helpers shared by the DAOs and services.
 */
public final class AticUtil {

    /** Session attribute holding the form tokens already submitted. */
    private static final String SUBMITTED_TOKENS = "submittedTokens";

    /** The device command line starts an error reply with this. */
    private static final String CMD_ERROR = "Error:";

    private static final Pattern IPV4 = Pattern.compile(
            "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)){3}");

    /**
     * One or more white-space characters, so a whole run is removed in one replacement.
     */
    private static final Pattern BLANKS = Pattern.compile("\\s+");

    private AticUtil() {
    }

    /**
     * @return true for null, an empty string or only blanks
     */
    public static boolean isNull(String value) {
        // trim drops leading and trailing characters up to the space, so a value of only spaces or
        // tabs counts as null.
        return value == null || value.trim().isEmpty();
    }

    /**
     * Unlike isNull, blanks count as a value here (a VPN name may be searched by a blank).
     *
     * @return true for null or an empty string
     */
    public static boolean isNullForVpn(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Copies each readable property of source to the writable property of the same name and type
     * of target. A null source leaves target as it is.
     */
    public static void copyProperties(Object source, Object target) {
        if (source != null) {
            BeanUtils.copyProperties(source, target);
        }
    }

    /**
     * Makes a text safe to log on one line: CR and LF become '_', null becomes "".
     */
    public static String getcleanedMessage(String message) {
        if (message == null) {
            return "";
        }
        // Characters are replaced rather than deleted, so the length stays the same: a, line feed,
        // b becomes a_b.
        return message.replace('\n', '_').replace('\r', '_');
    }

    /**
     * @return true when the device answered every command without an error line
     */
    public static boolean isCmdSucess(List<String> results) {
        // A missing list counts as failure; an empty list has no error line, so it counts as
        // success.
        if (results == null) {
            return false;
        }
        for (String result : results) {
            // Error: anywhere in any line fails the whole list, and null lines are skipped.
            if (result != null && result.contains(CMD_ERROR)) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return the collector's disks as "name:use%" joined by ";", or "" for none
     */
    public static String transferDiskInfo(List<CollectorDiskObj> disks) {
        StringBuilder sb = new StringBuilder();
        if (disks != null) {
            for (CollectorDiskObj disk : disks) {
                // The separator goes before every entry but the first, so two disks give
                // sda:40%;sdb:75%.
                if (sb.length() > 0) {
                    sb.append(';');
                }
                sb.append(disk.getDiskName()).append(':').append(disk.getUseRatio()).append('%');
            }
        }
        return sb.toString();
    }

    /**
     * @return the text without any white space (line breaks of a pasted key, blanks); null stays null
     */
    public static String replaceBlank(String value) {
        return value == null ? null : BLANKS.matcher(value).replaceAll("");
    }

    /**
     * @return true for a dotted-quad IPv4 address
     */
    public static boolean validateIpv4(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }

    /**
     * @return true when date is a valid date in exactly this format
     */
    public static boolean checkDateFormat(String format, String date) {
        if (date == null) {
            return false;
        }
        // A new formatter on each call, since SimpleDateFormat is not safe to share between
        // threads; with lenient off, out-of-range fields such as month 13 are rejected.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setLenient(false);
        try {
            // The length check rejects text longer or shorter than the pattern, because parse
            // alone accepts input with extra trailing characters by reading only a prefix.
            return format.length() == date.length() && sdf.parse(date) != null;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Marks the form token as used in the session.
     *
     * @return true when the token is empty or was already submitted in this session
     */
    @SuppressWarnings("unchecked")
    public static boolean isReSubmit(HttpSession session, StringBuffer token) {
        // An empty token counts as a resubmit, so a form sent without a token is always refused.
        if (token == null || token.length() == 0) {
            return true;
        }
        // Locking the session keeps two requests of the same session from both creating a set or
        // both seeing one token as new.
        synchronized (session) {
            Set<String> used = (Set<String>) session.getAttribute(SUBMITTED_TOKENS);
            if (used == null) {
                used = new HashSet<String>();
                session.setAttribute(SUBMITTED_TOKENS, used);
            }
            // Set.add returns false for a token already in the set, so the first submit gives
            // false and every later one with that token gives true.
            return !used.add(token.toString());
        }
    }

    /**
     * @return the target names of the batch joined by ","
     */
    public static String appendOperNameFromBatchOper(BatchOperationResult result) {
        StringBuilder sb = new StringBuilder();
        // A null result or list gives an empty string; names are appended as they are, so a null
        // name appears as the text null.
        if (result != null && result.getResult() != null) {
            for (BatchOperation op : result.getResult()) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(op.getTargetName());
            }
        }
        return sb.toString();
    }
}
