/*
 * Tests DBUtil against a live database whose connection data come from the settings loaded into
 * ContextUtil. check overwrites the install type, database type and password in the context before
 * each checkDbValid call, so the result depends on the order of the calls. execute and query pass
 * the stored host, port, user and password, with values bound to the ? markers.
 */
package com.huawei.elog.util.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.elog.base.model.DataBaseInfo;
import com.huawei.elog.util.ContextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs against the local MariaDB that the shipped settings name (scripts/start-db.sh).
 */
public class DBUtilTest
{
    @ClassRule
    public static final TemporaryFolder TMP = new TemporaryFolder();

    private static DataBaseInfo db;

    @BeforeClass
    public static void loadShippedSettings() throws Exception
    {
        ContextUtil.load(new File(TMP.getRoot(), "setup.properties"));
        // Read once, so db keeps the original type and password while check overwrites the
        // context.
        db = DBUtil.getBaseInfo();
    }

    private static boolean check(String installType, String dbType, String password)
    {
        ContextUtil.saveAntValue2Ctx("install.type", installType);
        ContextUtil.saveAntValue2Ctx("lego.db.type", dbType);
        ContextUtil.saveAntValue2Ctx("lego.db.password", password);
        return DBUtil.checkDbValid();
    }

    @Test
    public void checkDbValidConnectsOnlyOnTheServer()
    {
        String type = db.getDbType();
        String password = db.getDbPassword();
        // Outcomes by install type: legoPlat needs a known type and the right password, Collector
        // passes even with a wrong password, and any other type fails.
        assertTrue(check("legoPlat", type, password));
        assertFalse(check("legoPlat", type, password + "-wrong"));
        assertFalse(check("legoPlat", "unknown", password));
        assertTrue(check("Collector", type, password + "-wrong"));
        assertFalse(check("other", type, password));
        // Puts working values back into the context, so later tests that read it can still
        // connect.
        check("legoPlat", type, password);
    }

    /**
     * DBUtil reports the outcome as a flag: true on success and false when the statement fails, as
     * the duplicate insert shows.
     */
    private static boolean execute(String sql, Object... values)
    {
        return DBUtil.executeSql(db.getDbHost(), db.getDbPort(), db.getDbUserName(), db.getDbPassword(), sql, values);
    }

    private static List<Map> query(String sql, Object... values)
    {
        return DBUtil.executeQuery(db.getDbHost(), db.getDbPort(), db.getDbUserName(), db.getDbPassword(), sql,
                values);
    }

    @Test
    public void executeAndQueryBindTheirValues()
    {
        String table = "lego.t_dbutil_test";
        try
        {
            assertTrue(execute("CREATE TABLE " + table + " (id INT PRIMARY KEY, name VARCHAR(20))"));
            // The quote in a"b checks that values are bound as parameters, not pasted into the SQL
            // text.
            assertTrue(execute("INSERT INTO " + table + " VALUES (?, ?), (?, ?)", 1, "a\"b", 2, "c"));
            // Id 1 already exists, so this insert fails and reports false rather than throwing.
            assertFalse(execute("INSERT INTO " + table + " VALUES (?, ?)", 1, "again"));

            List<Map> rows = query("SELECT id, name FROM " + table + " WHERE id = ?", 1);
            assertEquals("[{id=1, name=a\"b}]", rows.toString());
            // The keys of each row map keep the order of the select list.
            assertEquals("[id, name]", new ArrayList<Object>(rows.get(0).keySet()).toString());
            // A query on a missing table gives an empty list, not an exception.
            assertTrue(query("SELECT id FROM lego.t_dbutil_missing").isEmpty());
        }
        finally
        {
            execute("DROP TABLE IF EXISTS " + table);
        }
    }
}
