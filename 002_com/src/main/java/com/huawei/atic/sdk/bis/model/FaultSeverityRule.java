/*
 * Maps one row of t_atic_fault_severity_rule; FaultSeverityRuleDao reads every row and copies the
 * id, fault type and severity into forms for the collectors.
 */
package com.huawei.atic.sdk.bis.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A fault severity rule: the severity given to a kind of fault. Every row is pushed to each collector
 * when it is added.
 */
@Entity
@Table(name = "t_atic_fault_severity_rule")
public class FaultSeverityRule implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String faultType;

    /**
     * Integer, so a rule without a severity stays null; its scale is not interpreted here.
     */
    private Integer severity;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFaultType() {
        return faultType;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public Integer getSeverity() {
        return severity;
    }

    public void setSeverity(Integer severity) {
        this.severity = severity;
    }
}
