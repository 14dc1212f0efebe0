/*
 * Provides one shared trust manager that judges server certificates against the .cer files in a
 * single certificate directory. The constructor picks the directory from the install path and OS
 * code and reads every X.509 certificate from each file into certList, once. checkServerTrusted
 * walks the peer chain from the leaf upward and accepts the chain as soon as one certificate
 * equals a listed certificate or is signed by one. getAcceptedIssuers returns that same list as an
 * array.
 */
package com.huawei.atic.secservice.nfa.restful.util;

import com.hs.lego.core.base.constant.Module;
import com.hs.lego.core.sdk.log.Log;
import com.hs.lego.core.sdk.log.LogFactory;
import com.huawei.atic.util.AticInstallUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import org.apache.commons.lang3.StringUtils;

public final class MyX509TrustManager implements X509TrustManager {
    private Log logger = LogFactory.getInstance(Module.ATIC_CBB_SECNE);
    
    //信任的证书列表
    private List<Certificate> certList = null;
    
    /**
     * Built eagerly when the class loads, so the directory is read once and certificate files
     * added later are not seen.
     */
    private static final MyX509TrustManager INSTANCE = new MyX509TrustManager();
    
    
    /**
     * 构造函数
     */
    private MyX509TrustManager() {
        String path = "";
        String rootPath = AticInstallUtil.getInstance().getInstallPath();
        // OS code 1 uses a components-based layout and any other code a Runtime-based one; a blank
        // install path falls back to a fixed directory.
        if (StringUtils.isNotBlank(rootPath)) {
            //根据安装的操作系统确定证书目录
            int version = AticInstallUtil.getInstance().getAticInstallOS();
            if (1 == version) {
                path = rootPath + File.separator + "components" + File.separator + "atic" + File.separator + "Tomcat6" + File.separator + "certs";
            } else {
                path = rootPath + File.separator + "Runtime" + File.separator + "Tomcat6" + File.separator + "certs";
            }
        } else {
            //未取到安装路径时使用默认目录
            path = "D:" + File.separator + "VSM" + File.separator + "Runtime" + File.separator + "Tomcat6" + File.separator + "certs";
        }
        logger.info("the path of Certificate is :");
        File rootFile = new File(path);
        // listFiles gives null when the directory is missing or unreadable, which leaves certList
        // empty rather than null.
        File[] files = rootFile.listFiles();
        List<File> fileList = new ArrayList<File>();
        if (null != files) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(".cer")) {
                    fileList.add(file);
                }
            }
        }
        certList = new ArrayList<Certificate>();
        for (File file : fileList) {
            FileInputStream fis = null;
            BufferedInputStream bis = null;
            try {
                Certificate  certTemp = null;
                fis = new FileInputStream(file);
                bis = new BufferedInputStream(fis);
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                // A file may hold several certificates: each generateCertificate call consumes
                // one, and available() reaching zero ends the file. A bad certificate stops
                // reading that file, keeps those read before it, and leaves the other files
                // unaffected.
                while (bis.available() > 0) {
                    certTemp = cf.generateCertificate(bis);
                    certList.add(certTemp);
                }
            } catch (CertificateException e) {
                logger.error("Deal with file is error. File path is ,file name is ",e);
            } catch (IOException e) {
                logger.error("Deal with file is error. File path is ,file name is ",e);
            }finally {
                if (null != fis) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        logger.error("fis close error");
                    }
                }
                if (null != bis) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        logger.error("bis close error");
                    }
                }
            }
        }
        
    }

    /**
     * 获取实例
     * @return 实例
     */
    public static MyX509TrustManager getInstance() {
        return INSTANCE;
    }
    
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        //不需要检查

    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        //检查服务器发过来的证书
        if (null == chain || chain.length == 0 || null == certList) {
            throw new CertificateException("certificate is illegal");
        }
        for (int i = 0; i < chain.length; i++) {
            X509Certificate cert = chain[i];
            // Every certificate the walk reaches must be within its validity period; otherwise
            // checkValidity throws and the chain is rejected.
            cert.checkValidity();
            // Past the leaf, a certificate that is not a CA (basic constraints -1) ends the walk,
            // and the chain is rejected.
            if (i > 0 && cert.getBasicConstraints() < 0) {
                break;
            }
            for (Certificate certTemp : certList) {
                // Example: leaf A issued by B, which is issued by listed C. At i=0, A is neither
                // listed nor signed by C, but A is signed by B, so the walk goes on. At i=1, B is
                // signed by C, so the chain is accepted.
                if (cert.equals(certTemp) || isSignedBy(cert, certTemp.getPublicKey())) {
                    return;
                }
            }
            // The walk continues only while each certificate is signed by the next one in the
            // chain; breaking out or running off the end means rejection.
            if (i + 1 >= chain.length || !isSignedBy(cert, chain[i + 1].getPublicKey())) {
                break;
            }
        }
        throw new CertificateException("certificate is illegal");

    }

    /**
     * Any verification failure, whether a wrong key or an unsupported algorithm, counts as not
     * signed.
     */
    private boolean isSignedBy(X509Certificate cert, PublicKey key) {
        try {
            cert.verify(key);
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        X509Certificate[] x509Certificates = null;
        if (null == certList) {
            return x509Certificates;
        }
        x509Certificates = new X509Certificate[certList.size()];
        for (int i = 0 ; i < certList.size() ; i++) {
            // The cast holds because every entry comes from an X.509 CertificateFactory.
            x509Certificates[i] = (X509Certificate)certList.get(i);
        }
        return x509Certificates;
    }

}
