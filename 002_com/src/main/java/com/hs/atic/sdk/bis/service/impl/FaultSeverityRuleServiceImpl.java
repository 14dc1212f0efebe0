/*
 * Returns every fault severity rule by passing the call straight to the DAO, which arrives through
 * the setter. The setter must run before getAllRules; otherwise the call fails with a
 * NullPointerException.
 */
package com.hs.atic.sdk.bis.service.impl;

import com.hs.atic.sdk.bis.form.FaultSeverityRuleForm;
import com.hs.atic.sdk.bis.service.FaultSeverityRuleService;
import com.huawei.atic.sdk.bis.service.dao.FaultSeverityRuleDao;

import java.util.List;

/**
 * The fault severity rules pushed to each added collector: the rows of t_atic_fault_severity_rule.
 */
public class FaultSeverityRuleServiceImpl implements FaultSeverityRuleService {

    private FaultSeverityRuleDao faultSeverityRuleDao;

    @Override
    public List<FaultSeverityRuleForm> getAllRules() {
        return faultSeverityRuleDao.queryAllRules();
    }

    public void setFaultSeverityRuleDao(FaultSeverityRuleDao faultSeverityRuleDao) {
        this.faultSeverityRuleDao = faultSeverityRuleDao;
    }
}
