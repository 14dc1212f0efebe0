/*
 * Checks that ZipThread zips rolled log files into the backup directory, deletes the originals and
 * leaves the active log file in place.
 */
package com.hs.atic.collector.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipThreadTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void zipsRolledLogsAndLeavesTheCurrentOne() throws Exception {
        File log = tmp.newFolder("log");
        File current = new File(log, "collector.log");
        File rolled = new File(log, "collector.log.1");
        // Both files are empty, because only their names decide which one is rolled.
        assertTrue(current.createNewFile() && rolled.createNewFile());
        File back = new File(tmp.getRoot(), "logback");
        ZipThread zip = new ZipThread();
        zip.setTarget(log.getPath());
        zip.setLogBackDir(back.getPath());
        zip.zipRolledLogs();
        assertTrue(current.exists());
        assertFalse(rolled.exists());
        // Each rolled file gets its own zip named after it, and that zip's first entry carries the
        // file's own name.
        try (ZipFile zipFile = new ZipFile(new File(back, "collector.log.1.zip"))) {
            assertEquals("collector.log.1", zipFile.entries().nextElement().getName());
        }
    }
}
