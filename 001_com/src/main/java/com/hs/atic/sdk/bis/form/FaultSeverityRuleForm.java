package com.hs.atic.sdk.bis.form;

import java.io.Serializable;

/**
 * A fault severity rule as the server pushes it to the collectors.
 */
public class FaultSeverityRuleForm implements Serializable {

    private static final long serialVersionUID = 1L;
}
