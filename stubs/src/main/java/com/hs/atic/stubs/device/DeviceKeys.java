/*
 * Stands in for: the key pair and certificate that a managed network security device is given.
 * The SSH server uses the key as its ssh-rsa host key; the HTTPS interfaces use the certificate,
 * which names the device's address and is signed by one issuer per JVM, whose certificate goes in
 * the web application's trusted certificates folder (DeviceMain --certs).
 */
package com.hs.atic.stubs.device;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public final class DeviceKeys {

    private static final long DAY = 24L * 3600L * 1000L;

    private static DeviceKeys issuer;

    private final KeyPair keyPair;

    private final X509Certificate certificate;

    public DeviceKeys(String host) throws GeneralSecurityException {
        this(host, issuer());
    }

    private DeviceKeys(String host, DeviceKeys signer) throws GeneralSecurityException {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        keyPair = kpg.generateKeyPair();
        long now = System.currentTimeMillis();
        X500Name name = new X500Name("CN=" + host);
        X500Name issuerName = null == signer ? name : new X500Name(signer.certificate.getSubjectX500Principal().getName());
        try {
            JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuerName, BigInteger.valueOf(now),
                    new Date(now - DAY), new Date(now + 3650L * DAY), name, keyPair.getPublic());
            if (null == signer) {
                builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
            } else {
                builder.addExtension(Extension.subjectAlternativeName, false,
                        new GeneralNames(new GeneralName(GeneralName.iPAddress, host)));
            }
            KeyPair signing = null == signer ? keyPair : signer.keyPair;
            certificate = new JcaX509CertificateConverter().getCertificate(
                    builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(signing.getPrivate())));
        } catch (OperatorCreationException | java.io.IOException e) {
            throw new GeneralSecurityException(e);
        }
    }

    /** The issuer of this JVM's device certificates, made on first use. */
    public static synchronized DeviceKeys issuer() throws GeneralSecurityException {
        if (null == issuer) {
            issuer = new DeviceKeys("stand-in device issuer", null);
        }
        return issuer;
    }

    public KeyPair getKeyPair() {
        return keyPair;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    /** A TLS context that presents the device certificate. */
    public SSLContext serverContext() throws GeneralSecurityException {
        char[] pw = "stand-in".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try {
            ks.load(null, null);
        } catch (java.io.IOException e) {
            throw new GeneralSecurityException(e);
        }
        ks.setKeyEntry("device", keyPair.getPrivate(), pw, new Certificate[] {certificate});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }
}
