package com.huawei.atic.comm.south.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hs.lego.core.sdk.base.dataprotect.util.DataProtectServiceConst;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.huawei.atic.comm.south.LoopbackDevice;
import com.huawei.atic.south.model.FtpPara;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class FtpUtilTest {

    private static LoopbackDevice device;

    @BeforeClass
    public static void startDevice() throws Exception {
        device = new LoopbackDevice();
    }

    @AfterClass
    public static void stopDevice() throws Exception {
        device.stop();
    }

    /** A file sent up lands in the device's file area and comes back down unchanged. */
    @Test
    public void uploadsAndDownloads() throws Exception {
        File local = File.createTempFile("upload", ".txt");
        Files.write(local.toPath(), "device settings\n".getBytes(StandardCharsets.UTF_8));
        FtpUtil.uploadFileByFtp(LoopbackDevice.IP, device.ftp, LoopbackDevice.USER, LoopbackDevice.PASSWORD,
            "settings.txt", local.getPath(), true);
        assertEquals("device settings\n",
            new String(Files.readAllBytes(device.files.resolve("settings.txt")), StandardCharsets.UTF_8));

        File back = File.createTempFile("download", ".txt");
        FtpUtil.downloadFileByFtp(LoopbackDevice.IP, device.ftp, LoopbackDevice.USER, LoopbackDevice.PASSWORD,
            "settings.txt", back.getPath(), true);
        assertEquals("device settings\n", new String(Files.readAllBytes(back.toPath()), StandardCharsets.UTF_8));
    }

    /** FTP (protocol 0) and SFTP (other values) are reachable; a wrong FTP password gives 514. */
    @Test
    public void checksReachability() {
        assertTrue(FtpUtil.isFtpReachable(para(0, device.ftp, LoopbackDevice.PASSWORD)));
        assertTrue(FtpUtil.isFtpReachable(para(1, device.ssh, LoopbackDevice.PASSWORD)));
        try {
            FtpUtil.isFtpReachable(para(0, device.ftp, "wrong"));
            fail("login should fail");
        } catch (LegoCheckedException e) {
            assertEquals(514L, e.getErrorCode());
        }
    }

    private static FtpPara para(int protocol, int port, String password) {
        FtpPara para = new FtpPara();
        para.setProtocol(protocol);
        para.setServiceIp(LoopbackDevice.IP);
        para.setPort(port);
        para.setUserName(LoopbackDevice.USER);
        para.setFtpPassWord(DataProtectServiceConst.sdpEncryptLocal(password));
        return para;
    }
}
