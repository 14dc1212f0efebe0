/*
 * Opens an interactive SSH shell to a network device through JSch with password login, a fixed
 * cipher and MAC, and an optional pinned RSA host key. It then drives the device CLI by writing
 * commands and polling the reader until a prompt, an end tag or an update result shows up. All
 * connect overloads end in the four-argument connect, which stores the host, port, user and
 * password so that reConnect and the retry loop can reuse them. Output pages ending in the More
 * marker are advanced by sending a space, and the markers are stripped from the text. connect must
 * succeed before any execute or getPrompt call, and close releases the streams, session and
 * channel.
 */
package com.huawei.atic.comm.south.ssh;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.comm.south.util.SouthUtil;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * ssh连接实现类
 */
public class Ssh2Connector {

    private static final Log LOG = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * Pager marker: when the trimmed output ends with it, the readers drop that last line, send a
     * space for the next page and later strip every copy of it.
     */
    private static final String MORE = "---- More ----";

    /**
     * Marker used by the isMore pass to cut out the span between two of its occurrences;
     * getResult4OnekeyCollect also removes any copies left over.
     */
    private static final String MORE_FLAG = "[42D";

    /**
     * Removed only by getResult4OnekeyCollect, after MORE_BLANK_WRAP_FLAG; reversing that order
     * would leave the leading blank of the longer form behind.
     */
    private static final String DEVICE_WRAP_FLAG = "\u001b[1D";

    private static final String MORE_BLANK_WRAP_FLAG = " \u001b[1D";

    /**
     * Checked only by getResult4OnekeyCollect while isConnected() is false, to stop reading when
     * the device reports a failed login.
     */
    private static final String LOGIN_FAIL = "Login failed";

    private static final String LOGIN_FAIL_EXT = "Failed to authenticate";
    
    /**
     * The code connect throws when it catches SocketTimeoutException, so tryAgain retries timeouts
     * only and rethrows every other code.
     */
    private static final int NUMBER_FIVE_HUNDRED_AND_SEVENTEEN = 517;
    
    /**
     * tryAgain rethrows once its counter exceeds this value, which allows 8 retries after the
     * first attempt.
     */
    private static final int NUMBER_EIGHT = 8;
    
    /**
     * Fixed pause after executeNoResultCommand, because that method never reads the reply.
     */
    private static final int SLEEPTIME = 500;

    /**
     * Poll interval in milliseconds while no input is ready, and the delay before sending a space
     * for the next page.
     */
    private static final int NUMBER_HUNDRED = 100;

    /**
     * Seconds-to-milliseconds factor; for example, 5 * 1000 gives the default 5000 ms timeouts.
     */
    private static final int MILLISSECONDS2SECOND = 1000;

    /**
     * Prompt patterns for SouthUtil.isRegexMatched. Every public executeCommand variant overwrites
     * them, so a call that passes null replaces any earlier list.
     */
    private List<String> cliPromptRegexs = null;

    /**
     * Read only in connect when the reader is built, so it must be set before connecting; null
     * falls back to the file.encoding property.
     */
    private String currentCharsetName = null;

    /**
     * Set true only when connect's first read returns non-empty text; close and failed connects
     * leave it false.
     */
    private boolean connected = false;

    /**
     * Channel, session and the four stream fields are created in connect and released by close;
     * reader and writer stay null until a connect gets that far.
     */
    private Channel channel = null;

    private Session session = null;

    private OutputStream out = null;

    private InputStream in = null;

    private BufferedReader reader = null;

    private PrintWriter writer = null;

    /**
     * Idle read limit in milliseconds. The readers reset their start time on every chunk, so
     * output that keeps arriving is never cut off by it.
     */
    private int soTimeout = 5 * MILLISSECONDS2SECOND;

    /**
     * Passed in milliseconds to session.connect.
     */
    private int connectTimeout = 5 * MILLISSECONDS2SECOND;

    /**
     * Kept for reConnect and for log lines.
     */
    private String host = ""; // 主机地址

    //sftp/ssh的host key，用于认证主机的合法性。
    //如果该值不为空，则将验证hostKey。否则不验证hostKey。
    private String hostKey = null;

    /**
     * Overwritten by each four-argument connect; the three-argument connect and reConnect reuse
     * whatever port was stored last.
     */
    private int port = 22; // 端口

    private String userName = ""; // 用户名

    /**
     * connect stores the caller's buffer by reference, and the key-file overload and the reconnect
     * paths authenticate with it.
     */
    private StringBuffer passkey = new StringBuffer(); // 密码

    /**
     * 登陆模式
     */
    private int loginMode = 0;

    /**
     * 连接，使用当前端口
     * 
     * @param hostIp
     * @param userAccounts
     * @param userPassword
     * @throws LegoCheckedException
     */
    public void connect(String hostIp, String userAccounts,
            StringBuffer userPassword) throws LegoCheckedException {
        // Reuses the stored port, so after a connect on another port this one targets that port
        // too.
        connect(hostIp, port, userAccounts,
                userPassword);
    }

    /**
     * 连接
     * 
     * @param hostIp
     * @param hostPort
     * @param userAccount
     * @param userPassword
     * @param loginTimeOut 登录超时(秒)
     * @param respTimeOut 响应超时(秒)
     * @throws LegoCheckedException
     */
    public void connect(String hostIp, int hostPort, String userAccount,
            StringBuffer userPassword, long loginTimeOut, long respTimeOut)
            throws LegoCheckedException {
        // The cast applies before the multiplication, so 30 seconds becomes (int) 30 * 1000 =
        // 30000 ms.
        this.connectTimeout = (int) loginTimeOut * MILLISSECONDS2SECOND;
        this.soTimeout = (int) respTimeOut * MILLISSECONDS2SECOND;
        connect(hostIp, hostPort, userAccount, userPassword);
    }

    /**
     * 连接，使用当前保存的密码，私钥参数未使用
     * 
     * @param hostIp
     * @param hostPort
     * @param userAccount
     * @param rsaPrivateKey
     * @param keyFilePass
     * @throws LegoCheckedException
     */
    public void connect(String hostIp, int hostPort, String userAccount,
            String rsaPrivateKey, String keyFilePass)
            throws LegoCheckedException {
        // The key arguments are ignored; login uses the password stored by the last connect, or
        // the initial empty buffer if none has run.
        connect(hostIp, hostPort, userAccount, this.passkey);
    }

    /**
     * 连接
     * 
     * @param hostIp
     * @param hostPort
     * @param userAccount
     * @param userPassword
     * @param rsaPrivateKey
     * @param loginTimeOut 登录超时(秒)
     * @param respTimeOut 响应超时(秒)
     * @throws LegoCheckedException
     */
    public void connect(String hostIp, int hostPort, String userAccount,
            StringBuffer userPassword, String rsaPrivateKey, long loginTimeOut,
            long respTimeOut) throws LegoCheckedException {
        // rsaPrivateKey is not read; only the two timeouts are applied before delegating.
        this.connectTimeout = (int) loginTimeOut * MILLISSECONDS2SECOND;
        this.soTimeout = (int) respTimeOut * MILLISSECONDS2SECOND;
        connect(hostIp, hostPort, userAccount, userPassword);
    }

    /**
     * 连接
     * 
     * @param hostIp
     * @param hostPort
     * @param userAccount
     * @param userPassword
     * @param rsaPrivateKey
     * @param keyFilePass
     * @param loginTimeOut 登录超时(秒)
     * @param respTimeOut 响应超时(秒)
     * @param loginModes 登陆模式
     * @throws LegoCheckedException
     */
    public void connect(String hostIp, int hostPort, String userAccount,
            StringBuffer userPassword, String rsaPrivateKey,
            StringBuffer keyFilePass, long loginTimeOut, long respTimeOut,
            int loginModes) throws LegoCheckedException {
        // loginMode is only stored here, because the delegated connect does not read it.
        this.connectTimeout = (int) loginTimeOut * MILLISSECONDS2SECOND;
        this.soTimeout = (int) respTimeOut * MILLISSECONDS2SECOND;
        this.loginMode = loginModes;
        connect(hostIp, hostPort, userAccount, userPassword);
    }

    /**
     * 初始化Jsch对象
     * 
     * @param ip
     *            sftp/ssh服务器IP
     * @param hostKey
     *            sftp/ssh的hostkey，如果该值不为空，则将其作为该IP的已知主机公钥。
     * @return 新创建的Jsch对象
     * @throws LegoCheckedException
     */
    private static JSch initJsch(String ip, String hostKey) {
        // Returns a JSch with at most one known host entry; with no host key, host key checking is
        // later turned off instead.
        JSch jsch = new JSch();
        // 可以验证 主机公钥
        InputStream in = null;
        // Only a non-null, non-empty hostKey loads a known host entry, and the same condition
        // selects the StrictHostKeyChecking value in connect.
        if (null != hostKey && !"".equals(hostKey)) {
            // 根据hostkey是否为null，决定是否验证hostkey
            LOG.info("hostKey will be validate hostKey=" + hostKey + " ,ip="
                    + ip);
            // Builds one known_hosts line of the form "ip ssh-rsa key", so the entry describes an
            // RSA key stored under exactly the host string later passed to getSession.
            StringBuffer buffer = new StringBuffer();
            buffer.append(ip);
            buffer.append(" ");
            buffer.append("ssh-rsa");
            buffer.append(" ");
            buffer.append(hostKey);
            try {
                in = new ByteArrayInputStream(buffer.toString().getBytes(
                        "UTF-8"));
                // A key that JSch cannot parse raises JSchException here, which is turned into
                // error 571904.
                jsch.setKnownHosts(in);
            } catch (UnsupportedEncodingException e) {
                LOG.error("get hostkey info error" + e.getMessage());
                throw new LegoCheckedException(571904L);
            } catch (JSchException e) {
                LOG.error(ip
                        + "-The sftp server hostkey was not accepted by the verifier callback!");
                throw new LegoCheckedException(571904L);
            } finally {
                // The byte stream is closed in every outcome; a failure to close is only logged.
                if (null != in) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        LOG.error("IOException error");
                    }
                }
            }
        } else {
            LOG.info("hostKey is null, hostKey will not be validate");
        }
        return jsch;
    }

    /**
     * 连接
     * 
     * @param hostIp
     * @param hostPort
     * @param userAccounts
     * @param userPassword
     * @throws LegoCheckedException
     */
    public void connect(String hostIp, int hostPort, String userAccounts,
            StringBuffer userPassword) throws LegoCheckedException {
        // Cleared first so any failure below leaves the connector reporting not connected.
        this.connected = false;
        this.host = hostIp;
        this.port = hostPort;
        this.userName = userAccounts;
        // The caller's buffer is stored by reference, not copied.
        this.passkey = userPassword;
        try {
            LOG.info("hostKey will be validate userName=" + userName
                    + " ,host=" + host + " ,port=" + port);
            // The host key is read at this point, so setHostKey affects only later connects.
            JSch jsch = initJsch(host, hostKey);

            // Error 571904 from initJsch or this null check is caught below and rethrown with its
            // code unchanged.
            session = jsch.getSession(userName, host, port);
            if (session == null) {
                throw new LegoCheckedException(571904L);
            }

            // Both directions are limited to aes256-ctr and hmac-sha2-256; a server offering
            // neither fails key exchange, which surfaces through the generic catch as 660010.
            session.setConfig("cipher.c2s",
                    "aes256-ctr");
            session.setConfig("mac.c2s",
                    "hmac-sha2-256");
            session.setConfig("cipher.s2c",
                    "aes256-ctr");
            session.setConfig("mac.s2c",
                    "hmac-sha2-256");
            session.setConfig("CheckCiphers",
                    "aes256-ctr");

            session.setPassword(passkey.toString());
            // With a pinned key, "yes" makes a missing or mismatched server key fail the connect;
            // otherwise "no" accepts any server key.
            session.setConfig("StrictHostKeyChecking",
                    (null != hostKey && !"".equals(hostKey)) ? "yes" : "no");
            session.connect(this.connectTimeout);

            // Opens a shell channel with a vt102 terminal, so the device echoes terminal control
            // sequences, which the strip constants deal with.
            channel = session.openChannel("shell");
            // 创建虚拟终端
            ((ChannelShell) channel).setPtyType("vt102");
            channel.connect();
            // Both the session and the channel must report connected; otherwise error 527.
            boolean isAuthenticated = session.isConnected()
                    && channel.isConnected();
            if (!isAuthenticated) {
                throw new LegoCheckedException(527L);
            }
            LOG.info("hostKey will be validate session.isConnected()="
                    + session.isConnected() + " ,channel.isConnected()="
                    + channel.isConnected());
            in = ((ChannelShell) channel).getInputStream();
            out = ((ChannelShell) channel).getOutputStream();

            // The reader uses the chosen charset, but the writer always uses file.encoding.
            if (null != currentCharsetName) {
                reader = new BufferedReader(new InputStreamReader(in,
                        currentCharsetName));
            } else {
                reader = new BufferedReader(new InputStreamReader(in,
                        System.getProperty("file.encoding")));
            }
            writer = new PrintWriter(new OutputStreamWriter(out,
                    System.getProperty("file.encoding")));
            // Reads the login banner up to the prompt with whatever cliPromptRegexs are set. It
            // can throw 530 or a timeout, and an empty reply leaves connected false without an
            // error.
            String reString = getResult(false);

            if ("".equals(reString)) {
                this.connected = false;
            } else {
                this.connected = true;
            }
        } catch (SocketTimeoutException e) {
            close();
            throw new LegoCheckedException(517L);
        } catch (LegoCheckedException e) {
            throw new LegoCheckedException(e.getErrorCode());
        } catch (RuntimeException e) {
            close();
            throw new LegoCheckedException(527L);
        } catch (IOException e) {
            this.connected = false;
            LOG.error(host
                    + "-The ssh server hostkey was not accepted by the verifier callback!");
            throw new LegoCheckedException(660010L);
        } catch (Exception e) {
            close();
            throw new LegoCheckedException(660010L);
        }
    }

    /**
     * 重新连接
     * 
     * @throws LegoCheckedException
     */
    public void reConnect() throws LegoCheckedException {
        // Closes only when currently connected; the following connect uses the stored host, user,
        // password and port.
        if (connected) {
            close();
            this.connected = false;
        }
        connect(this.host, this.userName, this.passkey);
    }
    
    /**
     * Always closes first, then makes one attempt; a failure goes to tryAgain, which retries only
     * timeouts.
     */
    public void reConnectOneKeyCollect() throws LegoCheckedException {
        LOG.info("step in ssh reConnectOneKeyCollect.");
        close();
        this.connected = false;
        // Counts the first attempt as 1 for tryAgain.
        int times = 1;
        try{
            connect(this.host, this.userName, this.passkey);
        } catch (LegoCheckedException e) {
            tryAgain(e, times);
        }
    }
    
    /**
     * Recursive retry. For example, counter 1 fails and it retries with 2, and so on through 9; a
     * failure at 9 exceeds 8 and is rethrown, giving 9 attempts in all. The one-second sleep runs
     * only after a nested attempt returns normally, once per level as the recursion unwinds; a
     * rethrow skips it.
     */
    private void tryAgain(LegoCheckedException e, int times) {
        if (e.getErrorCode() != NUMBER_FIVE_HUNDRED_AND_SEVENTEEN) {
            throw e;
        } else if (times > NUMBER_EIGHT) {
            throw e;
        } else {
            times = times + 1;
            try {
                LOG.error("stelnet : reConnectOneKeyCollect try again times "
                        + times);
                close();
                this.connected = false;
                connect(this.host, this.userName, this.passkey);
            } catch (LegoCheckedException sub) {
                tryAgain(sub, times);
            }
            try {
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e1) {
                LOG.error("stelnet : reConnectOneKeyCollect" + e);
            }
        }
    }

    /**
     * 执行没有返回的命令
     * 
     * @param command
     */
    public void executeNoResultCommand(String command) {
        // The reply is not read, so it stays in the stream and becomes the start of the next
        // command's result.
        writer.print(command + "\n");
        writer.flush();
        try {
            TimeUnit.MILLISECONDS.sleep(SLEEPTIME);
        } catch (InterruptedException e) {
            LOG.error("InterruptedException", e);
        }
    }

    /**
     * Passes null patterns, which replaces any list set by an earlier call.
     */
    public String executeCommand(String command) throws IOException {
        return executeCommand(command, null);

    }
    
    public String executeCommand(String command, List<String> cliPromptRegexss)
            throws IOException {
        setCliPromptRegexs(cliPromptRegexss);
        // Splits on CRLF only; a string joined with bare LF goes out as one write holding several
        // lines. Each piece is trimmed and run in order, and the trimmed replies are joined with
        // no separator.
        String[] commands = command.split("\r\n");
        return executeCommand(commands);
    }
    
    /**
     * Same splitting as executeCommand, but each piece is read with getResult4OnekeyCollect, which
     * returns partial output on idle timeout.
     */
    public String executeCommandOnekeyCollect(String command, List<String> cliPromptRegexss) throws IOException {
        setCliPromptRegexs(cliPromptRegexss);
        String[] commands = command.split("\r\n");
        return executeCommand4OnekeyCollect(commands);
    }
    
    public String executeCommand(String command, long respTimeOut)
            throws IOException {
        // The new read timeout stays in effect for every later command.
        setSoTimeout((int) respTimeOut * MILLISSECONDS2SECOND);
        return executeCommand(command, null);
    }
    
    public String executeCommand(String command, List<String> cliPromptRegexss,
            long respTimeOuts) throws IOException {
        // Sets the patterns and timeout; the delegated call sets the same patterns again.
        setCliPromptRegexs(cliPromptRegexss);
        setSoTimeout((int) respTimeOuts * MILLISSECONDS2SECOND);
        return executeCommand(command, cliPromptRegexss);
    }
    
    private String executeCommand4OnekeyCollect(String[] commands) throws IOException {
        StringBuilder result = new StringBuilder();
        for (String commandtemp : commands) {
            // A piece that is empty after trimming still sends a bare newline and waits for a
            // reply.
            String command = commandtemp;
            command = command.trim();
            String resp = "";

            resp = executeOneCommand4OnekeyCollect(command);
            result.append(resp);
        }
        return result.toString();
    }

    private String executeCommand(String[] commands) throws IOException {
        StringBuilder result = new StringBuilder();
        for (String commandtemp : commands) {
            String command = commandtemp;
            command = command.trim();
            String resp = "";

            resp = executeOneCommand(command);
            result.append(resp);
        }
        return result.toString();
    }
    
    /**
     * Turns CR and LF into underscores so logged values stay on one log line; null becomes the
     * empty string.
     */
    private String getcleanedMessage(String message) {
        if (message == null) {
            return "";
        }
        message = message.replace('\n',
                '_').replace(
                '\r', '_');
        return message;
    }
    
    /**
     * 执行一条命令(一键式收集)
     * 
     * @param command
     * @return
     * @throws IOException
     */
    private String executeOneCommand4OnekeyCollect(String command) throws IOException {
        String result = "";
        String reComd = "";
        boolean isUpdateLoc = false;
        try {
            command = command.trim();
            // 屏蔽密钥
            if (command
                    .contains("anti-ddos packet-capture key")) {
                // Only the logged copy is masked. For example, "x anti-ddos packet-capture key
                // abc" is logged as "x anti-ddos packet-capture key ***", while the device still
                // receives the full command.
                reComd = getcleanedMessage(command.substring(0,
                        command.indexOf("anti-ddos packet-capture key")))
                        + "anti-ddos packet-capture key" + " ***";
            } else {
                reComd = getcleanedMessage(command);
            }
            // Start time for the elapsed milliseconds logged after the reply has been read.
            long start = System.currentTimeMillis();
            LOG.debug("hostAddress=" + this.host + "; command="
                    + getcleanedMessage(reComd));
            writer.print(command + "\n");
            writer.flush();
            // Any command containing "update local" switches the reader to wait for update success
            // or failure text rather than a prompt.
            if (command.contains("update local")) {
                isUpdateLoc = true;
            }
            result = getResult4OnekeyCollect(isUpdateLoc);
            LOG.info("==ssh==exec command : [" + reComd + "] use"
                    + (System.currentTimeMillis() - start));
            LOG.info("==ssh==exec command sotimeout : " + this.soTimeout
                    + " , result length : " + result.length());
        } catch (IOException e) {
            LOG.error("hostAddress=" + this.host + "; port=" + this.port
                    + "; username=" + getcleanedMessage(this.userName)
                    + "; command=" + getcleanedMessage(reComd), e);
            // Any read failure closes the connection before rethrowing, so the caller must
            // reconnect.
            close();
            throw e;
        }
        return result.trim();
    }
    
    /**
     * 执行一条命令
     * 
     * @param command
     * @return
     * @throws IOException
     */
    private String executeOneCommand(String command) throws IOException {
        String result = "";
        String reComd = "";
        boolean isUpdateLoc = false;
        try {
            command = command.trim();
            // 屏蔽密钥，以便打印日志时不泄露
            if (command
                    .contains("anti-ddos packet-capture key")) {
                reComd = getcleanedMessage(command.substring(0,
                        command.indexOf("anti-ddos packet-capture key")))
                        + "anti-ddos packet-capture key" + " ***";
            } else {
                reComd = getcleanedMessage(command);
            }
            LOG.debug("hostAddress=" + this.host + "; command="
                    + getcleanedMessage(reComd));
            writer.print(command + "\n");
            writer.flush();
            if (command.contains("update local")) {
                isUpdateLoc = true;
            }
            // Unlike the one-key path, this read can throw SocketTimeoutException when the channel
            // drops or the output stays idle.
            result = getResult(isUpdateLoc);
        } catch (IOException e) {
            LOG.error("hostAddress=" + this.host + "; port=" + this.port
                    + "; username=" + getcleanedMessage(this.userName)
                    + "; command=" + getcleanedMessage(reComd), e);
            close();
            throw e;
        }
        return result.trim();
    }

    /**
     * Same as executeCommand(command): null prompt patterns and the current timeout.
     */
    public String executeCommandExt(String command) throws IOException {
        return executeCommand(command, null);
    }

    /**
     * 设置连接超时时间
     * 
     * @param timeout
     */
    public void setConnectTimeout(int timeout) {
        // Value in milliseconds; negative values are ignored and the previous timeout is kept.
        if (timeout >= 0) {
            this.connectTimeout = timeout;
        }
    }

    /**
     * 设置Read超时时间
     * 
     * @param timeout
     */
    public void setSoTimeout(int timeout) {
        if (timeout >= 0) {
            this.soTimeout = timeout;
        }
    }
    /**
     * 获取命令执行结果
     * 
     * @param isUpdateLoc 是否为升级命令
     * @return
     * @throws IOException
     */
    private String getResult(boolean isUpdateLoc) throws IOException {
        // Polls the reader every 100 ms. Each chunk goes into bufferx and result is rebuilt from
        // it until the last line shows the reply is complete; then paging echoes are cut and the
        // text is returned.
        String result = "";
        StringBuffer bufferx = new StringBuffer();
        char[] buf = new char[8192];
        String tmp = "";
        int read = 0;
        int index = 0;
        int index1 = 0;
        int index2 = 0;
        boolean isMore = false;
        long startTime = System.currentTimeMillis();
        while (true) {
            // 通道已断开
            if (!channel.isConnected()) {
                LOG.info("+++++++++++channel.isConnected() : " + result);
                throw new SocketTimeoutException("Read timed out");
            }
            LOG.info("==========channel.isConnected() : "+channel.isConnected());
            LOG.info("==========channel.isConnected() : " + result);
            // ready() does not block, so the loop can check the channel and the idle timer between
            // chunks.
            if (reader.ready()) {
                startTime = System.currentTimeMillis();
                read = reader.read(buf);
                // End of stream is raised as IOException carrying the text read so far.
                if (read == -1) {
                    throw new IOException(result);
                }
                // Builds a string from the whole buffer but keeps only the first read characters,
                // which drops leftovers from earlier, longer reads.
                tmp = new String(buf).substring(0, read);
                bufferx.append(tmp);
                // Once bufferx reaches 1,000,000 characters, result is not rebuilt from it, so the
                // text returned is result as last assigned.
                if (bufferx.length() >= 1000000) {
                    try {
                        result = result.replace(MORE_FLAG,
                                "");
                        result = result.replace(MORE,
                                "");
                    } catch (Exception e) {
                        LOG.error("Exception error", e);
                    }
                    LOG.info("getResult : collect command output length too long : "
                            + bufferx.length());
                } else {
                    result = bufferx.toString();
                    // With no non-empty line yet, the loop keeps reading.
                    String lastLine = SouthUtil.getLastNotEmptyLine(result);// 取最后一行字符串
                    if (null == lastLine) {
                        continue;
                    }
                    if (isUpdateLoc) {
                        LOG.info("isUpdateLoc result : " + result);
                        String lastTwoLines = SouthUtil.getLastTwoLine(result);
                        if (lastTwoLines.toLowerCase(Locale.getDefault()).contains(
                                "the target version is in use")) {
                            // Runs before failMark is computed, so "the target version is in use"
                            // still ends the wait while the logged word Error becomes Info in the
                            // result.
                            result = result.replace("Error", "Info");
                        }
                        // Either a success or a failure marker ends the wait; the method does not
                        // tell them apart, so the caller must inspect the text.
                        boolean sucMark = lastTwoLines.toLowerCase(Locale.getDefault())
                                .contains("update succeeded")
                                || result
                                        .contains("Update location identification signature database success");

                        boolean failMark = lastTwoLines.toLowerCase(Locale.getDefault())
                                .startsWith("error")
                                || result.contains("no need update")
                                || result
                                        .contains("the same as current database")
                                || result
                                        .contains("remain space of CF card is less than")
                                || result
                                        .contains("the target version is in use");
                        if (!sucMark && !failMark) {
                            LOG.info("waiting for update finished : " + result);
                            continue;
                        }
                        LOG.info("update finished : " + result);
                    } else if (0 != SouthUtil.getEndTag(lastLine)) {
                        // 密码即将过期
                        if (2 == SouthUtil.getEndTag(lastLine)) {
                            // Reached only for a non-zero end tag; when getEndTag returns 0 the
                            // prompt checks are skipped and the current text is returned at once.
                            // Tag 2 aborts with 530, which propagates as an unchecked exception
                            // through methods that declare only IOException.
                            throw new LegoCheckedException(
                                    530L);
                        } else {
                            if (result.trim().endsWith(MORE)) {
                                isMore = true;
                                // Only result is trimmed, while bufferx keeps the marker line, so
                                // the next rebuild brings it back and the strip pass below has to
                                // remove it.
                                result = cutLastLine(result);
                                try {
                                    TimeUnit.MILLISECONDS.sleep(NUMBER_HUNDRED);
                                } catch (InterruptedException e) {
                                    LOG.error("Exception error", e);
                                }
                                // A single space asks the device for the next page.
                                writer.print(" ");
                                writer.flush();
                                continue;
                            }
                            // 等待命令提示符
                            if (!SouthUtil.isRegexMatched(lastLine, cliPromptRegexs)) {
                                // Keeps reading until the last line matches one of the patterns,
                                // so a prompt the patterns miss runs on until the idle timeout.
                                continue;
                            }
                        }
                    }
                }
                // 截取结果，去掉分页回显
                if (isMore) {
                    // Cuts from the character before a flag through the end of the next flag. For
                    // "ab", F, "cd", F, "ef" it keeps "a" + "ef". A flag with no later partner
                    // stays in place.
                    index = result.indexOf(MORE_FLAG);
                    while (index > 0) {
                        tmp = result.substring(0, index - 1);
                        index1 = MORE_FLAG.length();
                        index2 = result.indexOf(MORE_FLAG, index + index1);
                        if (index2 > index) {
                            result =
                                    tmp + result.substring(index2 + index1);
                        } else {
                            break;
                        }
                        index = result.indexOf(MORE_FLAG);
                    }
                    try {
                        // The form followed by two spaces is removed first so that those spaces go
                        // too.
                        result = result.replace(
                                MORE + "  ",
                                "");
                        result = result.replace(MORE,
                                "");
                    } catch (Exception e) {
                        LOG.error("Exception error", e);
                    }
                }
                return result;
            }
            // 处理读超时
            if ((System.currentTimeMillis() - startTime) > soTimeout) {
                throw new SocketTimeoutException("Read timed out");
            }
            try {
                TimeUnit.MILLISECONDS.sleep(NUMBER_HUNDRED);
            } catch (InterruptedException e) {
                LOG.error("Exception error", e);
            }
        }
    }

    /**
     * 删除最后一行
     * 
     * @param input
     * @return
     */
    private String cutLastLine(String input) {
        // Keeps everything up to and including the last newline; input with no newline is returned
        // unchanged.
        int index = input.lastIndexOf("\n");
        if (index != -1) {
            input = input.substring(0, index + 1);
        }
        return input;
    }

    /**
     * 是否连接
     * 
     * @return
     */
    public boolean isConnected() {
        return this.connected;
    }

    /**
     * 获取提示符(用于回车)
     * 
     * @return
     */
    public String getPrompt() {
        // Sends a newline, waits 100 ms, then does one blocking read of up to 50 characters. It
        // returns them trimmed, possibly only part of the prompt, or null if the read yields
        // nothing; an IOException becomes 103.
        String prompt = null;
        writer.print("\n");
        writer.flush();
        try {
            TimeUnit.MILLISECONDS.sleep(NUMBER_HUNDRED);
        } catch (InterruptedException e) {
            LOG.error("InterruptedException error", e);
        }
        int read = 0;
        char[] buf = new char[50];
        try {
            read = reader.read(buf);
        } catch (IOException e) {
            throw new LegoCheckedException(
                    103L);
        }

        if (read > 0) {
            prompt = new String(buf).substring(0, read).trim();
        }
        return prompt;
    }

    /**
     * 关闭连接
     */
    public void close() {
        // Each resource is released in its own try so one failure does not stop the rest; the
        // fields keep their references, so later reads hit closed streams.
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            LOG.error("Exception error");
        }

        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
            LOG.error("Exception error");
        }

        try {
            if (session != null) {
                session.disconnect();
            }
        } catch (IllegalStateException e) {
            LOG.error("Exception error", e);
        }

        try {
            if (channel != null) {
                channel.disconnect();
            }
        } catch (Exception e) {
            LOG.error("Exception error", e);
        }
        this.connected = false;
    }

    /**
     * Like getResult, but it never checks the channel, stops on the size limit and on idle timeout
     * with partial text, and always strips the paging and wrap markers. It throws a timeout only
     * when nothing but whitespace arrived.
     */
    private String getResult4OnekeyCollect(boolean isUpdateLoc) throws IOException {
        String result = "";
        StringBuffer bufferx = new StringBuffer();
        char[] buf = new char[8192];
        String tmp = "";
        int read = 0;
        int index = 0;
        int index1 = 0;
        int index2 = 0;
        boolean isMore = false;
        long startTime = System.currentTimeMillis();
        while (true) {
            if (reader.ready()) {
                // 有数据，重新计算超时
                startTime = System.currentTimeMillis();
                read = reader.read(buf);
                if (read == -1) {
                    throw new IOException(result);
                }
                tmp = new String(buf).substring(0, read);
                bufferx.append(tmp);
                // At the limit it stops reading; the text returned is result as last assigned,
                // which excludes the chunk that crossed it.
                if (bufferx.length() >= 1000000) {
                    try {
                        result = result.replace(MORE_FLAG,
                                "");
                        result = result.replace(MORE,
                                "");
                    } catch (Exception e) {
                        LOG.error("Exception error", e);
                    }
                    LOG.info("collect command output length too long : " + bufferx.length());
                    break;
                } else {
                    result = bufferx.toString();
                    String lastLine = SouthUtil.getLastNotEmptyLine(result);// 取最后一行字符串
                    if (null == lastLine) {
                        continue;
                    }
                    if (isUpdateLoc) {
                        LOG.info("isUpdateLoc result : " + result);
                        String lastTwoLines = SouthUtil.getLastTwoLine(result);
                        if (lastTwoLines.toLowerCase(Locale.getDefault()).contains(
                                "the target version is in use")) {
                            result = result.replace("Error", "Info");
                        }
                        boolean sucMark = lastTwoLines.toLowerCase(Locale.getDefault())
                                .contains("update succeeded")
                                || result
                                        .contains("Update location identification signature database success");

                        boolean failMark = lastTwoLines.toLowerCase(Locale.getDefault())
                                .startsWith("error")
                                || result.contains("no need update")
                                || result
                                        .contains("the same as current database")
                                || result
                                        .contains("remain space of CF card is less than")
                                || result
                                        .contains("the target version is in use");
                        if (!sucMark && !failMark) {
                            LOG.info("waiting for update finished : " + result);
                            continue;
                        }
                        LOG.info("update finished : " + result);
                        // In update mode any success or failure marker ends reading, as in
                        // getResult.
                        break;
                    } else if (0 == SouthUtil.getEndTag(lastLine) && isEndSpec(lastLine)) {
                        LOG.info("getOnekeyResult  lastLine : " + lastLine);
                        break;
                    } else {
                        // 密码即将过期
                        if (2 == SouthUtil.getEndTag(lastLine)) {
                            LOG.info("getOnekeyResult  PASSWORD_IS_EXPIRE : 2");
                            // Tag 2 aborts with 530 here as well, before the login failure and
                            // prompt checks.
                            throw new LegoCheckedException(
                                    530L);
                            // 登录失败
                        } else if (!isConnected()
                                && (result.contains(LOGIN_FAIL) || result
                                        .contains(LOGIN_FAIL_EXT))) {
                            LOG.info("getOnekeyResult  LOGIN_FAIL : Login failed");
                            // Login failure text stops reading only while not connected, and the
                            // text is returned to the caller.
                            break;
                        } else {
                            if (result.trim().endsWith(MORE)) {
                                // The page marker line is dropped and a space is sent, as in
                                // getResult; the marker returns on the next rebuild from bufferx
                                // and is stripped after the loop.
                                isMore = true;
                                // 去掉MORE行并发送空格翻页
                                result = cutLastLine(result);
                                try {
                                    TimeUnit.MILLISECONDS.sleep(NUMBER_HUNDRED);
                                } catch (InterruptedException e) {
                                    LOG.error("Exception error", e);
                                }
                                writer.print(" ");
                                writer.flush();
                                continue;
                            }
                            // 等待命令提示符
                            if (SouthUtil.isRegexMatched(lastLine, cliPromptRegexs) && isEndSpec(lastLine)) {
                                // A prompt ends reading only when it matches a pattern and
                                // contains no arrow, which the zero end tag branch also requires.
                                LOG.info("getOnekeyResult  cliPromptRegexs end : " + cliPromptRegexs );
                                break;
                            }
                        }
                    }
                }
            } else {// 数据未拿到
                // The idle wait uses <=, so reading stops only once soTimeout has strictly passed
                // since the last chunk.
                if (System.currentTimeMillis() - startTime <= soTimeout) {
                    try {
                        TimeUnit.MILLISECONDS.sleep(NUMBER_HUNDRED);
                    } catch (InterruptedException e) {
                        LOG.error("Exception error", e);
                    }
                    continue;
                }
                // 时间超时后，如果结果为空，则抛出超时异常，如果不为空，则中止读取，提取当前已获取结果再进行下一步分析
                if(result.trim().equals("")) {
                    throw new SocketTimeoutException(
                            "Connect timed out");
                } else {
                    LOG.info("collect command output timeout, the result length :" + result.length() + "soTimeout is :" + soTimeout); 
                    // 已有数据则跳出循环
                    break;
                }
            }
        }
        // 截取结果，去掉分页回显
        if (isMore) {
            // Same cut as in getResult, but any exception from the index arithmetic is logged and
            // the text is kept.
            index = result.indexOf(MORE_FLAG);
            try {
                while (index > 0) {
                    tmp = result.substring(0, index - 1);
                    index1 = MORE_FLAG.length();
                    index2 = result.indexOf(MORE_FLAG, index + index1);
                    if (index2 > index) {
                        result = tmp + result.substring(index2 + index1);
                    } else {
                        break;
                    }
                    index = result.indexOf(MORE_FLAG);
                }
            } catch (Exception e1) {
                LOG.error("Exception error", e1);
            }
        }

        // Runs whether or not paging happened; the blank-prefixed wrap form goes before the bare
        // one so its space goes with it.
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
     * 最后一行是否不含箭头符号，即可作为结束行
     * @param lastLine
     * @return
     */
    private boolean isEndSpec(String lastLine) {
        // A line counts as an end line only if it has no arrow; since "-->" contains "->" and
        // "<--" contains "<-", any line containing "->" or "<-" fails.
        return !lastLine
                .contains("-->")
                && !lastLine
                        .contains("<--")
                 && !lastLine
                        .contains("->")
                && !lastLine
                        .contains("<-");
    }
    
    

    /**
     * Only stored and returned; nothing else in the connector reads it.
     */
    public void setLoginMode(int loginMode) {
        this.loginMode = loginMode;
    }

    public int getLoginMode() {
        return loginMode;
    }

    /**
     * Takes effect on the next connect, when the reader is built; an open connection keeps its
     * charset.
     */
    public void setCurrentCharsetName(String charsetName) {
        currentCharsetName = charsetName;
    }

    public String getCurrentCharsetName() {
        return currentCharsetName;
    }
    
    /**
     * Shared by both readers until the next execute call replaces it.
     */
    private void setCliPromptRegexs(List<String> cliPromptRegexs) {
        this.cliPromptRegexs = cliPromptRegexs;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }
    
    /**
     * @return the passkey
     */
    public StringBuffer getPasskey() {
        // Returns the stored buffer itself, so changes made through it alter the password used by
        // reConnect.
        return passkey;
    }

    /**
     * Read at the next connect; a non-empty key turns on host key checking against it.
     */
    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public String getHostKey() {
        return hostKey;
    }
}
