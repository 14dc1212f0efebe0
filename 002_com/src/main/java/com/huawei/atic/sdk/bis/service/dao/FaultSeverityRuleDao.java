/*
 * Reads the stored fault severity rules through HQL and turns each entity into a
 * FaultSeverityRuleForm, the shape the collectors receive.
 */
package com.huawei.atic.sdk.bis.service.dao;

import com.hs.atic.sdk.bis.form.FaultSeverityRuleForm;
import com.hs.lego.core.base.persistance.dao.CommonDaoImpl;
import com.huawei.atic.sdk.bis.model.FaultSeverityRule;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored fault severity rules (t_atic_fault_severity_rule).
 */
public class FaultSeverityRuleDao extends CommonDaoImpl {

    /**
     * @return every stored rule as the collectors receive it; no rows give an empty list
     */
    @SuppressWarnings("unchecked")
    public List<FaultSeverityRuleForm> queryAllRules() {
        List<FaultSeverityRuleForm> forms = new ArrayList<FaultSeverityRuleForm>();
        // The query has no order by, so the list follows the order the database returns; the cast
        // is unchecked because the query result comes back untyped.
        for (FaultSeverityRule rule : (List<FaultSeverityRule>) findByHql("from FaultSeverityRule")) {
            FaultSeverityRuleForm form = new FaultSeverityRuleForm();
            form.setId(rule.getId());
            form.setFaultType(rule.getFaultType());
            form.setSeverity(rule.getSeverity());
            forms.add(form);
        }
        return forms;
    }
}
