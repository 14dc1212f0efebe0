package com.huawei.atic.secservice.sdk.module.ddos.service;

/**
 * Device-version and capability questions about DDoS-protection devices. No caller names any of
 * its members, so none is declared here.
 */
public interface ICommonUtilService {
}
