/*
 * Static helpers for database access: checkDbValid picks a check by install type and, for the
 * platform node, builds connection settings with getBaseInfo and tests them through the connection
 * factory. executeSql and executeQuery each open a fresh JDBC connection per call, with a URL
 * whose serverTimezone comes from curTimeZone. Both bind every argument as a string and release
 * the statement and connection through closeSource in a finally block. No connection or other
 * state is kept between calls.
 */
package com.huawei.elog.util.db;

import com.huawei.elog.base.InstallContext;
import com.huawei.elog.base.model.DataBaseInfo;
import com.huawei.elog.util.ContextUtil;
import com.huawei.elog.util.DBConnectionFactory;
import com.huawei.elog.util.IDBConnection;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DB工具类<br/>
 */

public final class  DBUtil
{
    /**
     * logger
     */
    private static final Logger LOG = LoggerFactory.getLogger(DBUtil.class);

    /**
     * 私有构造函数
     */
    private DBUtil()
    {
    }

    /**
     * collector节点跳过数据库连接测试<br/>
     * <p>
     * 数据库只存在于lego
     *
     * @return boolean
     */
    public static boolean checkDbValid()
    {
        // The Collector test runs first, so an install type containing both markers is treated as
        // a collector and reported valid without any connection attempt.
        if (InstallContext.getInstance().getInstallType().contains("Collector"))
        {
            return true;
        }
        else if (InstallContext.getInstance().getInstallType().contains("legoPlat"))
        {
            DataBaseInfo dbInfor = getBaseInfo();
            IDBConnection dbConnection = DBConnectionFactory.getInstance(dbInfor);
            // A null connection from the factory counts as invalid rather than throwing.
            return (null != dbConnection) ? dbConnection.isConnected(dbInfor, true) : false;

        }
        else
        {
            // Any other install type is reported invalid.
            return false;
        }
    }

    /**
     * 从上下文读取数据库连接信息<br/>
     *
     * @return DataBaseInfo
     */
    public static DataBaseInfo getBaseInfo()
    {
        DataBaseInfo dbInfo = new DataBaseInfo();
        try
        {
            // All values are read before any setter runs, so if a read throws, the returned object
            // has no fields set.
            String dbType = ContextUtil.getStrValueFromCtx("lego.db.type");
            String host = ContextUtil.getStrValueFromCtx("lego.db.ipaddress");
            String port = ContextUtil.getStrValueFromCtx("lego.db.port");
            String user = ContextUtil.getStrValueFromCtx("lego.db.username");
            String password = ContextUtil.getStrValueFromCtx("lego.db.password");
            String nmsuser = ContextUtil.getStrValueFromCtx("esight.db.nmsdbuser");
            String nmspassword = ContextUtil.getStrValueFromCtx("esight.db.nmsdbpassword");
            String sid = ContextUtil.getStrValueFromCtx("database.sid");
            dbInfo.setDbType(dbType);
            dbInfo.setDbHost(host);
            dbInfo.setDbPort(port);
            dbInfo.setDbUserName(user);
            dbInfo.setDbPassword(password);
            dbInfo.setDbNmsUserName(nmsuser);
            dbInfo.setDbNmsPassword(nmspassword);
            dbInfo.setSid(sid);
        }
        catch (Exception e)
        {
            // The error is logged and the object built so far is still returned, so callers never
            // receive null.
            LOG.error("setConnParam error" + e, "setConnParam");
        }

        return dbInfo;
    }

    /**
     * 获取当前时区
     * @return String
     */
    public static String curTimeZone() {
        TimeZone timeZone = TimeZone.getDefault();
        LOG.info("curTimeZone : " + timeZone.getID());
        LOG.info(timeZone.getDisplayName());
        try {
            // The ID is URL-encoded because it is placed in a JDBC URL query string, for example
            // "Asia/Shanghai" becomes "Asia%2FShanghai".
            return URLEncoder.encode(timeZone.getID(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the JVM, so this fallback is reached only in principle.
            return "UTC";
        }
    }

    /**
     * 执行数据库语句
     * @param ipAddress 数据库IP地址
     * @param port 数据库端口
     * @param userName 数据库用户名
     * @param passWord 数据库密码
     * @param sql 执行的语句
     * @param objects sql语句的参数
     * @return 是否执行成功
     */
    public static boolean executeSql(String ipAddress, String port, String userName, String passWord, String sql, Object... objects)
    {
        Connection conn = null;
        PreparedStatement pstmt = null;
        Boolean resultFlag = Boolean.FALSE;
        try {
            String url = "jdbc:mysql://" + ipAddress + ":" + port;
            url += "?useSSL=false&serverTimezone=" + DBUtil.curTimeZone();
            Class.forName("com.mysql.jdbc.Driver");
            conn = DriverManager.getConnection(url, userName, passWord);
            pstmt = conn.prepareStatement(sql);
            if(objects != null)
            {
                for (int i = 0; i< objects.length; i++) {
                    // JDBC parameters are 1-based, so objects {"a", 5} bind as setString(1, "a")
                    // and setString(2, "5"). A null element throws NullPointerException, which is
                    // not caught here, though finally still closes the resources.
                    pstmt.setString(i + 1, objects[i].toString());
                }
            }
            pstmt.execute();
            // True means only that execute() returned without an exception; its result and the
            // update count are ignored, so an update matching zero rows also returns true.
            resultFlag = Boolean.TRUE;
        } catch (ClassNotFoundException e) {
            LOG.error("ClassNotFoundException", e);
        } catch (SQLException e) {
            LOG.error("SQLException", e);
        } finally {
            closeSource(conn, pstmt);
        }
        return resultFlag;
    }

    /**
     * 查询数据库语句
     * @param ipAddress 数据库IP地址
     * @param port 数据库端口
     * @param userName 数据库用户名
     * @param passWord 数据库密码
     * @param sql 执行的语句
     * @param objects sql语句的参数
     * @return 查询结果，每行一个以列名为键的Map
     */
    public static List<Map> executeQuery(String ipAddress, String port, String userName, String passWord, String sql, Object... objects)
    {
        Connection conn = null;
        PreparedStatement pstmt = null;
        List<Map> resultList = new ArrayList<>();
        try {
            String url = "jdbc:mysql://" + ipAddress + ":" + port;
            url += "?useSSL=false&serverTimezone=" + DBUtil.curTimeZone();
            Class.forName("com.mysql.jdbc.Driver");
            conn = DriverManager.getConnection(url, userName, passWord);
            pstmt = conn.prepareStatement(sql);
            if(objects != null)
            {
                for (int i = 0; i< objects.length; i++) {
                    pstmt.setString(i + 1, objects[i].toString());
                }
            }
            ResultSet resultSet = pstmt.executeQuery();
            ResultSetMetaData metaData = resultSet.getMetaData();
            int columnCount = metaData.getColumnCount();
            while (resultSet.next()) {
                LinkedHashMap<Object, Object> tempMap = new LinkedHashMap<>();
                for (int i = 1; i <= columnCount; i++) {
                    // Keys come from getColumnName, so two columns with the same name in one row
                    // keep only the later value; LinkedHashMap preserves column order.
                    tempMap.put(metaData.getColumnName(i), resultSet.getObject(i));
                }
                resultList.add(tempMap);
            }
        }
        catch (Exception e) {
            // Any failure, including a null parameter, is logged and the rows gathered so far are
            // returned, so an error looks like an empty or short result.
            LOG.error("Exception", e);
        } finally {
            closeSource(conn, pstmt);
        }
        return resultList;
    }

    /**
     * 关闭数据源
     * @param conn 数据库连接
     * @param pstmt 数据库操作对象
     */
    private static void closeSource(Connection conn, PreparedStatement pstmt)
    {
        // A SQLException from closing the connection skips closing the statement, since both
        // closes share one try block.
        try {
            if (conn != null) {
                conn.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
        } catch (SQLException e) {
            LOG.error("SQLException", e);
        }
    }
}
