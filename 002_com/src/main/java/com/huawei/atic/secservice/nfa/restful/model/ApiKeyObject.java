/*
 * restNfaModifyApiKey reads this value, decrypts it and sends it as "updateApiKey"; the bean
 * itself is never serialized there.
 */
package com.huawei.atic.secservice.nfa.restful.model;

/**
 * 新的API key（加密保存）
 */
public class ApiKeyObject {

    private String updateApiKey;

    public String getUpdateApiKey() {
        return updateApiKey;
    }

    public void setUpdateApiKey(String updateApiKey) {
        this.updateApiKey = updateApiKey;
    }
}
