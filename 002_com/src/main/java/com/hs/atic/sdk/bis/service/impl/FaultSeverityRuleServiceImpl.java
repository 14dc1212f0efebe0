package com.hs.atic.sdk.bis.service.impl;

import com.hs.atic.sdk.bis.form.FaultSeverityRuleForm;
import com.hs.atic.sdk.bis.service.FaultSeverityRuleService;

import java.util.ArrayList;
import java.util.List;

/**
 * The fault severity rules pushed to each added collector, kept in memory. Nothing in this program
 * defines a rule yet, so the list stays empty.
 */
public class FaultSeverityRuleServiceImpl implements FaultSeverityRuleService {

    private final List<FaultSeverityRuleForm> rules = new ArrayList<FaultSeverityRuleForm>();

    @Override
    public synchronized List<FaultSeverityRuleForm> getAllRules() {
        return new ArrayList<FaultSeverityRuleForm>(rules);
    }
}
