/*
 * Mutable bean of database connection data: type, host, port, a sid, and two user name and
 * password pairs, one for the database user and one for the Nms user. It checks nothing and keeps
 * every value as text.
 */
package com.huawei.elog.base.model;

/**
 * Where and as whom to reach the database.
 */
public class DataBaseInfo
{
    private String dbType;
    private String dbHost;
    /**
     * Kept as text; no parsing or range check happens here.
     */
    private String dbPort;
    private String dbUserName;
    private String dbPassword;
    private String dbNmsUserName;
    private String dbNmsPassword;
    private String sid;

    public String getDbType()
    {
        return dbType;
    }

    public void setDbType(String dbType)
    {
        this.dbType = dbType;
    }

    public String getDbHost()
    {
        return dbHost;
    }

    public void setDbHost(String dbHost)
    {
        this.dbHost = dbHost;
    }

    public String getDbPort()
    {
        return dbPort;
    }

    public void setDbPort(String dbPort)
    {
        this.dbPort = dbPort;
    }

    public String getDbUserName()
    {
        return dbUserName;
    }

    public void setDbUserName(String dbUserName)
    {
        this.dbUserName = dbUserName;
    }

    public String getDbPassword()
    {
        return dbPassword;
    }

    public void setDbPassword(String dbPassword)
    {
        this.dbPassword = dbPassword;
    }

    public String getDbNmsUserName()
    {
        return dbNmsUserName;
    }

    public void setDbNmsUserName(String dbNmsUserName)
    {
        this.dbNmsUserName = dbNmsUserName;
    }

    public String getDbNmsPassword()
    {
        return dbNmsPassword;
    }

    public void setDbNmsPassword(String dbNmsPassword)
    {
        this.dbNmsPassword = dbNmsPassword;
    }

    public void setSid(String sid)
    {
        this.sid = sid;
    }
}
