/*
 * Exports rows to an .xls file with ExcelFileUtil and reads the first sheet back with Apache POI
 * to check which cell each value lands in. Every test builds the exporter through exporter(),
 * calls writeFile and then closeFile, and only after that reads the file back.
 */
package com.hs.lego.core.sdk.file.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelFileUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Sets the path, title, user name, time text and four column headings. The tests expect the
     * title at row 0 column 2, user and time in row 1, headings in row 2, and data from
     * DATA_START_ROW on.
     */
    private ExcelFileUtil exporter(File file) {
        ExcelFileUtil util = new ExcelFileUtil();
        util.setWriteFileName(file.getPath());
        util.setTitle("Device logs");
        util.setStrUsrName("admin");
        util.setNowTime("2026-12-14 10:00");
        util.setColTitle(Arrays.asList("Time", "Device", "Level", "Log"));
        return util;
    }

    private HSSFSheet read(File file) throws Exception {
        // HSSFWorkbook reads the whole stream when it is constructed, so the returned sheet stays
        // readable after try-with-resources closes the stream.
        try (FileInputStream in = new FileInputStream(file)) {
            return new HSSFWorkbook(in).getSheetAt(0);
        }
    }

    @Test
    public void writesTitleUserTimeHeadersAndDataFromRowThree() throws Exception {
        File file = tmp.newFile("logs.xls");
        ExcelFileUtil util = exporter(file);
        // The null in column 2 is expected back as a cell holding an empty string, not as a
        // missing cell.
        List<List<String>> rows = Arrays.asList(Arrays.asList("10:00", "fw1", null, "7"));
        util.writeFile(rows);
        util.closeFile();

        HSSFSheet sheet = read(file);
        assertEquals("Device logs", sheet.getRow(0).getCell(2).getStringCellValue());
        assertEquals("admin", sheet.getRow(1).getCell(0).getStringCellValue());
        assertEquals("2026-12-14 10:00", sheet.getRow(1).getCell(1).getStringCellValue());
        assertEquals("Log", sheet.getRow(2).getCell(3).getStringCellValue());
        assertEquals("fw1", sheet.getRow(ExcelFileUtil.DATA_START_ROW).getCell(1).getStringCellValue());
        assertEquals("", sheet.getRow(ExcelFileUtil.DATA_START_ROW).getCell(2).getStringCellValue());
    }

    @Test
    public void lastColumnLinksToTheDetailFileWithQuotesDoubled() throws Exception {
        File file = tmp.newFile("detail.xls");
        ExcelFileUtil util = exporter(file);
        // With a link prefix the last column becomes a HYPERLINK formula. The value a"b gives the
        // target details/a""b.txt and the label a""b, with each double quote doubled inside the
        // formula's string literals.
        util.writeFile(Arrays.asList(Arrays.asList("10:00", "fw1", "major", "a\"b")), "details/");
        util.closeFile();

        String formula = read(file).getRow(ExcelFileUtil.DATA_START_ROW).getCell(3).getCellFormula();
        assertEquals("HYPERLINK(\"details/a\"\"b.txt\",\"a\"\"b\")", formula);
    }

    @Test
    public void fiveThousandLinkedRowsAreWritten() throws Exception {
        File file = tmp.newFile("many.xls");
        ExcelFileUtil util = exporter(file);
        List<List<String>> rows = new ArrayList<List<String>>();
        // For 5000 linked rows, the last one (value 4999) must sit at DATA_START_ROW + 4999 with a
        // formula of its own.
        for (int i = 0; i < 5000; i++) {
            rows.add(Arrays.asList("10:00", "fw1", "major", "" + i));
        }
        util.writeFile(rows, "details/");
        util.closeFile();

        assertEquals("HYPERLINK(\"details/4999.txt\",\"4999\")",
            read(file).getRow(ExcelFileUtil.DATA_START_ROW + 4999).getCell(3).getCellFormula());
    }

    @Test
    public void withoutAFileNameNothingIsWritten() throws Exception {
        ExcelFileUtil util = exporter(new File(tmp.getRoot(), "none.xls"));
        // The path is cleared after exporter() set it, so writeFile and closeFile must return
        // without creating none.xls.
        util.setWriteFileName(null);
        util.writeFile(Arrays.asList(Arrays.asList("x")));
        util.closeFile();
        assertFalse(new File(tmp.getRoot(), "none.xls").exists());
    }
}
