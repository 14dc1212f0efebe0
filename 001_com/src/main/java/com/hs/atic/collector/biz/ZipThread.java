/*
 * A background thread that, on each pass of run, moves finished log files from target into
 * logBackDir as single-entry zip archives and then deletes the originals. Files still ending in
 * .log are left alone. Both setters must be called before start, since zipRolledLogs builds File
 * objects from the two paths. A pass runs at once on start, then again after each ten-minute
 * sleep.
 */
package com.hs.atic.collector.biz;

import com.hs.atic.collector.util.LogManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Every ten minutes zips the rolled-over log files of the target directory (every file whose name
 * does not end in ".log") into the backup directory, one zip per file, and deletes them.
 */
public class ZipThread extends Thread {

    private static final long PERIOD = 600000L;

    private String target;

    private String logBackDir;

    public void setTarget(String target) {
        this.target = target;
    }

    public void setLogBackDir(String logBackDir) {
        this.logBackDir = logBackDir;
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            zipRolledLogs();
            try {
                Thread.sleep(PERIOD);
            } catch (InterruptedException e) {
                // Sleep clears the interrupt flag, so it is set again to end the while loop.
                interrupt();
            }
        }
    }

    void zipRolledLogs() {
        File[] files = new File(target).listFiles();
        // listFiles gives null when target is not a readable directory, and then the pass is
        // skipped.
        if (files == null) {
            return;
        }
        File backDir = new File(logBackDir);
        for (File file : files) {
            // Skips subdirectories and the live .log files; for example app.log stays, while
            // app.log.1 is zipped to app.log.1.zip.
            if (!file.isFile() || file.getName().endsWith(".log")) {
                continue;
            }
            // The backup directory is created only when there is a file to move. If it cannot be
            // made, the whole pass stops and leaves every file in place.
            if (!backDir.isDirectory() && !backDir.mkdirs()) {
                LogManager.getInstance().getSystemLog().error("cannot create " + backDir);
                return;
            }
            try {
                zip(file, new File(backDir, file.getName() + ".zip"));
                // The original is deleted only after zip returned without error, so a failed zip
                // keeps the file for the next pass; an earlier zip of the same name is
                // overwritten.
                if (!file.delete()) {
                    LogManager.getInstance().getSystemLog().error("cannot delete " + file);
                }
            } catch (IOException e) {
                LogManager.getInstance().getSystemLog().error("zip of " + file + " failed", e);
            }
        }
    }

    private static void zip(File file, File zipFile) throws IOException {
        try (InputStream in = new FileInputStream(file);
                ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            out.putNextEntry(new ZipEntry(file.getName()));
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the file; the data is copied in 8 KiB chunks.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.closeEntry();
        }
    }
}
