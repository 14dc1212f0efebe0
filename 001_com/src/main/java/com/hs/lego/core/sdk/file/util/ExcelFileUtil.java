/*
 * Builds an .xls workbook in memory with Apache POI HSSF and saves it to the file name inherited
 * from FileUtil. writeFile opens the output stream and fills one new sheet: row 0 holds the title,
 * row 1 the user name and current time, row 2 the column titles, and data starts at row 3.
 * closeFile must be called afterwards, because only closeFile writes the workbook into the stream.
 * The second writeFile overload also turns each row's last cell into a HYPERLINK formula pointing
 * to a per-row text file.
 */
package com.hs.lego.core.sdk.file.util;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.CellType;

public class ExcelFileUtil extends FileUtil {

  /**
   * 数据起始行.
   */
  public static final int DATA_START_ROW = 3;

  /**
   * log实例.
   */
  private static final Log LOG =
      LogFactory.getInstance(Module.ATIC_CORE_BASE);

  /**
   * 2.
   */
  private static final int NUM_2 = 2;

  /**
   * 列宽.
   */
  private static final int COLUMNWIDTH = 8000;
  /**
   * 写workbook.
   */
  private HSSFWorkbook workbook;
  /**
   * 写文件句柄.
   */
  private FileOutputStream writeFileOut;

  /**
   * 构造函数.
   */
  public ExcelFileUtil() {
    // One workbook per instance; each writeFile call adds another sheet to it.
    workbook = new HSSFWorkbook();
    setStrExtend("xls");
  }

  /**
   * @param dataLst 表格数据.
   * @see 写EXCEL文件  内容：标题、日期、表头、数据
   * 
   */
  public void writeFile(final List<List<String>> dataLst) {

    // Without a file name no stream is opened, so a later closeFile writes nothing unless a stream
    // was set another way.
    if (getWriteFileName() == null) {
      return;
    }
    // file output stream
    try {
      // Opening the stream here truncates any existing file at once, even though the content
      // arrives only in closeFile.
      writeFileOut = new FileOutputStream(getWriteFileName());
    } catch (FileNotFoundException e) {
      LOG.error("file not found exception");
      return;
    }
    // column title
    int num = getColTitle().size();
    HSSFSheet sheet = workbook.createSheet();
    // title
    HSSFRow rowTitle = sheet.createRow(0);
    // Places the title near the middle of the header. For example, 5 column titles give column 5/2
    // = 2, and no titles give column 0.
    HSSFCell cellTitle = rowTitle.createCell((short) (num / NUM_2));
    cellTitle.setCellType(CellType.STRING);
    cellTitle.setCellValue(getTitle());
    // user and time
    HSSFRow rowColUsr = sheet.createRow(1);
    HSSFCell cellUsr = rowColUsr.createCell(0);
    cellUsr.setCellValue(getStrUsrName());
    HSSFCell cellTime = rowColUsr.createCell(1);
    cellTime.setCellValue(getNowTime());
    // column title
    HSSFRow rowColTitle = sheet.createRow(NUM_2);
    for (short i = 0; i < num; i++) {
      HSSFCell cellColTitle = rowColTitle.createCell(i);
      cellColTitle.setCellType(CellType.STRING);
      // Each column title is cast to String, so the list must hold strings.
      cellColTitle.setCellValue((String) getColTitle().get(i));
    }
    HSSFCellStyle styleRed = workbook.createCellStyle();
    HSSFCellStyle styleGreen = workbook.createCellStyle();
    HSSFFont fontRed = workbook.createFont();
    fontRed.setColor(HSSFColor.HSSFColorPredefined.RED.getIndex());
    HSSFFont fontGreen = workbook.createFont();
    fontGreen.setColor(HSSFColor.HSSFColorPredefined.GREEN.getIndex());
    styleRed.setFont(fontRed);
    styleGreen.setFont(fontGreen);
    // content
    int rowNumOfSheet = DATA_START_ROW;
    // Each inner list becomes one row, starting at DATA_START_ROW. An empty dataLst leaves only
    // the three header rows.
    for (List<String> lstStr : dataLst) {
      HSSFRow row = sheet.createRow(rowNumOfSheet);
      short cellNumOfRow = 0;
      for (; cellNumOfRow < lstStr.size(); cellNumOfRow++) {
        HSSFCell cell = row.createCell(cellNumOfRow);
        cell.setCellType(CellType.STRING);
        // A null value becomes an empty string, so every position up to the list size gets a cell.
        if (null != lstStr.get(cellNumOfRow)) {
          cell.setCellValue(lstStr.get(cellNumOfRow));
        } else {
          cell.setCellValue("");
        }
      }
      rowNumOfSheet += 1;
    }
  }

  /**
   * 关闭文件.
   *
   * @throws IOException .
   */
  public void closeFile() throws IOException {
    // Writes the whole workbook, including every sheet added so far, then flushes and closes the
    // stream. Nothing reaches disk before this call.
    if (null != getWriteFileOut()) {
      workbook.write(getWriteFileOut());
      getWriteFileOut().flush();
      getWriteFileOut().close();
    }
  }


  public FileOutputStream getWriteFileOut() {
    return writeFileOut;
  }

  public void setWriteFileOut(final FileOutputStream newWriteFileOut) {
    this.writeFileOut = newWriteFileOut;
  }

  /**
   * @param dataLst 表格数据.
   * @param detailPath detailPath.
   * @see 写EXCEL文件  内容：标题、日期、表头、数据
   */
  public void writeFile(final List<List<String>> dataLst, String detailPath) {

    // Builds the same layout as the one-argument writeFile. The only difference is that the last
    // value of each row also becomes a link.
    if (getWriteFileName() == null) {
      return;
    }
    // file output stream
    try {
      writeFileOut = new FileOutputStream(getWriteFileName());
    } catch (FileNotFoundException e) {
      LOG.error("file not found exception");
      return;
    }
    int num = getColTitle().size();
    HSSFSheet sheet = workbook.createSheet();
    // title
    HSSFRow rowTitle = sheet.createRow(0);
    HSSFCell cellTitle = rowTitle.createCell((short) (num / NUM_2));
    cellTitle.setCellType(CellType.STRING);
    cellTitle.setCellValue(getTitle());
    // user and time
    HSSFRow rowColUsr = sheet.createRow(1);
    HSSFCell cellUsr = rowColUsr.createCell(0);
    cellUsr.setCellValue(getStrUsrName());
    HSSFCell cellTime = rowColUsr.createCell(1);
    cellTime.setCellValue(getNowTime());
    // column title
    HSSFRow rowColTitle = sheet.createRow(NUM_2);
    for (short i = 0; i < num; i++) {
      HSSFCell cellColTitle = rowColTitle.createCell(i);
      cellColTitle.setCellType(CellType.STRING);
      cellColTitle.setCellValue((String) getColTitle().get(i));
    }
    HSSFCellStyle styleRed = workbook.createCellStyle();
    HSSFCellStyle styleGreen = workbook.createCellStyle();
    HSSFFont fontRed = workbook.createFont();
    fontRed.setColor(HSSFColor.HSSFColorPredefined.RED.getIndex());
    HSSFFont fontGreen = workbook.createFont();
    fontGreen.setColor(HSSFColor.HSSFColorPredefined.GREEN.getIndex());
    styleRed.setFont(fontRed);
    styleGreen.setFont(fontGreen);
    // one link style for all rows: an xls file holds about 4000 styles
    HSSFCellStyle linkStyle = workbook.createCellStyle();
    HSSFFont font = workbook.createFont();
    font.setFontName("Arial");
    font.setUnderline(HSSFFont.U_SINGLE);
    font.setColor(HSSFColor.HSSFColorPredefined.BLUE.getIndex());
    linkStyle.setFont(font);
    // content
    int rowNumOfSheet = DATA_START_ROW;
    for (List<String> lstStr : dataLst) {
      HSSFRow row = sheet.createRow(rowNumOfSheet);
      short cellNumOfRow = 0;
      for (; cellNumOfRow < lstStr.size(); cellNumOfRow++) {
        HSSFCell cell = row.createCell(cellNumOfRow);
        cell.setCellType(CellType.STRING);
        if (null != lstStr.get(cellNumOfRow)) {
          cell.setCellValue(lstStr.get(cellNumOfRow));
        } else {
          cell.setCellValue("");
        }
        // The last element of the row names the linked file. An empty row never enters this loop,
        // so index -1 is never read.
        String logId = lstStr.get(lstStr.size() - 1);
        // Only the last cell is linked, and only when that value is non-null. For example,
        // detailPath "logs/" and last value "42" give HYPERLINK("logs/42.txt","42").
        if (logId != null && cellNumOfRow == lstStr.size() - 1) {
          String strVal = "";
          if (null != lstStr.get(cellNumOfRow)) {
            strVal = lstStr.get(cellNumOfRow);
          }
          // Applies the single shared link style, so every linked cell shows as blue, underlined
          // Arial.
          cell.setCellStyle(linkStyle);
          // quotes are doubled so that values cannot break out of the formula strings
          String linkTarget = (detailPath + logId + ".txt").replace("\"", "\"\"");
          cell.setCellFormula(
              "HYPERLINK(\"" + linkTarget + "\",\"" + strVal.replace("\"", "\"\"") + "\")");
        }
      }
      rowNumOfSheet += 1;
    }
  }
}
