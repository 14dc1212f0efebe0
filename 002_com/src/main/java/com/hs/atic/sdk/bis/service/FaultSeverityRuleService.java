/*
 * Declares one read that returns every rule setting the severity of device faults.
 */
package com.hs.atic.sdk.bis.service;

import com.hs.atic.sdk.bis.form.FaultSeverityRuleForm;

import java.util.List;

/**
 * The rules that set the severity of device faults.
 */
public interface FaultSeverityRuleService {

    List<FaultSeverityRuleForm> getAllRules();
}
