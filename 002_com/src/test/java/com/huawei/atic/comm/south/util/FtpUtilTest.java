/*
 * Round-trips one small file through FtpUtil against the simulated device's FTP service, which is
 * started once for the class and stopped after it. The file is uploaded and then read directly
 * from the device's file directory on disk. It is then downloaded into a second temporary file and
 * compared again.
 */
package com.huawei.atic.comm.south.util;

import static org.junit.Assert.assertEquals;

import com.huawei.atic.comm.south.LoopbackDevice;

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
        // Reading device.files directly checks the server side without FTP, so a fault in the
        // upload cannot be masked by a matching fault in the download.
        assertEquals("device settings\n",
            new String(Files.readAllBytes(device.files.resolve("settings.txt")), StandardCharsets.UTF_8));

        // A separate temporary file, so its content after the call can only have come from the
        // server.
        File back = File.createTempFile("download", ".txt");
        FtpUtil.downloadFileByFtp(LoopbackDevice.IP, device.ftp, LoopbackDevice.USER, LoopbackDevice.PASSWORD,
            "settings.txt", back.getPath(), true);
        assertEquals("device settings\n", new String(Files.readAllBytes(back.toPath()), StandardCharsets.UTF_8));
    }
}
