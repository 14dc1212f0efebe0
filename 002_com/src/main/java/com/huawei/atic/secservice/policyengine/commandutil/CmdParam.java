package com.huawei.atic.secservice.policyengine.commandutil;

import java.util.Map;

/**
 * One command to translate: the id of its template and the values of the template's parameters
 * by name (none for a template without parameters).
 */
public class CmdParam {

    private String cmdID;

    private Map<String, String> params;

    public String getCmdID() {
        return cmdID;
    }

    public void setCmdID(String cmdID) {
        this.cmdID = cmdID;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
