/*
 * Plain bean describing an export file: its name, extension, title, author, creation time and
 * column titles. It holds each value as given and writes no file itself.
 */
package com.hs.lego.core.sdk.file.util;

import java.util.List;

/**
 * What an export file is made of: its name and extension, its title, the user and time it was
 * made by and at, and the titles of its columns.
 */
@SuppressWarnings("rawtypes")
public class FileUtil {

    private String writeFileName;

    private String strExtend;

    private String title;

    private String strUsrName;

    /**
     * The time is kept as text, in whatever format the caller chose; nothing here parses it.
     */
    private String nowTime;

    /**
     * A raw list of column titles, held as given and not copied; its element type is not fixed
     * here.
     */
    private List colTitle;

    public String getWriteFileName() {
        return writeFileName;
    }

    public void setWriteFileName(String writeFileName) {
        this.writeFileName = writeFileName;
    }

    public void setStrExtend(String strExtend) {
        this.strExtend = strExtend;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStrUsrName() {
        return strUsrName;
    }

    public void setStrUsrName(String strUsrName) {
        this.strUsrName = strUsrName;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public List getColTitle() {
        return colTitle;
    }

    public void setColTitle(List colTitle) {
        this.colTitle = colTitle;
    }
}
