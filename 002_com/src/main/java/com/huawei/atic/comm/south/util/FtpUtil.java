/*
 * Moves single files to and from a remote server over FTP using Apache Commons Net, and checks
 * whether an FTP or SFTP server accepts a login. Each public FTP method builds its own FTPClient
 * and connects. It checks the greeting reply, logs in, optionally switches to binary and enters
 * passive mode, then transfers and logs out. disConnectFtp closes the socket in every outcome. The
 * shorter overloads only supply the default connect timeout. The reachability check decrypts the
 * stored password first, then either runs the FTP login path or opens an SFTP channel through
 * JSch, whose known hosts come from initJsch.
 */
package com.huawei.atic.comm.south.util;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.south.model.FtpPara;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPConnectionClosedException;
import org.apache.commons.net.ftp.FTPReply;

/**
 * FTP相关操作类
 */
public class FtpUtil {

    /**
     * 日志
     */
    private static final Log LOGGER = LogFactory.getInstance(Module.ATIC_CBB_SECNE);

    /**
     * 超时时间为20s
     */
    private static final int TIME_OUT = 20000;

    /**
     * 通过ftp下载文件
     * 
     * @param ftpServerIp FTP服务IP [必填]
     * @param ftpPort FTP服务端口 [必填]
     * @param userName 用户名 [必填]
     * @param password 密码 [必填]
     * @param remoteRelativePath 远端文件相对路径[必填]
     * @param localPath 本地文件路径[必填]
     * @param isBinaryTransfer 是否以二进制传送
     * @param connectTimeout ftp连接超时时间
     * @throws LegoCheckedException 业务异常
     */
    public static void downloadFileByFtp(String ftpServerIp, int ftpPort, String userName, String password,
        String remoteRelativePath, String localPath, boolean isBinaryTransfer, int connectTimeout)
        throws LegoCheckedException {

        // Only host, port, user, paths and timeout are logged; the password is never part of the
        // message.
        LOGGER.info("download file by ftp, ftpServerIp : " + ftpServerIp + ", ftpPort : " + ftpPort + ", userName : "
            + userName + ", remoteRelativePath : " + remoteRelativePath + ", localPath : " + localPath
            + ", connectTimeout : " + connectTimeout);

        FTPClient ftp = new FTPClient();
        OutputStream output = null;

        // 设置ftp连接超时
        ftp.setConnectTimeout(connectTimeout);

        // connect(String) without an explicit port uses this default, so the caller's port only
        // takes effect because it is set before connecting.
        ftp.setDefaultPort(ftpPort);

        try {
            ftp.connect(ftpServerIp);
            // A TCP connect can succeed while the server still answers with a non-2xx greeting, so
            // the reply code is checked separately; any non-positive code disconnects and raises
            // code 512.
            int replyCode = ftp.getReplyCode();
            if (!FTPReply.isPositiveCompletion(replyCode)) {
                ftp.disconnect();
                LOGGER.error("FTP server refused connection.");
                throw new LegoCheckedException(512L);
            }
        }
        catch (IOException e) {

            // Reached when the socket cannot be opened or the greeting cannot be read;
            // disConnectFtp closes only if the client reports it is connected, so calling it after
            // a half-open attempt does nothing harmful.
            disConnectFtp(ftp);
            LOGGER.error("Could not connect to server." );
            throw new LegoCheckedException(513L);
        }

        try {
            // A rejected login logs out and throws 514; the finally block below still runs and
            // disconnects.
            if (!ftp.login(userName, password)) {
                ftp.logout();
                LOGGER.error("user name or password error.");
                throw new LegoCheckedException(514L);
            }

            LOGGER.info("remote system is " + ftp.getSystemName());

            /**
             * 设置传输协议
             */
            if (isBinaryTransfer) {
                // Without the flag the client keeps its default file type, which in Commons Net is
                // ASCII, so line endings may be rewritten in transit.
                ftp.setFileType(FTP.BINARY_FILE_TYPE);
            }

            /**
             * 设置被动模式
             */
            ftp.enterLocalPassiveMode();
            // Opening the local file creates or truncates it before the transfer starts, so a
            // failed retrieve can leave an empty or partial file at localPath.
            output = new FileOutputStream(localPath);
            // retrieveFile reports a server-side refusal by returning false rather than throwing,
            // so that case is mapped here to the same code 515 used for an IOException during
            // transfer.
            if(!ftp.retrieveFile(remoteRelativePath, output))
            {
                LOGGER.error("transfer file failed");
                throw new LegoCheckedException(515L);
            }

            /**
             * 退出账号登录
             */
            ftp.logout();
        }
        catch (FTPConnectionClosedException e) {
            // FTPConnectionClosedException is a subclass of IOException, so it must be caught
            // first to get the distinct code 516.
            LOGGER.error("Server closed connection.", e);
            throw new LegoCheckedException(516L);
        }
        catch (IOException e) {
            LOGGER.error("FTP transfer error." , e);
            throw new LegoCheckedException(515L);
        }
        finally {
            // output stays null if login fails or the FileOutputStream cannot be opened; the local
            // stream is closed before the FTP session so it is flushed however the transfer ended.
            if (null != output) {
                try {
                    output.close();
                }
                catch (IOException e) {
                    LOGGER.error("IOException error");
                }
            }
            //会话关闭
            disConnectFtp(ftp);
        }
    }

    /**
     * 通过ftp下载文件
     * 
     * @param ftpServerIp FTP服务IP [必填]
     * @param ftpPort FTP服务端口 [必填]
     * @param userName 用户名 [必填]
     * @param password 密码 [必填]
     * @param remoteRelativePath 远端文件相对路径[必填]
     * @param localPath 本地文件路径[必填]
     * @throws LegoCheckedException 业务异常
     */
    public static void downloadFileByFtp(String ftpServerIp, int ftpPort, String userName, String password,
        String remoteRelativePath, String localPath, boolean isBinaryTransfer)
        throws LegoCheckedException {

        // Delegates with the 20-second TIME_OUT as the connect timeout.
        downloadFileByFtp(ftpServerIp, ftpPort, userName, password, remoteRelativePath, localPath, isBinaryTransfer,
            TIME_OUT);
    }

    /**
     * 通过ftp上传文件
     *
     * @param ftpServerIp FTP服务IP [必填]
     * @param ftpPort FTP服务端口 [必填]
     * @param userName 用户名 [必填]
     * @param password 密码 [必填]
     * @param remoteRelativePath 远端文件相对路径[必填]
     * @param localPath 本地文件路径[必填]
     * @param isBinaryTransfer 是否以二进制传送
     * @param connectTimeout ftp连接超时时间
     * @throws LegoCheckedException 业务异常
     */
    public static void uploadFileByFtp(String ftpServerIp, int ftpPort, String userName, String password,
        String remoteRelativePath, String localPath, boolean isBinaryTransfer, int connectTimeout)
        throws LegoCheckedException {

        LOGGER.info("upload file by ftp, ftpServerIp : " + ftpServerIp + ", ftpPort : " + ftpPort + ", userName : "
            + userName + ", remoteRelativePath : " + remoteRelativePath + ", localPath : " + localPath
            + ", connectTimeout : " + connectTimeout);

        InputStream input = null;
        FTPClient ftp = new FTPClient();

        // 设置ftp连接超时
        ftp.setConnectTimeout(connectTimeout);
        ftp.setDefaultPort(ftpPort);

        try {

            ftp.connect(ftpServerIp);
            int replyCode = ftp.getReplyCode();

            if (!FTPReply.isPositiveCompletion(replyCode)) {
                ftp.disconnect();
                LOGGER.error("FTP server refused connection.");
                throw new LegoCheckedException(512L);
            }
        }
        catch (IOException e) {

            disConnectFtp(ftp);
            LOGGER.error("Could not connect to server." );
            throw new LegoCheckedException(513L);
        }

        try {
            if (!ftp.login(userName, password)) {
                ftp.logout();
                LOGGER.error("user name or password error.");
                throw new LegoCheckedException(514L);
            }

            LOGGER.info("remote system is " + ftp.getSystemName());

            /**
             * 设置传输协议
             */
            if (isBinaryTransfer) {
                ftp.setFileType(FTP.BINARY_FILE_TYPE);
            }

            /**
             * 设置被动模式
             */
            ftp.enterLocalPassiveMode();
            // The local file must exist and be readable; a missing file raises
            // FileNotFoundException, an IOException, so the caller gets transfer code 515 rather
            // than a connection code.
            input = new FileInputStream(localPath);
            // storeFile resolves remoteRelativePath against the login directory; a false result
            // means the server refused the store and is reported as 515.
            if (!ftp.storeFile(remoteRelativePath, input)) {

                LOGGER.error("upload file failed");
                throw new LegoCheckedException(515L);
            }

            /**
             * 退出账号登录
             */
            ftp.logout();
        }
        catch (FTPConnectionClosedException e) {
            LOGGER.error("Server closed connection.", e);
            throw new LegoCheckedException(516L);
        }
        catch (IOException e) {
            LOGGER.error("FTP transfer error.");
            throw new LegoCheckedException(515L);
        }
        finally {
            // input is null when login failed or the local file was never opened.
            if (null != input) {
                try {
                    input.close();
                }
                catch (IOException e) {
                    LOGGER.error("IOException error");
                }
            }
            disConnectFtp(ftp);
        }
    }

    /**
     * 通过ftp上传文件
     *
     * @param ftpServerIp FTP服务IP [必填]
     * @param ftpPort FTP服务端口 [必填]
     * @param userName 用户名 [必填]
     * @param password 密码 [必填]
     * @param remoteRelativePath 远端文件相对路径[必填]
     * @param localPath 本地文件路径[必填]
     * @throws LegoCheckedException 业务异常
     */
    public static void uploadFileByFtp(String ftpServerIp, int ftpPort, String userName, String password,
        String remoteRelativePath, String localPath, boolean isBinaryTransfer)
        throws LegoCheckedException {
        // Uses the same default timeout as the download overload.
        uploadFileByFtp(ftpServerIp, ftpPort, userName, password, remoteRelativePath, localPath, isBinaryTransfer,
            TIME_OUT);
    }

    /**
     * 判断ftp是否可达
     *
     * @param ftpPara ftp连接参数
     * @return ftp是否可达
     */
    public static boolean isFtpReachable(FtpPara ftpPara) {
        // The stored password is decrypted once and shared by both branches. A protocol value of 0
        // selects plain FTP; any other value takes the SFTP branch.
        StringBuffer ftpPwd = DataProtectServiceConst.sdpDecryptLocalBuffer(ftpPara.getFtpPassWord());
        // 判断是否使用ftp协议
        if (ftpPara.getProtocol() == 0) {
            FTPClient ftp = new FTPClient();

            // 设置ftp连接超时
            ftp.setConnectTimeout(TIME_OUT);
            ftp.setDefaultPort(ftpPara.getPort());

            try {
                ftp.connect(ftpPara.getServiceIp());
                int replyCode = ftp.getReplyCode();

                if (!FTPReply.isPositiveCompletion(replyCode)) {
                    ftp.disconnect();
                    LOGGER.error("FTP server refused connection.");
                    throw new LegoCheckedException(512L);
                }
            }
            catch (IOException e) {

                disConnectFtp(ftp);
                LOGGER.error("Could not connect to server." );
                throw new LegoCheckedException(513L);
            }

            try {
                // Success here means connect, positive greeting and accepted login; no file is
                // transferred.
                if (!ftp.login(ftpPara.getUserName(), ftpPwd.toString())) {
                    ftp.logout();
                    LOGGER.error("user name or password error.");
                    throw new LegoCheckedException(514L);
                }

                LOGGER.info("remote system is " + ftp.getSystemName());

                /**
                 * 退出账号登录
                 */
                ftp.logout();
                // The finally block still disconnects after this return.
                return true;
            }
            catch (FTPConnectionClosedException e) {
                LOGGER.error("Server closed connection.", e);
                throw new LegoCheckedException(516L);
            }
            catch (IOException e) {
                // Other I/O failures after connecting, for example during login or SYST, yield
                // false instead of an exception, unlike a refused connection or a closed
                // connection, which throw.
                LOGGER.error("FTP transfer error.");
                return false;
            }
            finally {
                disConnectFtp(ftp);
            }
        }else {
            // initJsch registers the configured host key as a known host for this IP, or nothing
            // when no key is set.
            JSch jsch = initJsch(ftpPara.getServiceIp(), ftpPara.getHostKey());
            Session session = null;
            try {
                session = jsch.getSession(ftpPara.getUserName(), ftpPara.getServiceIp(), ftpPara.getPort());
                session.setPassword(ftpPwd.toString());
                String hostKey = ftpPara.getHostKey();
                // Host key checking is strict only when a key was supplied; with none, the session
                // accepts the key the server presents.
                boolean isHostKeyConfigured = null != hostKey && !"".equals(hostKey);
                session.setConfig("StrictHostKeyChecking", isHostKeyConfigured ? "yes" : "no");
                // Both directions are pinned to aes256-ctr and hmac-sha2-256, so a server offering
                // neither fails inside connect with a JSchException and the method returns false.
                session.setConfig("cipher.c2s","aes256-ctr");
                session.setConfig("mac.c2s","hmac-sha2-256");
                session.setConfig("cipher.s2c","aes256-ctr");
                session.setConfig("mac.s2c","hmac-sha2-256");
                session.setConfig("CheckCiphers", "aes256-ctr");
                session.connect();
                // Reachability requires the sftp subsystem to open, not just the SSH login; the
                // channel goes away when the session disconnects in finally.
                Channel channel = session.openChannel("sftp");
                channel.connect();
                return true;
            } catch (JSchException e) {
                // Any JSch failure, such as authentication, host key mismatch or cipher
                // negotiation, is logged and falls through to the false return below.
                LOGGER.error("exceptino happend when use jsch sftp", e);
            }finally {
                if (session!=null)
                {
                    session.disconnect();
                }
            }
        }

        // Only reached from the SFTP branch after a JSchException; the FTP branch always returns
        // or throws inside its own try.
        return false;
    }

    /**
     * 关闭ftp连接
     * @param ftp FTPClient
     */
    private static void disConnectFtp(FTPClient ftp) {
        // Closes only a connected client and swallows the I/O error, so it can be called from
        // catch and finally blocks without replacing the exception already in flight.
        if (ftp.isConnected()) {
            try {
                ftp.disconnect();
            } catch (IOException f) {
                LOGGER.error("disconnect ftp exception");
            }
        }
    }

    /**
     * 初始化jsch
     * @param ip ip地址
     * @param hostKey 主机key
     * @return jsch
     */
    private static JSch initJsch(String ip, String hostKey) {
        JSch jsch = new JSch();
        InputStream in = null;
        // A null or empty key adds no known-hosts entry, matching the StrictHostKeyChecking no
        // setting the caller chooses in that case.
        if (null != hostKey && !"".equals(hostKey)) {
            LOGGER.info("hostKey will be validate");
            StringBuffer buffer = new StringBuffer();
            buffer.append(ip);
            buffer.append(" ");
            buffer.append("ssh-rsa");
            buffer.append(" ");
            buffer.append(hostKey);
            try {
                in = new ByteArrayInputStream(buffer.toString().getBytes("UTF-8"));
                jsch.setKnownHosts(in);
            } catch (UnsupportedEncodingException e) {
                LOGGER.error("get hostkey info error" + e.getMessage());
                // Both a failed encoding and a rejected known-hosts entry surface as the same code
                // 571904.
                throw new LegoCheckedException(571904L);
            } catch (JSchException e) {
                LOGGER.error(ip + "-The sftp server hostkey was not accepted by the verifier callback!");
                throw new LegoCheckedException(571904L);
            }finally {
                if (null != in) {
                    try {
                        in.close();
                    }
                    catch (IOException e) {
                        LOGGER.error("IOException error");
                    }
                }
            }
        } else {
            LOGGER.info("hostKey is null, hostKey will not be validate");
        }
        // The returned JSch holds either this one entry or none, and serves a single session.
        return jsch;
    }
}
