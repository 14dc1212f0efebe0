/*
 * Carries what one REST call on the device returned; every IRestfulNfaService method answers with
 * one of these.
 */
package com.huawei.atic.secservice.nfa.restful.model;

/**
 * REST调用结果：HTTP状态码和返回的消息体
 */
public class Result {

    private int statusCode;

    private String json;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * Prints the status code and the whole body, for example Result [statusCode=200,
     * json={"errDesc":"ok"}].
     */
    @Override
    public String toString() {
        return "Result [statusCode=" + statusCode + ", json=" + json + "]";
    }
}
