/*
 * Keeps one cached Telnet or SSH connection per instance for the device described by a TelnetPara,
 * and runs command batches over it. The two public exec methods take the instance lock, pause 20
 * ms, and choose Telnet when the protocol type is 0 and SSH otherwise. They then hand off to a
 * private exec method, which first gets a connection from getTelnetConnect or getSshConnect; these
 * reuse the cached connector unless the login details changed or a probe fails. The connector
 * fields, the login parameters and the occupy flag are shared state, and every public method
 * guards them with the same lock. Failures reach callers as LegoCheckedException, with codes
 * translated by throwException.
 */
package com.huawei.atic.secne.service.impl;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.comm.south.ssh.Ssh2Connector;
import com.huawei.atic.comm.south.telnet.TelnetConnector;
import com.huawei.atic.south.model.TelnetPara;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 执行命令行链接池工具类
 */
public final class ExcmdConnectUtil {

    /**
     * 日志打印.
     */
    private static transient Log logger = LogFactory
            .getInstance(Module.ATIC_CBB_SECNE);

    /** 数字1000. */
    private static final int NUMBER_ONETHOUSAND = 1000;

    /** 登录使用参数. */
    private TelnetPara telnetPara;
    /** 连接类型为telnet连接池. */
    private TelnetConnector connector;
    /** ssh连接参数. */
    private Ssh2Connector ssh2Connector;

    /**
     * 可重入锁 1、在进入和退出重入锁代码块时，需要获得和释放锁。一种获得锁和释放锁的方式是在finally块中释放锁，这是释放锁的推荐方式
     * 3、int getHoldCount()：获取当前线程保持此锁的个数，也就是调用lock()方法的次数。
     * 4、int getQueueLength()：获取正在等待此锁的线程数。意思是，有多少个线程在等待lock()的返回
     * 5、boolean hasQueuedThreads() 查询是否有线程在等待此锁
     * 6、boolean hasQueuedTrhread(Thread thread)
     * 查询指定线程是否正在等待获取此锁。在这个例子中如果thread线程准备去得到此锁，则该方法返回true。
     * 7、boolean isFair() 判断是不是公平锁。什么是公平锁呢？
     * 在获得锁的时候，如果这个锁的等待队列中已经有线程在等待，那么当前线程就会进入等待队列中；那么就说明是公平锁；否则那些在等待队列中排队等候的线程全都吃干抹净了。
     * ReentrantLock lock = new ReentrantLock(); 默认是不公平锁
     * ReentrantLock lock = new ReentrantLock(true);这个参数很明显是指定是否获得公平所
     * 8、 boolean isLocked() 判断锁是否被任何线程获取
     * 6、 boolean isHeldByCurrentThread 判断锁是否被当前线程获取了
     */
    private ReentrantLock lock = new ReentrantLock();

    /** <占用标识>. */
    private boolean occupyFlag;

    /**
     * 构造方法
     * @param telPara
     *            登录使用参数
     */
    public ExcmdConnectUtil(TelnetPara telPara) {
        // Only stores the parameters; no connection is opened here, and the first exec call
        // creates the connector lazily.
        this.telnetPara = telPara;
    }

    /**
     * 执行cmds命令，并以regexs为提示符
     * @param cmds
     *            指令命令集合
     * @param regexs
     *            提示符命令集
     * @param soTimeout
     *            run时间
     * @param isExeReturn
     *            执行return
     * @return 返回结果
     */
    public List<String> execCmdWithRegex(List<String> cmds,
            List<String> regexs, int soTimeout, boolean isExeReturn) {
        // The lock is held for the whole batch, so two callers sharing this instance cannot
        // interleave commands on the cached connector; unlock sits in finally so an exception
        // still releases it.
        this.lock.lock();
        try {
            try {
                // A fixed 20 ms pause before each batch; if the thread is interrupted, the
                // interrupt is logged and swallowed and the batch still runs.
                Thread.sleep(20);
            } catch (InterruptedException e1) {
                logger.info("@ExecCmd, InterruptedException :" + e1.getMessage());
            }
            List<String> retCmdVal = null;
            try {
                String host = this.telnetPara.getNode().getIpAddress();
                int protocolType = this.telnetPara.getProtocolType();

                // Protocol type 0 selects Telnet; every other value goes to SSH.
                if (0 == protocolType) {
                    // 当前设备采用telnet,使用telnet的执行命令
                    retCmdVal = execTelnetCmdWithRegex(cmds, regexs,
                            this.telnetPara, host, soTimeout, isExeReturn);
                    logger.info("@ExecCmd,prepare use TELNET exec");
                } else {
                    // 当前设备采用SSH,使用SSH的执行命令
                    retCmdVal = execSshCmdWithRegex(cmds, regexs,
                            this.telnetPara, host, soTimeout, isExeReturn);
                }

            } catch (LegoCheckedException e) {
                // throwException always throws, so this path never reaches the return below; the
                // caller gets a new exception carrying only the translated code.
                throwException(this.telnetPara, e);

            }
            // Reached only on success, carrying the list built by the private exec method.
            return retCmdVal;
        } finally {
            this.lock.unlock();
        }

    }

    /**
     * <描述>执行命令(一键收集).
     * @param cmds
     *            命令
     * @param regexs
     *            结果含义
     * @param soTimeout
     *            超时时长
     * @param isExeReturn
     *            是否返回
     * @param isReConnect
     *            是否要重连
     * @return 返回结果集
     */
    public List<String> execCmdWithRegex4OneKeyCollect(List<String> cmds,
            List<String> regexs, int soTimeout, boolean isExeReturn, boolean isReConnect) {
        // Same lock, pause and protocol dispatch as execCmdWithRegex, but routed to the
        // one-key-collect variants, which also take isReConnect to decide whether the normal
        // timeout is restored afterwards.
        this.lock.lock();
        try {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e1) {
                logger.info("@ExecCmd, InterruptedException :" + e1.getMessage());
            }
            List<String> retCmdVal = null;
            try {
                String host = this.telnetPara.getNode().getIpAddress();
                int protocolType = this.telnetPara.getProtocolType();

                if (0 == protocolType) {
                    retCmdVal = execTelnetCmdWithRegex4OneKeyCollect(cmds,
                            regexs, this.telnetPara, host, soTimeout,
                            isExeReturn, isReConnect);
                    logger.info("@ExecCmd,prepare use TELNET exec");
                } else {
                    retCmdVal = execSshCmdWithRegex4OnekeyCollect(cmds,
                            regexs, this.telnetPara, host, soTimeout,
                            isExeReturn, isReConnect);
                }

            } catch (LegoCheckedException e) {
                // Same code translation as the plain exec path.
                throwException(this.telnetPara, e);
            }
            return retCmdVal;
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * 获取Telnet链接
     * @param telPoto
     *            登录参数
     * @param host
     *            设备ip
     * @param isExeReturn
     *            是否执行return
     * @return Telnet链接connect
     */
    private TelnetConnector getTelnetConnect(TelnetPara telPoto, String host,
            boolean isExeReturn) {
        // A cached Telnet connector is reused while its user, password and host address match the
        // current parameters; liveness is not checked here, only through the optional return probe
        // below.
        if (null != this.connector) {
            String connUser = this.connector.getUsername();
            StringBuffer connPwd = this.connector.getPasskey();
            String connIp = this.connector.getHostAddress().getHostAddress();

            String loginUser = telPoto.getLoginUser();
            // The stored password is decrypted so it can be compared as text with the connector's
            // passkey.
            StringBuffer loginPwd = DataProtectServiceConst
                    .sdpDecryptLocalBuffer(telPoto.getLoginPwd());
            // 第一中情况：当设备ip、密码或者用户名发生变化
            if (null != connUser && null != connPwd && null != connIp
                    && (!connUser.equals(loginUser)
                    || !connPwd.toString().equals(loginPwd.toString())
                    || !connIp.equals(host))) {
                // The mismatch test runs only when all three cached values are non-null; if any of
                // them is null, the old connector is kept even after a user or IP change.
                this.connector = createTelnetLoginConnect(telPoto, host);
            }

            // Sending return doubles as a liveness probe: any exception is taken as a dropped link
            // and a fresh login is made.
            if (isExeReturn) {
                // 是否执行return当前是否处于命令行提示符
                try {
                    this.connector.executeCommand("return");
                } catch (Exception e) {
                    // 获得连接的时候，当时是因为连接中断了，需要重新连接
                    this.connector = createTelnetLoginConnect(telPoto, host);
                    // The fresh connector is returned without being probed again.
                    return this.connector;
                }
            }
        } else {
            // 首次创建链接
            this.connector = createTelnetLoginConnect(telPoto, host);
        }
        return this.connector;
    }

    /**
     * 执行Telnet的命令
     * @param cmds
     *            指令命令集合
     * @param regexs
     *            提示符命令集
     * @param telPoto
     *            登录设备使用的信息
     * @param host
     *            设备ip
     * @param soTimeout
     *            <执行run里面的时间>
     * @param isExeReturn
     *            是否执行return状态
     * @return 返回执行回显内容集
     */
    private List<String> execTelnetCmdWithRegex(List<String> cmds,
            List<String> regexs, TelnetPara telPoto, String host,
            int soTimeout, boolean isExeReturn) {
        // 执行命令行的回显内容
        String res = "";
        List<String> retCmdVal = new ArrayList<>();
        // Obtained outside the try, so login failures from createTelnetLoginConnect propagate with
        // their own codes instead of going through the mapping below, and the finally block does
        // not run for them.
        this.connector = getTelnetConnect(telPoto, host, isExeReturn);
        try {
            if (soTimeout > 0) {
                // soTimeout is given in seconds and converted to milliseconds, e.g. 30 becomes
                // 30000; reConnect is called right after the timeout is set.
                this.connector.setSoTimeout(soTimeout * NUMBER_ONETHOUSAND);
                this.connector.reConnect();
            }
            // Zero runs the batch with whatever timeout the connector already has; a negative
            // value sends commands without collecting output, so the returned list stays empty.
            if (soTimeout >= 0) {
                // 循环执行预览下发的命令
                for (String cmd : cmds) {
                    res = this.connector.executeCommand(cmd, regexs);
                    // One entry per command, in order, so an index into the result matches the
                    // same index in cmds.
                    retCmdVal.add(res);
                }
            } else {
                for (String cmd : cmds) {
                    this.connector.executeNoResultCommand(cmd);
                }
            }
        } catch (LegoCheckedException e) {

            // Codes already carried by a LegoCheckedException are kept; a SocketTimeoutException
            // gets 660038 and any other exception gets 660019.
            logger.warn("@execSsh,EXE CLI ERROR, LegoCheckedException:" + e);
            throw new LegoCheckedException(e.getErrorCode(), e);
        } catch (SocketTimeoutException timeout) {
            logger.warn("@execSsh,EXE CLI time out:" + timeout);

            throw new LegoCheckedException(660038L,
                    timeout);
        } catch (Exception e1) {
            logger.warn("@execSsh,EXE CLI ERROR:" + e1);

            throw new LegoCheckedException(660019L, e1);
        } finally {
            // 恢复等待回显的时间
            if (soTimeout > 0) {
                // Runs only when a custom timeout was set, putting back the response timeout from
                // the parameters in milliseconds, e.g. 60 becomes 60000.
                this.connector.setSoTimeout((int) telPoto.getResponseTimeout()
                        * NUMBER_ONETHOUSAND);
                try {
                    // A reConnect failure here is only logged, so it does not replace the result
                    // or the exception already on its way out.
                    connector.reConnect();
                } catch (Exception e) {
                    logger.warn("connector.reConnect() ERROR:" + e);
                }
            }
        }
        logger.info("@ExecCmd out !,prepare use SSH exec");
        return retCmdVal;
    }

    /**
     * <描述>Telnet的命令执行.
     * @param cmds
     *            <参数>
     * @param regexs
     *            <参数>
     * @param telPoto
     *            <参数>
     * @param host
     *            <参数>
     * @param soTimeout
     *            <参数>
     * @param isExeReturn
     *            <参数>
     * @param isReConnect
     *            <参数>
     * @return <返回值>
     */
    private List<String> execTelnetCmdWithRegex4OneKeyCollect(List<String> cmds,
            List<String> regexs, TelnetPara telPoto, String host,
            int soTimeout, boolean isExeReturn, boolean isReConnect) {
        // 执行命令行的回显内容
        String res = "";
        List<String> retCmdVal = new ArrayList<>();
        // Same flow as execTelnetCmdWithRegex, but reconnecting and executing through the
        // connector's one-key-collect calls.
        this.connector = getTelnetConnect(telPoto, host, isExeReturn);
        try {
            if (soTimeout > 0) {
                this.connector.setSoTimeout(soTimeout * NUMBER_ONETHOUSAND);
                this.connector.reConnectOneKeyCollect();
            }
            if (soTimeout >= 0) {
                // 循环执行预览下发的命令
                for (String cmd : cmds) {
                    res = this.connector.executeCommand4OneKeyCollect(
                            cmd, regexs);
                    retCmdVal.add(res);
                }
            } else {
                for (String cmd : cmds) {
                    this.connector.executeNoResultCommand(cmd);
                }
            }
        } catch (LegoCheckedException e) {

            logger.warn("@execSsh,EXE CLI ERROR, LegoCheckedException:" + e);
            throw new LegoCheckedException(e.getErrorCode(), e);
        } catch (SocketTimeoutException timeout) {
            logger.warn("@execSsh,EXE CLI time out:" + timeout);

            throw new LegoCheckedException(660038L,
                    timeout);
        } catch (Exception e1) {
            logger.warn("@execSsh,EXE CLI ERROR:" + e1);

            throw new LegoCheckedException(660019L, e1);
        } finally {
            // 恢复等待回显的时间
            if (soTimeout > 0 && isReConnect) {
                this.connector.setSoTimeout((int) telPoto.getResponseTimeout()
                        * NUMBER_ONETHOUSAND);
                try {
                    connector.reConnectOneKeyCollect();
                } catch (Exception e) {
                    logger.warn("connector.reConnect() ERROR:" + e);
                }
            }
        }
        logger.info("@ExecCmd out !,prepare use SSH exec");
        return retCmdVal;
    }

    /**
     * 创建Telnet链接connect
     * @param telPoto
     *            <参数>
     * @param host
     *            <参数>
     * @return <返回值>
     */
    private TelnetConnector createTelnetLoginConnect(TelnetPara telPoto,
            String host) {
        // Builds a new connector on every call and logs in with the decrypted password, the login
        // timeout and the response timeout; callers store it in the cached field.
        TelnetConnector conn = new TelnetConnector();
        String username = telPoto.getLoginUser();
        StringBuffer password = DataProtectServiceConst
                .sdpDecryptLocalBuffer(telPoto.getLoginPwd());
        int authMode = telPoto.getAuthMode();
        long loginTimeOut = telPoto.getLoginTimeout();
        int port = telPoto.getPort();

        long timeOut = telPoto.getResponseTimeout();
        try {
            conn.connect(host, port, authMode, username, password,
                    loginTimeOut, timeOut);
            logger.info("@execCmd,Telnet connect success");
            return conn;
        } catch (LegoCheckedException e) {
            // Lego errors keep their code; anything else is wrapped with the fixed code 660010.
            logger.warn("@execCmd,Can not connected by Telnet!\n" + e);
            // 保留异常，通过异常code码 返回具体的异常
            throw new LegoCheckedException(e.getErrorCode(), e);
        } catch (Exception e1) {
            logger.warn("@execCmd,Can not connect device by Telnet!" + e1);
            throw new LegoCheckedException(660010L,
                    e1);
        }
    }

    /**
     * 执行设备STelnet
     * @param telPoto
     *            登录权限参数
     * @param host
     *            设备ip
     * @param isExeReturn
     *            <是否执行return>
     * @return 返回连接的connect
     */
    private Ssh2Connector getSshConnect(TelnetPara telPoto, String host,
            boolean isExeReturn) {
        // Unlike the Telnet path, a cached SSH connector is reused only while it reports being
        // connected; otherwise a new login is made.
        if (null != this.ssh2Connector && this.ssh2Connector.isConnected()) {
            // ssh连接链接池中，当前用户名，密码，hostKey
            String connUser = this.ssh2Connector.getUserName();
            StringBuffer connPwd = this.ssh2Connector.getPasskey();
            String connHostKey = this.ssh2Connector.getHostKey();

            // 登录设备参数
            String loginUser = telPoto.getLoginUser();
            StringBuffer loginPwd = DataProtectServiceConst
                    .sdpDecryptLocalBuffer(telPoto.getLoginPwd());
            String hostKey = telPoto.getHostKey();

            // A changed user or password forces a new login, and a cached host key that differs
            // from the configured one forces one too; a null cached host key never triggers that
            // second check.
            if (null != connUser && null != connPwd) {

                // 当前用户名和密码，与链接池里面不一致的时候，需要重新创建对象
                if (!connUser.equals(loginUser)
                        || !connPwd.toString().equals(loginPwd.toString())) {
                    this.ssh2Connector = createSTelnetLoginConnect(telPoto,
                            host);
                }

                // 连接链接池中hostkey
                if (null != connHostKey && !connHostKey.equals(hostKey)) {
                    this.ssh2Connector = createSTelnetLoginConnect(telPoto,
                            host);
                }

            } else if (null != loginUser && null != loginPwd) {

                // If the cached connector has no user or password recorded, a new login is made
                // only when the parameters supply both.
                this.ssh2Connector = createSTelnetLoginConnect(telPoto, host);
            }

            // Only an IOException from the return probe counts as a dropped link here; other
            // exceptions escape to the caller.
            if (isExeReturn) {

                try {
                    this.ssh2Connector.executeCommand("return");
                } catch (IOException e) {
                    // 获得连接的时候，当时是因为连接中断了，需要重新连接
                    this.ssh2Connector = createSTelnetLoginConnect(telPoto,
                            host);
                    return this.ssh2Connector;
                }
            }
        } else {
            // 首次创建链接
            this.ssh2Connector = createSTelnetLoginConnect(telPoto, host);
        }
        return this.ssh2Connector;
    }

    /**
     * SSH的命令执行
     * @param cmds
     *            执行的命令
     * @param regexs
     *            <参数>
     * @param telPoto
     *            <参数>
     * @param host
     *            设备ip
     * @param soTimeout
     *            <参数>
     * @param isExeReturn
     *            <参数>
     * @param isReConnect
     *            <参数>
     * @return <返回值>
     */
    private List<String> execSshCmdWithRegex4OnekeyCollect(List<String> cmds,
            List<String> regexs, TelnetPara telPoto, String host,
            int soTimeout, boolean isExeReturn, boolean isReConnect) {
        logger.info("@ExecCmd come in,prepare use SSH exec");
        List<String> retCmdValx = new ArrayList<>();
        String res = "";
        // The connection is obtained before the try, as in the Telnet variant; the timeout
        // conversion and the positive, zero and negative cases work the same way.
        this.ssh2Connector = getSshConnect(telPoto, host, isExeReturn);
        try {
            if (soTimeout > 0) {
                this.ssh2Connector.setSoTimeout(soTimeout
                        * NUMBER_ONETHOUSAND);
                this.ssh2Connector.reConnectOneKeyCollect();
            }
            if (soTimeout >= 0) {
                // 循环执行预览下发的命令
                for (String cmd : cmds) {
                    res = this.ssh2Connector.executeCommandOnekeyCollect(
                            cmd, regexs);
                    retCmdValx.add(res);
                }
            } else {
                for (String cmd : cmds) {
                    this.ssh2Connector.executeNoResultCommand(cmd);
                }
            }
        } catch (LegoCheckedException e) {

            logger.warn("@execSsh,EXE CLI ERROR, LegoCheckedException:" + e);
            throw new LegoCheckedException(e.getErrorCode(), e);
        } catch (SocketTimeoutException timeout) {
            logger.warn("@execSsh,EXE CLI time out:" + timeout);

            throw new LegoCheckedException(660038L,
                    timeout);
        } catch (Exception e1) {
            logger.warn("@execSsh,EXE CLI ERROR:" + e1);

            throw new LegoCheckedException(660019L, e1);
        } finally {
            // 恢复等待回显的时间
            if (soTimeout > 0 && isReConnect) {
                this.ssh2Connector
                        .setSoTimeout((int) telPoto.getResponseTimeout()
                                * NUMBER_ONETHOUSAND);
                try {
                    ssh2Connector.reConnectOneKeyCollect();
                } catch (Exception e) {
                    logger.warn("ssh2Connector.reConnect() ERROR:" + e);
                }
            }
            // After a batch sent without collecting output, the SSH connection is closed; the
            // field still refers to that connector, and the next call depends on getSshConnect's
            // isConnected check to decide whether to log in again.
            if (soTimeout < 0) {
                // 无回显命令执行后关闭链接
                try {
                    ssh2Connector.close();
                } catch (Exception e) {
                    logger.warn(
                            "ssh2Connector NoResultCommand close ERROR:" + e);
                }
            }

        }
        logger.info("@ExecCmd out !,prepare use SSH exec");
        return retCmdValx;
    }

    /**
     * SSH的命令执行
     * @param cmds
     *            执行的命令
     * @param regexs
     *            <参数>
     * @param telPoto
     *            <参数>
     * @param host
     *            设备ip
     * @param soTimeout
     *            <参数>
     * @param isExeReturn
     *            <参数>
     * @return <返回值>
     */
    private List<String> execSshCmdWithRegex(List<String> cmds,
            List<String> regexs, TelnetPara telPoto, String host,
            int soTimeout, boolean isExeReturn) {
        logger.info("@ExecCmd come in,prepare use SSH exec");
        List<String> retCmdVal = new ArrayList<>();
        String res = "";
        // Counterpart of the one-key-collect SSH method using plain reConnect and executeCommand;
        // it always restores the timeout after a custom one and closes the connection after
        // negative-timeout batches.
        this.ssh2Connector = getSshConnect(telPoto, host, isExeReturn);
        try {
            if (soTimeout > 0) {
                this.ssh2Connector.setSoTimeout(soTimeout
                        * NUMBER_ONETHOUSAND);
                this.ssh2Connector.reConnect();
            }
            if (soTimeout >= 0) {
                // 循环执行预览下发的命令
                for (String cmd : cmds) {
                    // Output is collected per command, in order.
                    res = this.ssh2Connector.executeCommand(cmd, regexs);
                    retCmdVal.add(res);
                }
            } else {
                for (String cmd : cmds) {
                    this.ssh2Connector.executeNoResultCommand(cmd);
                }
            }
        } catch (LegoCheckedException e) {

            logger.warn("@execSsh,EXE CLI ERROR, LegoCheckedException:" + e);
            throw new LegoCheckedException(e.getErrorCode(), e);
        } catch (SocketTimeoutException timeout) {
            logger.warn("@execSsh,EXE CLI time out:" + timeout);

            throw new LegoCheckedException(660038L,
                    timeout);
        } catch (Exception e1) {
            logger.warn("@execSsh,EXE CLI ERROR:" + e1);

            throw new LegoCheckedException(660019L, e1);
        } finally {
            // 恢复等待回显的时间
            if (soTimeout > 0) {
                this.ssh2Connector
                        .setSoTimeout((int) telPoto.getResponseTimeout()
                                * NUMBER_ONETHOUSAND);
                try {
                    // A reConnect failure while restoring is logged rather than thrown.
                    ssh2Connector.reConnect();
                } catch (Exception e) {
                    logger.warn("ssh2Connector.reConnect() ERROR:" + e);
                }
            }
            if (soTimeout < 0) {
                // 无回显命令执行后关闭链接
                try {
                    ssh2Connector.close();
                } catch (Exception e) {
                    logger.warn(
                            "ssh2Connector NoResultCommand close ERROR:" + e);
                }
            }

        }
        logger.info("@ExecCmd out !,prepare use SSH exec");
        return retCmdVal;
    }

    /**
     * 抛出异常select
     * @param telPoto
     *            登录设备的参数
     * @param e
     *            <参数>
     */
    private static void throwException(TelnetPara telPoto,
            LegoCheckedException e) {
        // 异常code码转换
        if (e.getErrorCode() == 517L) {
            // Code 517 is split by protocol: any non-zero type yields 660051 and Telnet (type 0)
            // yields 660050, so a Telnet login raising 517 ends as 660050.
            if (telPoto.getProtocolType() != 0) {

                throw new LegoCheckedException(
                        660051L);
            }
            throw new LegoCheckedException(660050L);
        }
        // 527 maps to the same code as 517 does for non-Telnet protocols, whatever the protocol
        // type.
        if (e.getErrorCode() == 527L) {

            throw new LegoCheckedException(660051L);
        }
        // Every other code passes through unchanged; in each branch the new exception carries only
        // the code, not the original as its cause.
        throw new LegoCheckedException(e.getErrorCode());
    }

    /**
     * 初次创建ssh的链接对象
     * @param telPoto
     *            登录设备参数
     * @param host
     *            设备ip
     * @return 返回ssh的链接对象
     */
    private Ssh2Connector createSTelnetLoginConnect(TelnetPara telPoto,
            String host) {
        String username = telPoto.getLoginUser();
        StringBuffer password = DataProtectServiceConst
                .sdpDecryptLocalBuffer(telPoto.getLoginPwd());

        int authMode;
        // Auth mode 0 is kept; any other value becomes 2, so a configured 1 is passed to connect
        // as 2.
        if (telPoto.getAuthMode() == 0) {
            // 用户名密码认证方式
            authMode = 0;
        } else {
            // 公钥和密码认证方式
            authMode = 2;
        }
        // 私钥信息
        String sshRSAKey = telPoto.getUserPrivateKey();
        // The private-key passphrase is decrypted the same way as the login password, and both go
        // to connect along with the key text.
        StringBuffer keyPassword = DataProtectServiceConst
                .sdpDecryptLocalBuffer(telPoto.getPrivateKeyPwd());
        long loginTimeOut = telPoto.getLoginTimeout();
        int port = telPoto.getPort();
        long timeOut = telPoto.getResponseTimeout();
        logger.info("@execCmd,SSH paras : " + telPoto.toString());
        try {
            // ssh链接
            this.ssh2Connector = new Ssh2Connector();
            // The configured host key is set before connect is called.
            this.ssh2Connector.setHostKey(telPoto.getHostKey());
            this.ssh2Connector.connect(host, port, username, password,
                    sshRSAKey, keyPassword, loginTimeOut, timeOut, authMode);
            logger.info("@execCmd,SSH connect sueccess");

        } catch (LegoCheckedException e) {

            logger.warn(
                    "@execCmd,Can not connect device by SSH! \n LegoCheckedException:"
                            + e);
            throw new LegoCheckedException(e.getErrorCode(), e);
        } catch (Exception e1) {

            logger.warn("@execCmd,Can not connect device by SSH! \n" + e1);
            throw new LegoCheckedException(660010L,
                    e1);
        }

        return this.ssh2Connector;
    }

    /**
     * get方法.
     * @return 返回数据
     */
    public TelnetPara getTelnetPara() {
        // The getters and setters take the same lock as the exec methods, so a parameter change
        // waits for a running batch to finish, and the next batch reads the new values.
        this.lock.lock();
        try {
            return telnetPara;
        } finally {
            lock.unlock();
        }
    }

    /**
     * set方法<描述>.
     * @param telnetPara
     *            <登录参数>
     */
    public void setTelnetPara(TelnetPara telnetPara) {
        this.lock.lock();
        try {
            this.telnetPara = telnetPara;
        } finally {
            lock.unlock();
        }
    }

    /**
     * <获取占用标识>.
     * @return 数据
     */
    public boolean getOccupyFlag() {
        // The occupy flag is guarded by that same lock, so reading it also waits for any running
        // batch.
        this.lock.lock();
        try {
            return occupyFlag;
        } finally {

            this.lock.unlock();
        }

    }

    /**
     * <设置占用标识>.
     * @param occupyFlag
     *            占用标识
     */
    public void setOccupyFlag(boolean occupyFlag) {
        this.lock.lock();
        try {
            this.occupyFlag = occupyFlag;
        } finally {
            lock.unlock();
        }
    }

}
