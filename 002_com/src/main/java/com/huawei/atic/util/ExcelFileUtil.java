/*
 * Extends the library's Excel writer to put several sheets into one xls export. Calls run in
 * order: fileSetCol sets the sheet titles, column titles, file name and time; writeData2File
 * writes one sheet per title from the data map; downloadNameFile streams the written file to the
 * HTTP response and deletes it. The titles and columns are held as instance state, so one instance
 * serves one export.
 */
package com.huawei.atic.util;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * The performance export: one xls file with a sheet per kind of data, each laid out by the lego
 * ExcelFileUtil (title, time, column titles, rows), then sent to the browser.
 */
public class ExcelFileUtil extends com.hs.lego.core.sdk.file.util.ExcelFileUtil {

    /** The data map's keys, in the order of the sheets. */
    public static final String[] SHEET_KEYS = {"usage", "traffic"};

    private static final String EXTENSION = ".xls";

    private static final Log LOG = LogFactory.getInstance(Module.ATIC_CORE_BASE);

    private List<String> sheetTitles = new ArrayList<String>();

    private List<List<String>> sheetColumns = new ArrayList<List<String>>();

    /**
     * @param titles the sheets' titles, in the order of SHEET_KEYS
     * @param columns the sheets' column titles, in the same order
     * @param path the file to write, without extension
     */
    public void fileSetCol(List<String> titles, List<List<String>> columns, String path) {
        // The lists are kept as given, not copied; titles and columns must line up by index with
        // SHEET_KEYS.
        sheetTitles = titles;
        sheetColumns = columns;
        setWriteFileName(path + EXTENSION);
        // The time is fixed once here, not per sheet.
        setNowTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    /**
     * Adds one sheet per title with the rows of data under the matching key of SHEET_KEYS.
     */
    public void writeData2File(Map<String, List<List<String>>> data) {
        // The loop stops at the shorter of the titles and SHEET_KEYS, so extra titles are ignored;
        // sheetColumns needs at least as many entries as the loop runs, or get(i) throws.
        for (int i = 0; i < sheetTitles.size() && i < SHEET_KEYS.length; i++) {
            // Each sheet opens the file again; the workbook with all sheets is written on closeFile.
            if (getWriteFileOut() != null) {
                try {
                    getWriteFileOut().close();
                } catch (IOException e) {
                    LOG.error("cannot close the export file", e);
                }
            }
            setTitle(sheetTitles.get(i));
            setColTitle(sheetColumns.get(i));
            List<List<String>> rows = data.get(SHEET_KEYS[i]);
            // A key missing from the map still produces a sheet, with its titles and no rows.
            writeFile(rows == null ? new ArrayList<List<String>>() : rows);
        }
    }

    /**
     * Sends the written file as the attachment name.xls, then deletes it.
     */
    public void downloadNameFile(HttpServletResponse response, String name) {
        File file = new File(getWriteFileName());
        response.setContentType("application/vnd.ms-excel");
        response.setHeader("Content-Disposition", "attachment; filename=\"" + name + EXTENSION + "\"");
        // When the file does not exist its length is 0 and Files.copy below throws, which is only
        // logged.
        response.setContentLength((int) file.length());
        try {
            OutputStream out = response.getOutputStream();
            Files.copy(file.toPath(), out);
            out.flush();
            // The file is deleted only after a successful copy; when sending fails it stays on
            // disk.
            Files.deleteIfExists(file.toPath());
        } catch (IOException e) {
            LOG.error("cannot send the export file", e);
        }
    }
}
