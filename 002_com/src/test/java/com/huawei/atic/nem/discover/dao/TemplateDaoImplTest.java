/*
 * Exercises the template DAO against the database: templates of two protocol classes are stored,
 * then looked up by name, by a property filter and in the full list. Deleting a default or missing
 * template, and getting a missing one, must fail with given error codes. The protocol class name
 * passed with every call decides which kind of template the call works on. Each test body runs
 * inside rollback.
 */
package com.huawei.atic.nem.discover.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hs.lego.core.base.persistance.dao.DbTestSupport;
import com.hs.lego.core.sdk.exception.LegoCheckedException;
import com.huawei.atic.south.model.Protocol;
import com.huawei.atic.south.model.SnmpPara;
import com.huawei.atic.south.model.TelnetPara;

import java.util.List;
import java.util.Properties;

import org.junit.Test;

public class TemplateDaoImplTest extends DbTestSupport {

    private final ITemplateDao dao = bean("templateDao", ITemplateDao.class);

    /**
     * Builds an SNMP parameter set whose template flag decides whether isNameExist counts it, as
     * the '-dev' row below shows.
     */
    private static SnmpPara snmp(String name, int version, boolean template) {
        SnmpPara para = new SnmpPara();
        para.setTemplateName(name);
        para.setVersion(version);
        para.setIsTemplate(template);
        return para;
    }

    @Test
    public void templatesAreFoundByNameAndFilter() {
        rollback(() -> {
            String name = "snmp" + BASE_ID;
            Long id = dao.addTemplateReturnKey(snmp(name, 2, true), SnmpPara.class.getName());
            // This row is stored with the template flag false, so isNameExist reports its name as
            // absent even though it was just saved.
            dao.addTemplate(snmp(name + "-dev", 2, false), SnmpPara.class.getName());
            TelnetPara telnet = new TelnetPara();
            telnet.setTemplateName(name);
            // A Telnet entry with the same name is kept under another class name, so the SNMP
            // lookups never return it, while getAllTemplate does.
            dao.addTemplate(telnet, TelnetPara.class.getName());

            assertTrue(dao.isNameExist(name, SnmpPara.class.getName()));
            assertFalse(dao.isNameExist(name + "-dev", SnmpPara.class.getName()));

            Properties filter = new Properties();
            // Filter keys are property names; name plus version 2 matches only the first row,
            // since the '-dev' row has another name.
            filter.put("templateName", name);
            filter.put("version", 2);
            List<Protocol> found = dao.getTemplateList(SnmpPara.class.getName(), filter);
            assertEquals(1, found.size());
            assertEquals(id, found.get(0).getId());
            filter.put("version", 3);
            assertTrue(dao.getTemplateList(SnmpPara.class.getName(), filter).isEmpty());

            // getAllTemplate spans both classes, so the SNMP template and the Telnet entry with
            // this name make 2, and the '-dev' row does not match the name.
            long both = dao.getAllTemplate().stream().filter(p -> name.equals(p.getTemplateName())).count();
            assertEquals(2, both);
        });
    }

    @Test
    public void defaultAndMissingTemplatesAreNotDeleted() {
        rollback(() -> {
            Long id = dao.addTemplateReturnKey(snmp("default_SNMPv2c_template", 2, true), SnmpPara.class.getName());
            // The name default_SNMPv2c_template makes the delete fail with 351, while id -1, which
            // matches nothing, gives 352 on delete and 204 on get.
            assertCode(351L, () -> dao.deleteTemplate(id, SnmpPara.class.getName()));
            assertCode(352L, () -> dao.deleteTemplate(-1L, TelnetPara.class.getName()));
            assertCode(204L, () -> dao.getTemplate(-1L, SnmpPara.class.getName()));
        });
    }

    /**
     * Passes only if the call throws LegoCheckedException with the expected code; a normal return
     * reaches fail, whose AssertionError is not caught, and any other exception also leaves the
     * test.
     */
    private static void assertCode(long code, Runnable call) {
        try {
            call.run();
            fail("no error " + code);
        } catch (LegoCheckedException e) {
            assertEquals(code, e.getErrorCode());
        }
    }
}
