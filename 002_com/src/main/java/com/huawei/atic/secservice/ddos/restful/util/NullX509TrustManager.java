package com.huawei.atic.secservice.ddos.restful.util;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * 不校验证书链的信任管理器（设备使用自签名证书）
 */
public final class NullX509TrustManager implements X509TrustManager {

    private static final NullX509TrustManager INSTANCE = new NullX509TrustManager();

    private NullX509TrustManager() {
    }

    /**
     * 获取实例
     * @return 实例
     */
    public static NullX509TrustManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        // 不校验
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
        // 不校验
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
