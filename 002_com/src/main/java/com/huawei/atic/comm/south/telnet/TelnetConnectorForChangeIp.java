/*
 * Runs a Telnet session against a CLI device: connect parses a dotted IPv4 address, opens the
 * shared TelnetClient and logs in according to loginMode, judging the first banner's closing
 * prompt; commands are then written through writer, and getResult or getResult4Onekey poll reader
 * until an end tag, a prompt pattern, an update outcome or an idle timeout. Paging markers are
 * answered with a space and cut from the text afterwards. State shared by all calls: tc, the
 * per-connection streams created in connectOneTime, the connected flag, timeouts in milliseconds,
 * and cliPromptRegexs, which each command call replaces before it sends. A connect overload must
 * run before any command or reConnect; close ends the session.
 */
package com.huawei.atic.comm.south.telnet;

import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.huawei.atic.comm.south.util.SouthUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.net.telnet.TelnetClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Not thread-safe: every call shares one set of streams and reads whatever is pending on the
 * reader, so commands on one instance must run one after another.
 */
public class TelnetConnectorForChangeIp {
    public static final String CHARSET_NAME_GB2312 = "GB2312";

    public static final int PARAM_ERROR = 570505;

    private static final int MILLISSECONDS_2_SECOND = 1000;

    /**
     * Pause in milliseconds between login attempts and after a command whose output is not read.
     */
    private static final int SLEEPTIME = 500;

    private static final String SUCCESS = "success";

    /**
     * Also the value connectOneTime itself returns for an empty banner or rejected credentials,
     * which makes connect() stop retrying and connect(...) raise code 514.
     */
    private static final String LOGIN_FAIL = "Login failed";

    private static final String LOGIN_FAIL_EXT = "Failed to authenticate";

    private static final String LOGIN_FAIL_PASSWD_ERROR = "Authentication fail";

    private static final String LOGIN_VTY_MAX = "All user interfaces are used, please try later!";

    private static final String LOGIN_MODE_ERROR = "No supported authentication methods available";

    private static final String LOGIN_PASSKEY_NOT_SET = "Login password has not been set";
    
    /**
     * When received text ends with this marker the readers send a single space to ask for the next
     * page, then strip the marker from the final result.
     */
    private static final String MORE = "---- More ----";

    /**
     * Pairs of this flag are cut out together with the text between them once paging has happened;
     * any leftover single flags are removed by plain replacement.
     */
    private static final String MORE_FLAG = "[42D";
    
    /**
     * Removed only from one-key results, together with MORE_BLANK_WRAP_FLAG, which is replaced
     * first so its leading blank goes with it.
     */
    private static final String DEVICE_WRAP_FLAG = "\u001b[1D";

    private static final String MORE_BLANK_WRAP_FLAG = " \u001b[1D";

    private static final Logger LOG = LoggerFactory.getLogger(TelnetConnectorForChangeIp.class);

    /**
     * A first banner ending with this string means the device asked for no credentials; getPrompt
     * also stops reading on it.
     */
    private String userViewEndPrompt = ">";

    private String systemViewEndPrompt = "]";

    /**
     * Replaced by every command call before it sends (null through the overloads without a list)
     * and consulted by the readers as an extra end condition.
     */
    private List<String> cliPromptRegexs = null;

    private InetAddress hostAddress = null;

    /**
     * Used by the three-argument connect, so that overload keeps whatever port an earlier connect
     * stored.
     */
    private int port = 23;

    private String username = "";

    /**
     * Holds the caller's buffer itself, not a copy; reConnect logs in again with its current
     * contents.
     */
    private StringBuffer passkey = new StringBuffer();

    /**
     * True only after a complete login; the readers stop on login-failure text only while it is
     * false, and close disconnects tc only while it is true.
     */
    private boolean connected = false;

    /**
     * One client is reused for every attempt and reconnect; connectOneTime applies the stored
     * timeouts to it before each connect.
     */
    private TelnetClient tc = new TelnetClient();

    private OutputStream out = null;

    private InputStream in = null;

    private BufferedReader reader = null;

    private PrintWriter writer = null;

    private int connectTimeout = 4000;

    /**
     * Milliseconds; used as the socket read timeout and as the idle window after which the readers
     * stop waiting for more output.
     */
    private int soTimeout = 5000;

    private int loginMode = 1; // 0 no auth | 1 pwd&username | 2 pwd only

    /**
     * Affects only how replies are decoded, and only for connections opened after it is set;
     * commands are always encoded with the platform file.encoding.
     */
    private String currentCharsetName = null;

    public TelnetConnectorForChangeIp() {

    }

    /**
     * @param hostIp 主机IP
     * @param userAccount 用户名
     * @param userPassword 密码
     * @throws LegoCheckedException lego异常
     * @throws Exception exception
     */
    public void connect(String hostIp, String userAccount, StringBuffer userPassword) throws LegoCheckedException, Exception {
        // Uses the stored port field (23 unless an earlier connect changed it); a
        // SocketTimeoutException reaching here becomes code 517, and anything else is logged and
        // rethrown unchanged.
        try {
            connect(hostIp, port, userAccount, userPassword);
        } catch (java.net.SocketTimeoutException e) {
            LOG.error("SocketTimeoutException", e);
            throw new LegoCheckedException(517L);
        } catch (Exception e) {
            LOG.error("Exception", e);
            throw e;
        }
    }

    /**
     * 连接超时 用于登录 soTimeout 用于响应
     * @param hostIp 主机IP
     * @param hostPort 主机连接端口
     * @param userAccount 用户名
     * @param userPassword 密码
     * @param loginTimeOut 连接超时时间 s
     * @param respTimeout 响应超时时间 s
     * @throws LegoCheckedException lego异常
     * @throws Exception exception
     */
    public void connect(String hostIp, int hostPort, String userAccount, StringBuffer userPassword, long loginTimeOut, long respTimeout)
            throws LegoCheckedException, Exception {
        // Seconds are turned into milliseconds, e.g. 10 becomes 10000; both values stay stored and
        // also govern later reconnects.
        this.connectTimeout = (int) loginTimeOut * MILLISSECONDS_2_SECOND;
        this.soTimeout = (int) respTimeout * MILLISSECONDS_2_SECOND;
        connect(hostIp, hostPort, userAccount, userPassword);
    }

    /**
     * 连接超时 用于登录 soTimeout 用于响应
     * @param hostIp 主机IP
     * @param hostPort 主机连接端口
     * @param loginModes 0 no auth | 1 pwd&username | 2 pwd only
     * @param userAccount 用户名
     * @param userPassword 密码
     * @param loginTimeOut 连接超时时间 s
     * @param respTimeout 响应超时时间 s
     * @throws LegoCheckedException lego异常
     * @throws Exception exception
     */
    public void connect(String hostIp, int hostPort, int loginModes, String userAccount, StringBuffer userPassword, long loginTimeOut, long respTimeout)
            throws LegoCheckedException, Exception {
        // The login mode stays in effect for reConnect and for later connect calls that do not
        // pass one.
        this.loginMode = loginModes;
        this.connectTimeout = (int) loginTimeOut * MILLISSECONDS_2_SECOND;
        this.soTimeout = (int) respTimeout * MILLISSECONDS_2_SECOND;
        connect(hostIp, hostPort, userAccount, userPassword);
    }

    /**
     * @param hostIp 主机IP
     * @param hostPort 主机连接端口
     * @param userAccount 用户名
     * @param userPassword 密码
     * @throws LegoCheckedException lego异常
     * @throws Exception exception
     */
    public void connect(String hostIp, int hostPort, String userAccount, StringBuffer userPassword) throws LegoCheckedException, Exception {
        // Only a literal dotted address is accepted: exactly four parts, otherwise code 570505, so
        // a host name such as "dev.local" is rejected here.
        connected = false;
        String[] ips = hostIp.split("\\.");
        if (ips.length != 4) {
            throw new LegoCheckedException(570505L);
        }
        byte[] ipb = new byte[4];
        int i = 0;
        while (i < ips.length) {
            try {
                // Each part is parsed as a decimal integer and narrowed to one byte; a non-numeric
                // part raises NumberFormatException with a fixed message.
                ipb[i] = Integer.valueOf(ips[i]).byteValue();
                i++;
            } catch (NumberFormatException e) {
                throw new NumberFormatException("parameter host is invalid");
            }
        }

        // InetAddress.getByAddress builds the address from the bytes and keeps hostIp only as its
        // name, so no name lookup is made.
        this.hostAddress = InetAddress.getByAddress(hostIp, ipb);
        this.port = hostPort;
        this.username = userAccount;

        this.passkey = userPassword;
        // connect() returns either "success" or a failure text, which is mapped by substring:
        // login failed gives 514, all interfaces used 518, unsupported method 526, password not
        // set 528, password change required 529; anything else, such as an exception message like
        // "Connect timed out", gives 517.
        String result = connect();
        if (!result.equals(SUCCESS)) {
            connected = false;
            if (result.contains(LOGIN_FAIL)) {
                throw new LegoCheckedException(514L);
            } else if (result.contains(LOGIN_VTY_MAX)) {
                throw new LegoCheckedException(518L);
            } else if (result.contains(LOGIN_MODE_ERROR)) {
                throw new LegoCheckedException(526L);
            } else if (result.contains(LOGIN_PASSKEY_NOT_SET)) {
                throw new LegoCheckedException(528L);
            } else if (result.contains("The password needs to be changed")) {//密码过期
                throw new LegoCheckedException(529L);
                //不清楚连接结果信息
            } else {
                throw new LegoCheckedException(517L);
            }
        } else {
            connected = true;
        }
    }


    /**
     * reConnect
     * @throws LegoCheckedException lego异常
     */
    public void reConnect() throws LegoCheckedException {
        // Reuses the address, port, username, passkey, loginMode and timeouts stored by an earlier
        // connect call; every failure cause is reported as code 517.
        if (connected) {
            close();
            connected = false;
        }
        String result = connect();
        if (!result.equals(SUCCESS)) {
            throw new LegoCheckedException(517L);
        }
        connected = true;
    }


    /**
     * reConnectOneKeyCollect
     * @throws LegoCheckedException lego异常
     */
    public void reConnectOneKeyCollect() throws LegoCheckedException {
        LOG.info("step in reConnectOneKeyCollect.");
        // Closes unconditionally, unlike reConnect, so the streams of a half-open session are
        // released even when connected is already false.
        close();
        connected = false;
        String result = connect();
        if (!result.equals(SUCCESS)) {
            throw new LegoCheckedException(517L);
        }
        connected = true;
    }

    /**
     * Makes at most two login attempts; credential rejection, a mode mismatch, all interfaces used
     * and a required password change end the loop at once because repeating cannot help, while
     * timeouts and I/O errors get one retry after 500 ms.
     */
    private String connect() {
        String result = "";
        // 尝试连接两次
        for (int i = 0; i < 2; i++) {
            result = connectOneTime();
            if (result.equals(SUCCESS)) {
                break;
            } else {
                if (result.equals(LOGIN_FAIL)) {
                    break;
                } else if (result.equals(LOGIN_MODE_ERROR)) {
                    break;
                } else if (result.equals(LOGIN_VTY_MAX)) {
                    break;
                } else if (result.equals("The password needs to be changed")) {
                    break;
                }
            }
            // The pause also runs after the second failed attempt, so a double failure takes at
            // least one second on top of the attempts themselves.
            try {
                TimeUnit.MILLISECONDS.sleep(SLEEPTIME);
            } catch (InterruptedException e) {
                LOG.error("InterruptedException", e);
            }
        }
        return result;
    }

    /**
     * Returns "success" or the reason text checked by connect(); exceptions are turned into their
     * message instead of being thrown.
     */
    private String connectOneTime() {
        try {
            tc.setConnectTimeout(this.connectTimeout);

            tc.connect(hostAddress, port);
            tc.setTcpNoDelay(true);
            tc.setSoTimeout(soTimeout);

            this.in = tc.getInputStream();
            // The telnet output is wrapped twice, by a PrintStream and then a PrintWriter, both
            // using file.encoding; only writer is used for sending, while out is kept so close can
            // release it.
            this.out = new PrintStream(tc.getOutputStream(), false, System.getProperty("file.encoding"));

            if (null != currentCharsetName) {
                this.reader = new BufferedReader(new InputStreamReader(in, currentCharsetName));
            } else {
                this.reader = new BufferedReader(
                        new InputStreamReader(in, System.getProperty("file.encoding")));
            }

            this.writer = new PrintWriter(
                    new OutputStreamWriter(out, System.getProperty("file.encoding")));

            // Reads the first banner with connected still false, so login-failure text or a prompt
            // ends the read; an empty banner counts as a login failure.
            String result = getResult(false);
            if ("".equals(result)) {
                return LOGIN_FAIL;
            }
            // The banner's final prompt must fit loginMode: ">" needs mode 0, "username:"
            // (case-insensitive) mode 1, "password:" mode 2; e.g. mode 1 with a banner ending
            // "Password:" returns the mode error, and any other ending skips this check.
            if (result.endsWith(userViewEndPrompt)) {
                if (loginMode != 0) {
                    return LOGIN_MODE_ERROR;
                }
            } else {
                if (result.toLowerCase(Locale.getDefault()).endsWith("username:")) {
                    if (loginMode != 1) {
                        return LOGIN_MODE_ERROR;
                    }
                } else {
                    if (result.toLowerCase(Locale.getDefault()).endsWith("password:")) {
                        if (loginMode != 2) {
                            return LOGIN_MODE_ERROR;
                        }
                    }
                }
            }
            // The username is sent as a normal command, while the password goes through the
            // connect path so its text is masked in the logs; the reply is searched for all three
            // failure texts.
            if (result.toLowerCase(Locale.getDefault()).endsWith("username:")) {
                executeCommand(username);
                result = executeConnectCommandExt(passkey.toString());
                if (result.indexOf(LOGIN_FAIL) > -1
                        || result.indexOf(LOGIN_FAIL_EXT) > -1
                        || result.indexOf(LOGIN_FAIL_PASSWD_ERROR) > -1) {
                    close();
                    return LOGIN_FAIL;
                }
            } else if (result.toLowerCase(Locale.getDefault()).endsWith("password:")) {
                result = executeConnectCommandExt(passkey.toString());
                if (result.indexOf(LOGIN_FAIL) > -1
                        || result.indexOf(LOGIN_FAIL_EXT) > -1
                        || result.indexOf(LOGIN_FAIL_PASSWD_ERROR) > -1) {
                    close();
                    return LOGIN_FAIL;
                }
            }

            // getResult replaces its whole output with this exact text when the end tag of the
            // last line is 2, so an equality test is enough here.
            if (result.equals("The password needs to be changed")) {
                return "The password needs to be changed";
            }
        } catch (SocketTimeoutException e) {
            LOG.error("Exception", e);
            close();
            return e.getMessage();
        } catch (IOException e) {
            LOG.error("Exception", e);
            close();
            return e.getMessage();
        }
        // Also reached when the banner ends with none of the recognised prompts, which is then
        // accepted without sending credentials.
        return SUCCESS;
    }

    /**
     * executeNoResultCommand
     * @param command 命令
     */
    public void executeNoResultCommand(String command) {
        // Sends without reading; output the device produces stays pending on the reader and
        // becomes the start of the next command's result.
        writer.print(command + "\n");
        writer.flush();
        try {
            TimeUnit.MILLISECONDS.sleep(SLEEPTIME);
        } catch (InterruptedException e) {
            LOG.error("InterruptedException", e);
        } catch (Exception e) {
            LOG.error("Exception", e);
        }
    }

    /**
     * @param command 命令
     * @return 返回结果
     * @throws IOException IOException
     */
    public String executeCommand(String command) throws IOException {
        // Passes null, which also discards prompt patterns stored by any earlier call.
        return executeCommand(command, null);
    }

    /**
     * 执行单条命令 不过滤
     *
     * @param command 命令
     * @param cliPromptRegexss 最终结果可能出现的正则表达式
     * @return 返回执行结果
     * @throws IOException
     */
    public String executeCommand(String command, List<String> cliPromptRegexss) throws IOException {
        // Input is split on "\r\n", so "cmd1\r\ncmd2" is sent as two commands, each awaited before
        // the next, and their trimmed outputs are joined with no separator.
        setCliPromptRegexs(cliPromptRegexss);
        String[] commands = command.split("\r\n");
        return executeCommand(commands);
    }

    /**
     * 执行单条命令
     *
     * @param command 命令
     * @param cliPromptRegexss 最终结果可能出现的正则表达式
     * @return 返回执行结果
     * @throws IOException
     */
    public String executeCommand4OneKeyCollect(String command, List<String> cliPromptRegexss) throws IOException {
        // Same flow, but reading through getResult4Onekey, which returns partial output on an idle
        // timeout and also strips wrap escape sequences.
        setCliPromptRegexs(cliPromptRegexss);
        String[] commands = command.split("\r\n");
        return executeCommand4OneKeyCollect(commands);
    }

    /**
     * 执行单条命令
     * @param command 命令
     * @param cliPromptRegexss 最终结果可能出现的正则表达式
     * @return 返回执行结果
     * @throws IOException
     */
    public String executeConnectCommand(String command, List<String> cliPromptRegexss) throws IOException {
        // Same flow as executeCommand, but the command text is never logged, which is why the
        // login code sends the password this way.
        setCliPromptRegexs(cliPromptRegexss);
        String[] commands = command.split("\r\n");
        return executeConnectCommand(commands);
    }

    /**
     * 命令可多条，用换行分隔
     * 多条命令 cd hello
     *
     * @param commands 命令数组，cd /,ls -l
     * @return 返回执行结果
     * @throws IOException
     */
    private String executeCommand(String[] commands) throws IOException {
        // Each command is trimmed, sent and read in turn; an IOException from any command closes
        // the session and aborts the rest.
        StringBuilder result = new StringBuilder();
        for (String commandTemp : commands) {
            String command = commandTemp;
            command = command.trim();
            String resp = "";

            resp = executeOneCommand(command);

            result.append(resp);
        }
        return result.toString();
    }

    /**
     * 命令可多条，用换行分隔
     * 多条命令 cd hello
     *
     * @param commands 命令数组，cd /,ls -l
     * @return 返回执行结果
     * @throws IOException
     */
    private String executeCommand4OneKeyCollect(String[] commands) throws IOException {
        StringBuilder result = new StringBuilder();
        for (String commandTemp : commands) {
            String command = commandTemp;
            command = command.trim();
            String resp = "";

            resp = executeOneCommand4OneKeyCollect(command);

            result.append(resp);
        }

        return result.toString();
    }

    /**
     * Like the other two loops, but through executeOneConnect, which masks each command in the
     * logs.
     */
    private String executeConnectCommand(String[] commands) throws IOException {
        StringBuilder result = new StringBuilder();
        for (String commandTemp : commands) {
            String command = commandTemp;
            command = command.trim();
            String resp = "";
            resp = executeOneConnect(command);
            result.append(resp);
        }
        return result.toString();
    }

    /**
     * executeCommandExt
     * @param command 命令
     * @return 结果
     * @throws IOException io 异常
     */
    public String executeCommandExt(String command) throws IOException {
        return executeCommand(command, null);
    }

    /**
     * executeConnectCommandExt
     * @param command 命令
     * @return 结果
     * @throws IOException io异常
     */
    public String executeConnectCommandExt(String command) throws IOException {
        return executeConnectCommand(command, null);
    }

    /**
     * Replaces CR and LF with underscores so one logged command cannot span several log lines;
     * null becomes "".
     */
    private String getcleanedMessage(String message) {
        if (message == null) {
            return "";
        }
        message = message.replace('\n', '_').replace('\r', '_');
        return message;
    }

    private String executeOneCommand(String command) throws IOException {
        String result = "";
        String reComd = "";
        try {
            command = command.trim();
            // Only the debug log is masked: everything after the key phrase is replaced, e.g. "a
            // anti-ddos packet-capture key s3" is logged as "a anti-ddos packet-capture key ***",
            // while the real command is sent unchanged.
            if (command.contains("anti-ddos packet-capture key")) {
                reComd = getcleanedMessage(command
                        .substring(0, command.indexOf("anti-ddos packet-capture key")))
                        + "anti-ddos packet-capture key ***";
            } else {
                reComd = getcleanedMessage(command);
            }
            LOG.debug("hostAddress=" + this.hostAddress + "; command=" + reComd);
            // A bare "\n" ends each command line.
            writer.print(command + "\n");
            writer.flush();
            boolean isUpdateLoc = false;
            // A command containing "update local" makes the reader wait for an update success or
            // failure message instead of a prompt.
            if (command.contains("update local")) {
                isUpdateLoc = true;
            }
            result = getResult(isUpdateLoc);
        } catch (IOException e) {
            LOG.error("hostAddress=" + this.hostAddress + "; port=" + port + "; username="
                    + this.username + "; command=" + reComd, e);
            close();
            throw e;
        }

        return result.trim();
    }

    /**
     * Copy of executeOneCommand that reads through getResult4Onekey.
     */
    private String executeOneCommand4OneKeyCollect(String command) throws IOException {
        String result = "";
        String reComd = "";
        try {
            command = command.trim();
            if (command.contains("anti-ddos packet-capture key")) {
                reComd = getcleanedMessage(command
                        .substring(0, command.indexOf("anti-ddos packet-capture key")))
                        + "anti-ddos packet-capture key ***";
            } else {
                reComd = getcleanedMessage(command);
            }
            LOG.debug("hostAddress=" + this.hostAddress + "; command=" + reComd);
            writer.print(command + "\n");
            writer.flush();
            boolean isUpdateLoc = false;
            if (command.contains("update local")) {
                isUpdateLoc = true;
            }
            result = getResult4Onekey(isUpdateLoc);
        } catch (IOException e) {
            LOG.error("hostAddress=" + this.hostAddress + "; port=" + port + "; username="
                    + this.username + "; command=" + reComd, e);
            close();
            throw e;
        }

        return result.trim();
    }

    private String executeOneConnect(String command) throws IOException {
        String result = "";
        try {
            command = command.trim();
            // The whole command, and on error the cleaned username plus a masked command, is all
            // that reaches the log.
            LOG.debug("hostAddress=" + this.hostAddress + "; command=" + "******");
            writer.print(command + "\n");
            writer.flush();
            boolean isUpdateLoc = false;
            if (command.contains("update local")) {
                isUpdateLoc = true;
            }
            result = getResult(isUpdateLoc);
        } catch (IOException e) {
            LOG.error("hostAddress=" + this.hostAddress + "; port=" + port + "; username="
                    + getcleanedMessage(this.username) + "; command=" + "******", e);
            close();
            throw e;
        }
        return result.trim();
    }

    /**
     * @param command 命令
     * @param timeout 超时时间 s
     * @return 结果
     * @throws IOException io异常
     */
    public String executeCommand(String command, long timeout) throws IOException {
        // The new timeout stays stored and applies to every later command and reconnect, not just
        // this one; tc gets the stored value even when a negative value was ignored.
        setSoTimeout((int) timeout * MILLISSECONDS_2_SECOND);
        tc.setSoTimeout(soTimeout);
        return executeCommand(command);
    }

    /**
     * @param command 命令
     * @param cliPromptRegexss 提示符
     * @param timeout 超时时间 s
     * @return 结果
     * @throws IOException io异常
     */
    public String executeCommand(String command, List<String> cliPromptRegexss, long timeout) throws IOException {
        setSoTimeout((int) timeout * MILLISSECONDS_2_SECOND);
        tc.setSoTimeout(soTimeout);
        String resp = executeCommand(command, cliPromptRegexss);
        return resp;
    }

    /**
     * @param timeout 超时时间 毫秒
     */
    public void setConnectTimeout(int timeout) {
        // Negative values are ignored; the value reaches tc only at the next connect attempt.
        if (timeout >= 0) {
            this.connectTimeout = timeout;
        }
    }

    /**
     * @param timeout 超时时间 毫秒
     */
    public void setSoTimeout(int timeout) {
        // Negative values are ignored; the readers pick up the new idle window on their next call,
        // but the socket keeps its old timeout until a reconnect or a timed executeCommand.
        if (timeout >= 0) {
            this.soTimeout = timeout;
        }
    }

    /**
     * Polls the reader: when data is ready it reads up to 1024 chars and resets the idle timer,
     * otherwise it sleeps 100 ms; the loop ends on an end condition, the size cap or an idle
     * timeout.
     */
    private String getResult4Onekey(boolean isUpdateLoc) throws IOException {
        String result = "";
        StringBuffer buffer = new StringBuffer();
        char[] buf = new char[1024];
        String tmp = "";
        // Copied once, so a setSoTimeout call made during this read does not change its idle
        // window.
        int soTimeout = this.soTimeout;
        boolean isMore = false;
        long startTime = System.currentTimeMillis();
        while (true) {
            if (reader.ready()) {
                startTime = System.currentTimeMillis();
                int read = reader.read(buf);
                // End of stream means the device closed the connection; the text read so far
                // becomes the exception message.
                if (read == -1) {
                    throw new IOException(result);
                }
                tmp = new String(buf).substring(0, read);
                buffer.append(tmp);
                // Stops at one million buffered chars; result then still holds the text as of the
                // previous chunk, since it is refreshed from buffer only after this check.
                if (buffer.length() >= 1000000) {
                    //当采集命令长度过长进行处理
                    try {
                        result = result.replace(MORE_FLAG, "");
                        result = result.replace(MORE, "");
                    } catch (Exception e) {
                        LOG.error("Exception error", e);
                    }
                    LOG.info("collect command output length too long : " + buffer.length());
                    break;
                }
                result = buffer.toString();
                String lastLine = SouthUtil.getLastNotEmptyLine(result);
                // When getLastNotEmptyLine yields null, reading simply continues.
                if (null == lastLine) {
                    continue;
                }
                // In update mode only a success or failure phrase ends the loop; when the last two
                // lines contain "the target version is in use", every "Error" in the result
                // becomes "Info" and the loop ends as finished.
                if (isUpdateLoc) {
                    LOG.info("isUpdateLoc result : " + result);
                    String lastTwoLines = SouthUtil.getLastTwoLine(result);
                    if (lastTwoLines.toLowerCase(Locale.getDefault()).contains("the target version is in use")) {
                        result = result.replace("Error", "Info");
                    }
                    boolean sucMark = lastTwoLines.toLowerCase(Locale.getDefault()).contains("update succeeded") ||
                            result.contains("Update location identification signature database success");
                    boolean failMark =
                            lastTwoLines.toLowerCase(Locale.getDefault()).startsWith("error") || result.contains("no need update") || result
                                    .contains("the same as current database")
                                    || result.contains("remain space of CF card is less than")
                                    || result.contains("the target version is in use");
                    if (!sucMark && !failMark) {
                        LOG.info("waiting for update finished : " + result);
                        continue;
                    } else {
                        LOG.info("update finished : " + result);
                        break;
                    }
                } else {
                    // End checks run in this order: end tag 0 on a line without arrow strings, end
                    // tag 2 (result replaced by the password-change text), login-failure text
                    // while not yet connected, a trailing paging marker, then a prompt pattern
                    // match on a line without arrows.
                    if (0 == SouthUtil.getEndTag(lastLine) && isEndSpec(lastLine)) {
                        LOG.info("getOnekeyResult  lastLine : " + lastLine);
                        break;
                    } else if (2 == (SouthUtil.getEndTag(lastLine))) {
                        result = "The password needs to be changed";
                        LOG.info("getOnekeyResult  PASSWORD_IS_EXPIRE : 2");
                        break;
                    } else if (!isConnected() && (result.contains(LOGIN_FAIL)
                            || result.contains(LOGIN_FAIL_EXT))) {
                        LOG.info("getOnekeyResult  LOGIN_FAIL : {}", LOGIN_FAIL);
                        break;
                    } else if (result.trim().endsWith(MORE)) {
                        isMore = true;
                        // Since result is rebuilt from buffer after every read, this cut lasts
                        // only until the next chunk; markers still present at the end are removed
                        // by the cleanups below.
                        result = cutLastLine(result);
                        try {
                            TimeUnit.MILLISECONDS.sleep(100);
                        } catch (InterruptedException e) {
                            LOG.error("Exception error", e);
                        }
                        // A single space, without a newline, asks the device for the next page of
                        // output.
                        writer.print(" ");
                        writer.flush();
                        LOG.info("getOnekeyResult  flush : ");
                    } else if (SouthUtil.isRegexMatched(lastLine, cliPromptRegexs) && isEndSpec(lastLine)) {
                        LOG.info("getOnekeyResult  cliPromptRegexs end : " + cliPromptRegexs);
                        break;
                    }
                }
            } else {
                // After soTimeout ms without data, partial output is returned as it is; with
                // nothing but whitespace received, a SocketTimeoutException is thrown, e.g. 5000
                // ms of silence before any output.
                if (System.currentTimeMillis() - startTime > soTimeout) {
                    // 超时
                    if (!(result.trim().equals(""))) {
                        LOG.info("collect command output timeout, the result length :" + result.length() + "soTimeout is :" + soTimeout);
                        break;
                    } else {
                        throw new SocketTimeoutException("Connect timed out");
                    }
                }
                try {
                    TimeUnit.MILLISECONDS.sleep(100);
                } catch (InterruptedException e) {
                    LOG.error("Exception error", e);
                }
            }
        }
        // Each flag found past index 0 is cut together with the one character in front of it and
        // everything through the next flag; e.g. "ab[42Dxy[42Dcd" becomes "acd"; a flag at index 0
        // is left to the replacements below.
        if (isMore) {
            int index1 = result.indexOf(MORE_FLAG);
            try {
                while (index1 > 0) {
                    tmp = result.substring(0, index1 - 1);
                    int index2 = result.indexOf(MORE_FLAG, index1 + MORE_FLAG.length());
                    if (index2 > index1) {
                        result = tmp + result.substring(index2 + MORE_FLAG.length());
                    } else {
                        // unpaired flag, left to the replacements below
                        break;
                    }
                    index1 = result.indexOf(MORE_FLAG);
                }
            } catch (Exception e) {
                LOG.error("Exception error", e);
            }
        }
        // Runs whether or not paging happened, removing leftover flags, paging text and both wrap
        // sequences.
        try {
            result = result.replace(MORE_FLAG, "");
            result = result.replace(MORE, "");
            result = result.replace(MORE_BLANK_WRAP_FLAG, "");
            result = result.replace(DEVICE_WRAP_FLAG, "");
        } catch (Exception e) {
            LOG.error("Exception error", e);
        }
        LOG.info("getOnekeyResult end!");
        return result;
    }

    /**
     * A line containing "-->", "<--", "->" or "<-" is never taken as the final line, even if it
     * matches an end tag or a prompt pattern.
     */
    private boolean isEndSpec(String lastLine) {
        return !lastLine.contains("-->") && !lastLine.contains("<--") && !lastLine.contains("->") && !lastLine.contains("<-");
    }

    /**
     * Same polling and end checks as getResult4Onekey, used for login and ordinary commands; it
     * differs in throwing on every idle timeout, even with partial output, and in cleaning paging
     * marks only after paging occurred.
     */
    private String getResult(boolean isUpdateLoc) throws IOException {
        String result = "";
        StringBuffer buffer = new StringBuffer();
        char[] buf = new char[1024];
        String tmp = "";
        int soTimeout = this.soTimeout;
        boolean isMore = false;
        long startTime = System.currentTimeMillis();
        while (true) {
            if (reader.ready()) {
                startTime = System.currentTimeMillis();
                int read = reader.read(buf);
                if (read == -1) {
                    throw new IOException(result);
                }
                tmp = new String(buf).substring(0, read);

                buffer.append(tmp);
                if (buffer.length() >= 1000000) {
                    //当采集命令长度过长进行处理
                    try {
                        result = result.replace(MORE_FLAG, "");
                        result = result.replace(MORE, "");
                    } catch (Exception e) {
                        LOG.error("Exception error", e);
                    }
                    LOG.info("getResult : collect command output length too long : " + buffer.length());
                    break;
                }
                result = buffer.toString();
                String lastLine = SouthUtil.getLastNotEmptyLine(result);
                if (null == lastLine) {
                    continue;
                }
                if (isUpdateLoc) {
                    LOG.info("isUpdateLoc result : " + result);
                    String lastTwoLines = SouthUtil.getLastTwoLine(result);
                    if (lastTwoLines.toLowerCase(Locale.getDefault()).contains("the target version is in use")) {
                        result = result.replace("Error", "Info");
                    }
                    boolean sucMark = lastTwoLines.toLowerCase(Locale.getDefault()).contains("update succeeded") ||
                            result.contains("Update location identification signature database success");
                    boolean failMark =
                            lastTwoLines.toLowerCase(Locale.getDefault()).startsWith("error") || result.contains("no need update") || result
                            .contains("the same as current database") || result.contains("remain space of CF card is less than") || result.contains("the target version is in use");
                    if (!sucMark && !failMark) {
                        LOG.info("waiting for update finished : " + result);
                        continue;
                    } else {
                        LOG.info("update finished : " + result);
                        break;
                    }
                } else {
                    if (0 == SouthUtil.getEndTag(lastLine) && isEndSpec(lastLine)) {
                        LOG.info("getResult  lastLine : " + lastLine);
                        break;
                    } else if (2 == (SouthUtil.getEndTag(lastLine))) {
                        result = "The password needs to be changed";
                        break;
                    } else if (!this.isConnected() && (result.contains(LOGIN_FAIL)
                            || result.contains(LOGIN_FAIL_EXT))) {
                        break;
                    } else if (result.trim().endsWith(MORE)) {
                        isMore = true;
                        result = cutLastLine(result);
                        try {
                            TimeUnit.MILLISECONDS.sleep(100);
                        } catch (InterruptedException e) {
                            LOG.error("Exception error", e);
                        }
                        writer.print(" ");
                        writer.flush();
                    } else if (SouthUtil.isRegexMatched(lastLine, cliPromptRegexs) && isEndSpec(lastLine)) {
                        break;
                    }
                }
            } else {
                if (System.currentTimeMillis() - startTime > soTimeout) {
                    // 超时
                    if (!(result.trim().equals(""))) {
                        LOG.info("getResult : collect command output soTimeout : " + buffer.length() + " length :" + soTimeout);
                    }
                    // Thrown even when output was received; connectOneTime turns it into a
                    // retriable failure and executeOneCommand closes the session.
                    throw new SocketTimeoutException("Connect timed out");
                }
                try {
                    TimeUnit.MILLISECONDS.sleep(100);
                } catch (InterruptedException e) {
                    LOG.error("Exception error", e);
                }
            }
        }
        // Same pair cutting as in getResult4Onekey, e.g. "ab[42Dxy[42Dcd" becomes "acd".
        if (isMore) {
            int index1 = result.indexOf(MORE_FLAG);
            while (index1 > 0) {
                tmp = result.substring(0, index1 - 1);
                int index2 = result.indexOf(MORE_FLAG, index1 + MORE_FLAG.length());
                if (index2 > index1) {
                    result = tmp + result.substring(index2 + MORE_FLAG.length());
                } else {
                    // unpaired flag, nothing more to cut
                    break;
                }
                index1 = result.indexOf(MORE_FLAG);
            }
            try {
                // The marker followed by two spaces is removed first so those blanks go with it;
                // any other occurrence is removed afterwards.
                result = result.replace(MORE + "  ", "");
                result = result.replace(MORE, "");
            } catch (Exception e) {
                LOG.error("Exception error", e);
            }
        }
        return result;
    }

    /**
     * Keeps text through the last newline, e.g. "l1\nl2 ---- More ----" becomes "l1\n"; input
     * without a newline is returned unchanged.
     */
    private String cutLastLine(String input) {
        int index = input.lastIndexOf("\n");
        if (index != -1) {
            input = input.substring(0, index + 1);
        }
        return input;
    }

    /**
     * @return 是否已连接
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * 获取命令提示符
     * @return 提示符
     */
    public String getPrompt() {
        // Sends an empty line and then reads with blocking calls, adding each trimmed chunk until
        // the text contains ">" or "]", e.g. a chunk "abc>" is returned as is; an empty read, end
        // of stream or a read error (such as a socket timeout) makes it return null.
        char[] buf = new char[1024];
        writer.print("\n");
        writer.flush();
        String result = "";
        do {
            try {
                TimeUnit.MILLISECONDS.sleep(100);
            } catch (InterruptedException e) {
                LOG.error("InterruptedException", e);
            }
            int read = 0;
            try {
                read = reader.read(buf);
            } catch (IOException e) {
                LOG.error("IOException error");
            }
            if (read > 0) {
                result += new String(buf).substring(0, read).trim();
            } else {
                result = null;
            }

        } while (result != null && result.indexOf(this.userViewEndPrompt) == -1
                && result.indexOf(this.systemViewEndPrompt) == -1);

        return result;
    }

    private void setCliPromptRegexs(List<String> cliPromptRegexs) {
        this.cliPromptRegexs = cliPromptRegexs;
    }

    /**
     * 关闭连接
     */
    public void close() {
        // Each stream is closed in its own try so that a failure on one does not skip the others;
        // the client is disconnected only when connected is true, so during a login attempt only
        // the streams are closed.
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            LOG.error("IOException error");
        }
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
            LOG.error("IOException error");
        }

        try {
            if (this.connected) {
                tc.disconnect();
            }
        } catch (Exception e) {
            LOG.error("Exception", e);
        }

        this.connected = false;
    }

    /**
     * @param charsetName charsetName
     */
    public void setCurrentCharsetName(String charsetName) {
        // Applies to the reader created at the next connect or reconnect, not to the open session.
        this.currentCharsetName = charsetName;
    }

    /**
     * @return charsetName 编码
     */
    public String getCurrentCharsetName() {
        return currentCharsetName;
    }

    /**
     * @return 用户名
     */
    public String getUsername() {
        return username;
    }

    /**
     * @return 密码
     */
    public StringBuffer getPasskey() {
        // Returns the same buffer the session uses for reconnecting, so changing it changes later
        // logins.
        return passkey;
    }

    /**
     * @return InetAddress
     */
    public InetAddress getHostAddress() {
        return hostAddress;
    }

    /**
     * @param hostAddress InetAddress
     */
    public void setHostAddress(InetAddress hostAddress) {
        // A new address here is used by the next reConnect, since that reuses the stored fields
        // without parsing an address.
        this.hostAddress = hostAddress;
    }
}
