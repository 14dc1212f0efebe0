/*
 * Logs in to a network device over Telnet using Apache Commons Net's TelnetClient, runs CLI
 * commands and returns the text the device prints. A public connect overload checks the IPv4
 * address and stores host, port and credentials. It then calls the private connect, which runs
 * connectOneTime up to twice and maps its status string to a LegoCheckedException code. Commands
 * are split into lines, written one by one, and read by getResult or getResult4Onekey until a
 * prompt appears, answering pager lines with a space. Streams, prompt patterns, timeouts and the
 * connected flag are shared fields, so connect must succeed before any command is sent.
 */
package com.huawei.atic.comm.south.telnet;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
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

/**
 * Telnet 连接器：登录设备并执行命令行
 */
public class TelnetConnector {
    /**
     * charset name : GB2312
     */
    public static final String CHARSET_NAME_GB2312 = "GB2312";

    /**
     * parameter error: 570505
     */
    public static final int PARAM_ERROR = 570505;

    /**
     * Multiplier from seconds to milliseconds for the timeout overloads; 10 seconds becomes 10000.
     */
    private static final int MILLISSECONDS2SECOND = 1000;

    /**
     * Pause in milliseconds between the two login attempts in connect() and after a command sent
     * by executeNoResultCommand.
     */
    private static final int SLEEPTIME = 500;

    /**
     * 连接登录成功 : success
     */
    private static final String SUCCESS = "success";

    /**
     * login failed : LOGIN_FAIL
     */
    private static final String LOGIN_FAIL = "Login failed";

    /**
     * Failed to authenticate : LOGIN_FAIL_EXT
     */
    private static final String LOGIN_FAIL_EXT = "Failed to authenticate";

    /**
     * Third failure text looked for in the reply to the password; any of the three failure texts
     * ends the login with LOGIN_FAIL.
     */
    private static final String LOGIN_FAIL_PASSWD_ERROR = "Authentication fail";

    /**
     * login failed : LOGIN_VTY_MAX
     */
    private static final String LOGIN_VTY_MAX = "All user interfaces are used, please try later!";

    /**
     * login mode not supported : LOGIN_MODE_ERROR
     */
    private static final String LOGIN_MODE_ERROR = "No supported authentication methods available";

    /**
     * Matched by the public connect overload to choose its own exception code; connect() does not
     * treat it as final, so that case is retried once.
     */
    private static final String LOGIN_PASSKEY_NOT_SET = "Login password has not been set";

    /**
     * Pager line printed when output fills a screen; the read loops answer it with a space and
     * strip it from the returned output.
     */
    private static final String MORE = "---- More ----";

    /**
     * Control sequence seen around the pager line after paging; when paging happened, text between
     * two occurrences is cut out.
     */
    private static final String MORE_FLAG = "[42D";

    /**
     * Removed only by getResult4Onekey, and only after MORE_BLANK_WRAP_FLAG has gone.
     */
    private static final String DEVICE_WRAP_FLAG = "\u001B[1D";

    /**
     * Contains DEVICE_WRAP_FLAG after a space, so it must be replaced first or the space would be
     * left behind.
     */
    private static final String MORE_BLANK_WRAP_FLAG = " \u001B[1D";

    private static final Log LOG = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * A login banner ending with this means the device showed a prompt without asking for
     * credentials; getPrompt also stops once it appears.
     */
    private String userViewEndPrompt = ">";

    /**
     * Used only by getPrompt as a second stop marker.
     */
    private String systemViewEndPrompt = "]";

    /**
     * Prompt patterns for the command in flight; every executeCommand variant overwrites this, and
     * a null argument clears patterns set by an earlier call.
     */
    private List<String> cliPromptRegexs = null;

    /**
     * Built by the public connect and reused by every reconnect, so reConnect needs an earlier
     * connect or setHostAddress.
     */
    private InetAddress hostAddress = null;

    private int port = 23;

    private String username = "";

    /**
     * Holds the same StringBuffer passed to connect, not a copy, so later changes by the caller
     * affect reconnects.
     */
    private StringBuffer passkey = new StringBuffer();

    /**
     * True only after a full login; it also changes how getResult treats failure texts and whether
     * close disconnects the client.
     */
    private boolean connected = false;

    /**
     * One client reused for every connect and reconnect on this instance.
     */
    private TelnetClient tc = new TelnetClient();

    private OutputStream out = null;

    private InputStream in = null;

    private BufferedReader reader = null;

    private PrintWriter writer = null;

    /**
     * Both timeouts are in milliseconds; soTimeout is also the idle limit that the read loops
     * compare against.
     */
    private int connectTimeout = 4 * 1000;

    private int soTimeout = 5 * 1000;

    // 登录方式：0-直接显示提示符，1-用户名和密码，2-仅密码
    private int loginMode = 1;

    /**
     * When null the reader decodes with the platform file.encoding; the reader is built in
     * connectOneTime, so this must be set before connecting.
     */
    private String currentCharsetName = null;

    /**
     * connect 登录设备
     * @param hostIp 设备 IP
     * @param userAccount 登陆用户
     * @param userPassword 登陆密码
     * @throws LegoCheckedException 异常
     * @throws Exception 异常
     */
    public void connect(String hostIp, String userAccount, StringBuffer userPassword)
            throws LegoCheckedException, Exception {
        // Uses the port field, 23 unless an earlier call changed it, and turns a socket timeout
        // into code 517.
        try {
            connect(hostIp, port, userAccount, userPassword);
        } catch (SocketTimeoutException e) {
            LOG.error("SocketTimeoutException", e);
            throw new LegoCheckedException(517L);
        } catch (Exception e) {
            LOG.error("Exception", e);
            throw e;
        }
    }

    /**
     * connect 登录设备
     * @param hostIp 设备 IP
     * @param hostPort 设备端口
     * @param userAccount 登陆用户
     * @param userPassword 登陆密码
     * @param loginTimeOut 登录等待超时
     * @param respTimeout 命令响应超时
     * @throws LegoCheckedException 异常
     * @throws Exception 异常
     */
    public void connect(String hostIp, int hostPort, String userAccount, StringBuffer userPassword, long loginTimeOut,
            long respTimeout) throws LegoCheckedException, Exception {
        // Timeouts arrive in seconds; the int cast applies before the multiplication, so 5 gives
        // 5000 ms.
        connectTimeout = (int)loginTimeOut * MILLISSECONDS2SECOND;
        soTimeout = (int)respTimeout * MILLISSECONDS2SECOND;
        connect(hostIp, hostPort, userAccount, userPassword);
    }

    /**
     * connect 登录设备
     * @param hostIp 设备 IP
     * @param hostPort 设备端口
     * @param loginModes 单设备登录方式
     * @param userAccount 登陆用户
     * @param userPassword 登陆密码
     * @param loginTimeOut 登录等待超时
     * @param respTimeout 命令响应超时
     * @throws LegoCheckedException 异常
     * @throws Exception 异常
     */
    public void connect(String hostIp, int hostPort, int loginModes, String userAccount, StringBuffer userPassword,
            long loginTimeOut, long respTimeout) throws LegoCheckedException, Exception {
        // Also sets the expected login mode, which connectOneTime checks against the first prompt
        // the device shows.
        loginMode = loginModes;
        connectTimeout = (int)loginTimeOut * MILLISSECONDS2SECOND;
        soTimeout = (int)respTimeout * MILLISSECONDS2SECOND;
        connect(hostIp, hostPort, userAccount, userPassword);
    }

    /**
     * connect 登录设备
     * @param hostIp 设备 IP
     * @param hostPort 设备端口
     * @param userAccount 登陆用户
     * @param userPassword 登陆密码
     * @throws LegoCheckedException 异常
     * @throws Exception 异常
     */
    public void connect(String hostIp, int hostPort, String userAccount, StringBuffer userPassword)
            throws LegoCheckedException, Exception {
        // Cleared first so a failed attempt never leaves the instance marked connected from an
        // earlier session.
        connected = false;
        String[] ips = hostIp.split("\\.");
        if (ips.length != 4) {
            throw new LegoCheckedException(PARAM_ERROR);
        }

        byte[] ipb = new byte[4];
        for (int i = 0; i < ips.length; i++) {
            try {
                ipb[i] = Integer.valueOf(ips[i]).byteValue();
            } catch (NumberFormatException e) {
                throw new NumberFormatException("parameter host is invalid");
            }
        }
        // getByAddress builds the address from the bytes without a name lookup and keeps hostIp
        // only as the host name.
        hostAddress = InetAddress.getByAddress(hostIp, ipb);
        this.port = hostPort;
        this.username = userAccount;
        this.passkey = userPassword;
        // The status string is tested in order, so the first matching text decides the exception
        // code; any other text, such as an I/O error message, ends in 517.
        String result = connect();
        if (!result.equals(SUCCESS)) {
            connected = false;
            if (result.contains(LOGIN_FAIL)) {
                throw new LegoCheckedException(514L);
            } else if (result.contains(LOGIN_VTY_MAX)) {
                // 用户资源不足
                throw new LegoCheckedException(518L);
            } else if (result.contains(LOGIN_MODE_ERROR)) {
                // 设备禁止该登录方式被使用
                throw new LegoCheckedException(526L);
            } else if (result.contains(LOGIN_PASSKEY_NOT_SET)) {
                // 登录密码尚未被设置
                throw new LegoCheckedException(528L);
            } else if (result.contains("The password needs to be changed")) {
                // 需要更改密码
                throw new LegoCheckedException(529L);
            } else {
                throw new LegoCheckedException(517L);
            }
        }
        // Set only after every check has passed; reConnect and close read this flag.
        this.connected = true;
    }

    /**
     * Logs in again with the host, port and credentials stored by the last public connect; any
     * failure, whatever its cause, becomes code 517.
     */
    public void reConnect() throws LegoCheckedException {
        // 重连
        if (this.connected) {
            close();
            this.connected = false;
        }
        String result = this.connect();
        if (!result.equals(SUCCESS)) {
            throw new LegoCheckedException(517L);
        }
        this.connected = true;
    }

    /**
     * reconnect
     * @throws LegoCheckedException : exception
     */
    public void reConnectOneKeyCollect() throws LegoCheckedException {
        // 重连
        LOG.info("step in reConnectOneKeyCollect.");
        // Unlike reConnect, closes the streams even when the flag says not connected, so streams
        // left by a failed command are also closed.
        close();
        this.connected = false;

        String result = this.connect();
        if (!result.equals(SUCCESS)) {
            throw new LegoCheckedException(517L);
        }
        this.connected = true;
    }

    /**
     * Runs connectOneTime at most twice and returns the last status string.
     */
    private String connect() {
        String result = "";
        for (int i = 0; i < 2; i++) {
            result = connectOneTime();
            // 连接成功
            if (result.equals(SUCCESS)) {
                break;
            } else if (result.equals(LOGIN_FAIL) || result.equals(LOGIN_MODE_ERROR) || result.equals(
                    LOGIN_VTY_MAX) || result.equals("The password needs to be changed")) {
                // A refused login, a disabled mode, no free user interface or a required password
                // change ends the loop without a second try.
                break;
            } else {
                // Other results, such as an I/O error message, wait SLEEPTIME before the second
                // try.
                try {
                    TimeUnit.MILLISECONDS.sleep(SLEEPTIME);
                } catch (InterruptedException e) {
                    LOG.error("InterruptedException", e);
                }
            }
        }
        return result;
    }

    private String connectOneTime() {
        try {
            // The connect timeout must be set before connect; the read timeout and TCP_NODELAY are
            // applied once the socket exists.
            tc.setConnectTimeout(connectTimeout);
            tc.connect(hostAddress, port);
            tc.setTcpNoDelay(true);
            tc.setSoTimeout(soTimeout);
            in = tc.getInputStream();
            // The output side always uses the platform encoding; only the input side honours
            // currentCharsetName.
            out = new PrintStream(tc.getOutputStream(), false, System.getProperty("file.encoding"));
            if (null != currentCharsetName) {
                reader = new BufferedReader(new InputStreamReader(in, currentCharsetName));
            } else {
                reader = new BufferedReader(new InputStreamReader(in, System.getProperty("file.encoding")));
            }
            writer = new PrintWriter(new OutputStreamWriter(out, System.getProperty("file.encoding")));
            // Reads the login banner up to its first prompt; connected is still false here, so a
            // failure text also ends the read.
            String result = getResult(false);
            // 无回显视为登录失败
            if ("".equals(result)) {
                return LOGIN_FAIL;
            }
            // The banner's tail is checked against loginMode: ">" requires mode 0, "username:"
            // mode 1, "password:" mode 2; a mismatch returns LOGIN_MODE_ERROR.
            if (result.endsWith(userViewEndPrompt)) {
                if (loginMode != 0) {
                    return LOGIN_MODE_ERROR;
                }
            } else if (result.toLowerCase(Locale.getDefault()).endsWith("username:")) {
                if (loginMode != 1) {
                    return LOGIN_MODE_ERROR;
                }
            } else if (result.toLowerCase(Locale.getDefault()).endsWith("password:")
                    && loginMode != 2) {
                return LOGIN_MODE_ERROR;
            }

            // Mode 1 sends the username through executeCommand and discards the reply, then sends
            // the password through the masked connect path so it is never logged.
            if (result.toLowerCase(Locale.getDefault()).endsWith("username:")) {
                executeCommand(this.username);
                // 发送用户密码
                result = executeConnectCommandExt(this.passkey.toString());
                // The reply after the password is searched for any of the three failure texts; on
                // a match the streams are closed and LOGIN_FAIL is returned.
                if ((result.indexOf(LOGIN_FAIL) > (-1)) || (result.indexOf(
                        LOGIN_FAIL_EXT) > (-1)) || (result.indexOf(LOGIN_FAIL_PASSWD_ERROR) > (-1))) {
                    close();
                    return LOGIN_FAIL;
                }
            } else if (result.toLowerCase(Locale.getDefault()).endsWith("password:")) {
                result = executeConnectCommandExt(this.passkey.toString());
                if ((result.indexOf(LOGIN_FAIL) > (-1))
                        || (result.indexOf(LOGIN_FAIL_EXT) > (-1))
                        || (result.indexOf(LOGIN_FAIL_PASSWD_ERROR) > (-1))) {
                    close();
                    return LOGIN_FAIL;
                }
            }
            // 需要更改密码
            if (!result.equals("The password needs to be changed")) {
                // getResult replaces the whole reply with this exact text when getEndTag returns
                // 2, so an equality test finds it; any other reply counts as success, including a
                // mode 0 banner.
                return SUCCESS;
            }
            return "The password needs to be changed";
        } catch (SocketTimeoutException e) {
            LOG.error("Exception", e);
            close();
            // The exception message becomes the status, and the streams are closed first so a
            // retry builds fresh ones.
            return e.getMessage();
        } catch (IOException e) {
            LOG.error("Exception", e);
            close();
            return e.getMessage();
        }
    }

    /**
     * execute no result command
     * @param command
     */
    public void executeNoResultCommand(String command) {
        // Writes the line and waits SLEEPTIME without reading; whatever the device echoes stays in
        // the reader and is returned by the next command's read together with that command's own
        // output.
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
     * execute command
     * @param command
     * @return
     * @throws IOException : IOException
     */
    public String executeCommand(String command) throws IOException {
        return executeCommand(command, null);
    }

    /**
     * execute command
     * @param command
     * @param cliPromptRegexss
     * @return
     * @throws IOException : IOException
     */
    public String executeCommand(String command, List<String> cliPromptRegexss) throws IOException {
        // Sets the shared prompt patterns before splitting, so a null list also clears patterns
        // from an earlier call.
        setCliPromptRegexs(cliPromptRegexss);
        // Multi-line input is split on CRLF only; each trimmed line is sent and read separately,
        // and the replies are joined without separators.
        String[] commands = command.split("\r\n");
        return executeCommand(commands);
    }

    /**
     * execute command for one key collect
     * @param command
     * @param cliPromptRegexss
     * @return
     * @throws IOException : IOException
     */
    public String executeCommand4OneKeyCollect(String command, List<String> cliPromptRegexss) throws IOException {
        // Same splitting, but each line is read by getResult4Onekey, which returns partial output
        // on timeout instead of throwing.
        setCliPromptRegexs(cliPromptRegexss);
        String[] commands = command.split("\r\n");
        return executeCommand4OneKeyCollect(commands);
    }

    /**
     * execute Connect command
     * @param command
     * @param cliPromptRegexss
     * @return
     * @throws IOException : IOException
     */
    public String executeConnectCommand(String command, List<String> cliPromptRegexss) throws IOException {
        // Sends the lines through executeOneConnect, which never logs the command text, so this
        // path suits passwords.
        setCliPromptRegexs(cliPromptRegexss);
        String[] commands = command.split("\r\n");
        return executeConnectCommand(commands);
    }

    private String executeCommand(String[] commands) throws IOException {
        // If one line throws, the lines after it are not sent and the replies collected so far are
        // dropped.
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
     * executeCommandExt command
     * @param command
     * @return
     * @throws IOException : IOException
     */
    public String executeCommandExt(String command) throws IOException {
        // Behaves exactly like executeCommand(command) and also clears the prompt patterns.
        return executeCommand(command, null);
    }

    /**
     * executeConnectCommandExt command
     * @param command
     * @return
     * @throws IOException : IOException
     */
    public String executeConnectCommandExt(String command) throws IOException {
        // Used by connectOneTime to send the password without logging it.
        return executeConnectCommand(command, null);
    }

    /**
     * Flattens text for one-line log entries: null becomes "" and each CR or LF becomes '_', so
     * "a\r\nb" logs as "a__b".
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
            // 如果命令携带密码串，则日志不记录
            if (command.contains("anti-ddos packet-capture key")) {
                reComd = getcleanedMessage(command.substring(0,
                        command.indexOf("anti-ddos packet-capture key")))
                        + "anti-ddos packet-capture key ***";
            } else {
                reComd = getcleanedMessage(command);
            }

            LOG.debug("hostAddress=" + hostAddress + "; command=" + reComd);
            // Each line ends with LF only and is flushed at once, because the read starts right
            // after.
            writer.print(command + "\n");
            writer.flush();
            boolean isUpdateLoc = false;
            // Commands containing "update local" make the read wait for update success or failure
            // texts instead of a prompt.
            if (command.contains("update local")) {
                isUpdateLoc = true;
            }

            result = getResult(isUpdateLoc);
        } catch (IOException e) {
            LOG.error("hostAddress=" + hostAddress + "; port=" + port + "; username=" + username + "; command="
                    + reComd, e);
            // The streams are closed before the exception propagates, so the caller must reconnect
            // before the next command.
            close();
            throw e;
        }

        return result.trim();
    }

    private String executeOneCommand4OneKeyCollect(String command) throws IOException {
        String result = "";
        String reComd = "";

        try {
            command = command.trim();
            // 如果命令携带密码串，则日志不记录
            if (command.contains("anti-ddos packet-capture key")) {
                reComd = getcleanedMessage(command.substring(0,
                        command.indexOf("anti-ddos packet-capture key")))
                        + "anti-ddos packet-capture key ***";
            } else {
                reComd = getcleanedMessage(command);
            }

            // The start time is used only to log how long the command took.
            long start = System.currentTimeMillis();

            LOG.debug("hostAddress=" + hostAddress + "; command=" + reComd);
            writer.print(command + "\n");
            writer.flush();
            boolean isUpdateLoc = false;
            if (command.contains("update local")) {
                isUpdateLoc = true;
            }

            result = getResult4Onekey(isUpdateLoc);
            LOG.info("====exec command : [" + reComd + "] use" + (System.currentTimeMillis() - start));
            LOG.info("====exec command sotimeout : " + soTimeout + " , result length : " + result.length());
        } catch (IOException e) {
            LOG.error("hostAddress=" + hostAddress + "; port=" + port + "; username=" + username + "; command="
                    + reComd, e);
            close();
            throw e;
        }

        return result.trim();
    }

    private String executeOneConnect(String command) throws IOException {
        String result = "";

        try {
            command = command.trim();
            // Only the host is logged; the command text never reaches the log.
            LOG.debug("hostAddress=" + hostAddress + "; command= ******");
            writer.print(command + "\n");
            writer.flush();
            boolean isUpdateLoc = false;
            if (command.contains("update local")) {
                isUpdateLoc = true;
            }

            result = getResult(isUpdateLoc);
        } catch (IOException e) {
            // The username is flattened before logging, and the command is masked.
            LOG.error("hostAddress=" + hostAddress + "; port=" + port + "; username=" + getcleanedMessage(username)
                    + "; command=******", e);
            close();
            throw e;
        }

        return result.trim();
    }

    /**
     * execute command
     * @param command
     * @param timeout
     * @return
     * @throws IOException : IOException
     */
    public String executeCommand(String command, long timeout) throws IOException {
        // The timeout arrives in seconds and goes both into the field used by the read loop and
        // onto the live socket; it stays in force for later commands, so 30 gives 30000 ms from
        // then on.
        this.setSoTimeout((int)timeout * MILLISSECONDS2SECOND);
        tc.setSoTimeout(soTimeout);
        return executeCommand(command);
    }

    /**
     * execute command
     * @param command
     * @param cliPromptRegexss
     * @param timeout
     * @return
     * @throws IOException : IOException
     */
    public String executeCommand(String command, List<String> cliPromptRegexss, long timeout) throws IOException {
        // Same timeout handling as the overload above, plus the prompt patterns for this command.
        this.setSoTimeout((int)timeout * MILLISSECONDS2SECOND);
        tc.setSoTimeout(soTimeout);
        String resp = executeCommand(command, cliPromptRegexss);
        return resp;
    }

    /**
     * set connect timeout
     * @param timeout
     */
    public void setConnectTimeout(int timeout) {
        // Negative values are ignored and zero is accepted; the client picks up the new value at
        // the next connect.
        if (timeout >= 0) {
            connectTimeout = timeout;
        }
    }

    /**
     * set socket timeout
     * @param timeout
     */
    public void setSoTimeout(int timeout) {
        // Only the field changes: the read loops use it at once as their idle limit, while the
        // socket read timeout is updated only at the next connect or by a timeout-taking
        // executeCommand.
        if (timeout >= 0) {
            soTimeout = timeout;
        }
    }

    /**
     * Same loop as getResult with three differences: the pager step logs, a timeout with some
     * output returns that output, and the pager and wrap sequences are always stripped after the
     * loop.
     */
    private String getResult4Onekey(boolean isUpdateLoc) throws IOException {
        String result = "";
        StringBuffer buffer = new StringBuffer();
        char[] buf = new char[1024];
        String tmp = "";
        boolean isMore = false;

        // startTime is reset on every chunk, so soTimeout bounds the silence between chunks, not
        // the whole command; a device printing steadily keeps the loop running.
        long startTime = System.currentTimeMillis();
        while (true) {
            if (reader.ready()) {
                startTime = System.currentTimeMillis();
                // Reads at most 1024 characters; -1 means the device closed the connection, and
                // the text so far becomes the exception message.
                int read = reader.read(buf);
                if (read == (-1)) {
                    throw new IOException(result);
                }
                // Only the first read characters are from this read; the rest of buf holds data
                // from earlier reads.
                tmp = new String(buf).substring(0, read);
                buffer.append(tmp);

                // Once the buffer reaches 1,000,000 characters the end checks are skipped, the
                // loop ends after this chunk, and result keeps the text from the previous pass.
                if (buffer.length() >= 1000000) {
                    try {
                        result = result.replace(MORE_FLAG, "");
                        result = result.replace(MORE, "");
                    } catch (Exception e) {
                        LOG.error("Exception error", e);
                    }

                    LOG.info("collect command output length too long : " + buffer.length());
                } else {
                    result = buffer.toString();

                    // A null last line makes the loop read on.
                    String lastLine = SouthUtil.getLastNotEmptyLine(result);
                    if (null == lastLine) {
                        continue;
                    }

                    // For "update local" the end is judged from the last two lines and texts in
                    // the whole output: success or a known refusal ends the read, and anything
                    // else waits for more output.
                    if (isUpdateLoc) {
                        LOG.info("isUpdateLoc result : " + result);
                        String lastTwoLines = SouthUtil.getLastTwoLine(result);
                        // 版本在用时 Error->Info
                        if (lastTwoLines.toLowerCase(Locale.getDefault()).contains(
                                "the target version is in use")) {
                            // When the target version is in use, every "Error" in the output
                            // becomes "Info".
                            result = result.replace("Error", "Info");
                        }
                        boolean sucMark =
                                lastTwoLines.toLowerCase(Locale.getDefault()).contains(
                                        "update succeeded")
                                        || result.contains("Update location identification signature database success");
                        boolean failMark = lastTwoLines.toLowerCase(Locale.getDefault()).startsWith(
                                "error") || result.contains("no need update")
                                || result.contains("the same as current database")
                                || result.contains("remain space of CF card is less than")
                                || result.contains("the target version is in use");

                        if (sucMark || failMark) {
                            LOG.info("update finished : " + result);
                        } else {
                            LOG.info("waiting for update finished : " + result);
                            continue;
                        }
                    } else if ((SouthUtil.getEndTag(lastLine) == 0) && isEndSpec(lastLine)) {
                        LOG.info("getOnekeyResult  lastLine : " + lastLine);
                    } else if (SouthUtil.getEndTag(lastLine) == 2) {
                        result = "The password needs to be changed";
                        LOG.info("getOnekeyResult  PASSWORD_IS_EXPIRE : 2");
                    } else if (!isConnected() && (result.contains(LOGIN_FAIL) || result.contains(
                            LOGIN_FAIL_EXT))) {
                        LOG.info("getOnekeyResult  LOGIN_FAIL : Login failed");
                    } else if (result.trim().endsWith(MORE)) {
                        isMore = true;
                        // The pager line is cut back to the previous newline, so "a\nb\n---- More
                        // ----" becomes "a\nb\n"; a space is then sent after 100 ms to ask for the
                        // next page.
                        result = cutLastLine(result);
                        try {
                            TimeUnit.MILLISECONDS.sleep(100);
                        } catch (InterruptedException e) {
                            LOG.error("Exception error", e);
                        }
                        writer.print(" ");
                        writer.flush();
                        LOG.info("getOnekeyResult  flush : ");
                        continue;
                    } else if (SouthUtil.isRegexMatched(lastLine, cliPromptRegexs) && isEndSpec(lastLine)) {
                        LOG.info("getOnekeyResult  cliPromptRegexs end : " + cliPromptRegexs);
                    } else {
                        continue;
                    }
                }
                break;

            }
            // Reached only when no data is ready, since every other path continues or breaks;
            // silence past soTimeout throws if nothing arrived and otherwise keeps the partial
            // output.
            if (System.currentTimeMillis() - startTime > soTimeout) {
                // 超时：无回显则抛出超时异常，否则记录长度后返回已收到的回显
                if (result.trim().equals("")) {
                    throw new SocketTimeoutException("Connect timed out");
                } else {
                    LOG.info("collect command output timeout, the result length :" + result.length() + "soTimeout is :"
                            + soTimeout);
                    break;
                }
            }
            try {
                TimeUnit.MILLISECONDS.sleep(100);
            } catch (InterruptedException e) {
                LOG.error("Exception error", e);
            }
        }

        // 去除分页后成对控制序列之间的回显
        if (isMore) {
            // Cuts from the character before one MORE_FLAG through the end of the next, repeating
            // while pairs remain: "ab?" + MORE_FLAG + "xx" + MORE_FLAG + "cd" becomes "abcd"; a
            // flag at index 0 or without a partner is left for the replaces below.
            int index1 = result.indexOf(MORE_FLAG);
            try {
                while (index1 > 0) {
                    tmp = result.substring(0, index1 - 1);
                    int index2 = result.indexOf(MORE_FLAG, index1 + MORE_FLAG.length());
                    if (index2 > index1) {
                        result = tmp + result.substring(index2 + MORE_FLAG.length());
                    } else {
                        break;
                    }
                    index1 = result.indexOf(MORE_FLAG);
                }
            } catch (Exception e) {
                LOG.error("Exception error", e);
            }
        }

        // 去除----More ----标志
        try {
            // Leftover single flags, pager lines and wrap sequences are removed even when no
            // paging was seen.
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
     * Returns false for any line containing "->" or "<-" (the longer arrows contain these), so
     * such lines never end a read even when they look like a prompt.
     */
    private boolean isEndSpec(String lastLine) {
        return !lastLine.contains("-->") && !lastLine.contains("<--") && !lastLine.contains("->") && !lastLine.contains(
                "<-");
    }

    /**
     * Used at login and for ordinary commands; unlike getResult4Onekey it throws
     * SocketTimeoutException after soTimeout of silence even when some output has already arrived.
     */
    private String getResult(boolean isUpdateLoc) throws IOException {
        String result = "";
        StringBuffer buffer = new StringBuffer();
        char[] buf = new char[1024];
        String tmp = "";
        boolean isMore = false;

        long startTime = System.currentTimeMillis();
        while (true) {
            if (reader.ready()) {
                startTime = System.currentTimeMillis();
                int read = reader.read(buf);
                if (read == (-1)) {
                    throw new IOException(result);
                }
                tmp = new String(buf).substring(0, read);
                buffer.append(tmp);

                if (buffer.length() >= 1000000) {
                    try {
                        result = result.replace(MORE_FLAG, "");
                        result = result.replace(MORE, "");
                    } catch (Exception e) {
                        LOG.error("Exception error", e);
                    }

                    LOG.info("getResult : collect command output length too long : " + buffer.length());
                } else {
                    result = buffer.toString();

                    String lastLine = SouthUtil.getLastNotEmptyLine(result);
                    if (null == lastLine) {
                        continue;
                    }

                    if (isUpdateLoc) {
                        LOG.info("isUpdateLoc result : " + result);
                        String lastTwoLines = SouthUtil.getLastTwoLine(result);
                        // 版本在用时 Error->Info
                        if (lastTwoLines.toLowerCase(Locale.getDefault()).contains(
                                "the target version is in use")) {
                            result = result.replace("Error", "Info");
                        }
                        boolean sucMark =
                                lastTwoLines.toLowerCase(Locale.getDefault()).contains(
                                        "update succeeded")
                                        || result.contains("Update location identification signature database success");
                        boolean failMark = lastTwoLines.toLowerCase(Locale.getDefault()).startsWith(
                                "error") || result.contains("no need update")
                                || result.contains("the same as current database")
                                || result.contains("remain space of CF card is less than")
                                || result.contains("the target version is in use");

                        if (sucMark || failMark) {
                            LOG.info("update finished : " + result);
                        } else {
                            LOG.info("waiting for update finished : " + result);
                            continue;
                        }
                    } else if ((SouthUtil.getEndTag(lastLine) == 0) && isEndSpec(lastLine)) {
                        LOG.info("getResult  lastLine : " + lastLine);
                    } else if (SouthUtil.getEndTag(lastLine) == 2) {
                        result = "The password needs to be changed";
                    } else if (isConnected() || (!result.contains(LOGIN_FAIL) && !result.contains(LOGIN_FAIL_EXT))) {
                        if (result.trim().endsWith(MORE)) {
                            isMore = true;
                            result = cutLastLine(result);

                            try {
                                TimeUnit.MILLISECONDS.sleep(100);
                            } catch (InterruptedException e) {
                                LOG.error("Exception error", e);
                            }

                            writer.print(" ");
                            writer.flush();
                            continue;
                        } else if (SouthUtil.isRegexMatched(lastLine, cliPromptRegexs) && isEndSpec(lastLine)) {
                            // 设备提示符如'<somename>'作为命令执行结束标记
                        } else {
                            continue;
                        }
                    }
                }
                // 去除分页后成对控制序列之间的回显
                if (isMore) {
                    // Only when paging happened, pairs of MORE_FLAG and the text between them are
                    // cut as in getResult4Onekey, then pager lines are removed, the variant with
                    // two trailing spaces first so its spaces go too.
                    int index1 = result.indexOf(MORE_FLAG);

                    while (index1 > 0) {
                        tmp = result.substring(0, index1 - 1);
                        int index2 = result.indexOf(MORE_FLAG, index1 + MORE_FLAG.length());
                        if (index2 > index1) {
                            result = tmp + result.substring(index2 + MORE_FLAG.length());
                        } else {
                            break;
                        }
                        index1 = result.indexOf(MORE_FLAG);
                    }

                    // 去除----More ----标志
                    try {
                        result = result.replace(MORE + "  ", "");
                        result = result.replace(MORE, "");
                    } catch (Exception e) {
                        LOG.error("Exception error", e);
                    }
                }

                // Reached by every ending case, including the size limit, which returns result as
                // of the previous pass.
                return result;
            }

            // Reached only when no data is ready; after soTimeout ms of silence since the last
            // chunk the read always fails, first logging the buffered length if anything arrived.
            if (System.currentTimeMillis() - startTime > soTimeout) {
                // 超时：有回显时先记录长度，然后抛出超时异常
                if (!result.trim().equals("")) {
                    LOG.info("getResult : collect command output soTimeout : " + buffer.length() + " length :"
                            + soTimeout);
                }
                throw new SocketTimeoutException("Connect timed out");
            }

            try {
                TimeUnit.MILLISECONDS.sleep(100);
            } catch (InterruptedException e) {
                LOG.error("Exception error", e);
            }
        }
    }

    /**
     * Keeps text up to and including the last LF; input with no LF is returned unchanged.
     */
    private String cutLastLine(String input) {
        int index = input.lastIndexOf("\n");
        if (index != -1) {
            input = input.substring(0, index + 1);
        }
        return input;
    }

    /**
     * Reports the flag set by a full login and cleared by close; it does not check the socket.
     */
    public boolean isConnected() {
        return this.connected;
    }

    /**
     * Sends an empty line and reads until ">" or "]" appears anywhere in the trimmed, joined
     * chunks, pausing 100 ms before each read.
     */
    public String getPrompt() {
        char[] buf = new char[1024];
        writer.print("\n");
        writer.flush();

        String result = "";
        do {
            try {
                TimeUnit.MILLISECONDS.sleep(100L);
            } catch (InterruptedException e) {
                LOG.error("InterruptedException", e);
            }
            int read = 0;
            try {
                read = reader.read(buf);
            } catch (IOException e) {
                LOG.error("IOException error");
            }
            // A read of zero or less, including a failed read that left read at 0, sets result to
            // null and ends the loop, so callers must handle null.
            if (read > 0) {
                result += new String(buf).substring(0, read).trim();
            } else {
                result = null;
            }
        } while ((result != null) && (result.indexOf(userViewEndPrompt) == -1) && (result.indexOf(
                systemViewEndPrompt) == -1));

        return result;
    }

    /**
     * The list is stored by reference, not copied.
     */
    private void setCliPromptRegexs(List<String> cliPromptRegexs) {
        this.cliPromptRegexs = cliPromptRegexs;
    }

    /**
     * Closes input and output even when not connected; the client is disconnected only while the
     * flag is set, and the flag is always cleared. Errors are logged and swallowed.
     */
    public void close() {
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
            if (connected) {
                tc.disconnect();
            }
        } catch (Exception e) {
            LOG.error("Exception", e);
        }
        connected = false;
    }

    /**
     * set current Charset Name
     * @param charsetName
     */
    public void setCurrentCharsetName(String charsetName) {
        // Takes effect only for readers built by the next connection attempt.
        currentCharsetName = charsetName;
    }

    public String getCurrentCharsetName() {
        return currentCharsetName;
    }

    /**
     * getUsername
     * @return username
     */
    public String getUsername() {
        return username;
    }

    /**
     * getPasskey
     * @return passkey
     */
    public StringBuffer getPasskey() {
        // Returns the stored buffer itself, so a caller's changes alter what reconnects send.
        return passkey;
    }

    public InetAddress getHostAddress() {
        return hostAddress;
    }

    /**
     * Replaces the address used by the next reconnect; port and credentials stay as stored.
     */
    public void setHostAddress(InetAddress hostAddress) {
        this.hostAddress = hostAddress;
    }
}
