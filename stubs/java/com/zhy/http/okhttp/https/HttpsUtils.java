// Stand-in for the com.zhy okhttputils library's HttpsUtils: builds an SSLSocketFactory trusting the given certificates.
package com.zhy.http.okhttp.https;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Trusts exactly the given X.509 certificates (the platform's trust store when there are none);
     * bksFile/password, when given, supply a client key (BKS key store). The streams are closed.
     */
    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            KeyStore trustStore = null;
            if (certificates != null && certificates.length > 0) {
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                trustStore.load(null, null);
                int i = 0;
                for (InputStream in : certificates) {
                    try {
                        trustStore.setCertificateEntry("cert" + i++, factory.generateCertificate(in));
                    } finally {
                        in.close();
                    }
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null store here means the platform's default trust; the library's version instead
            // accepts any server certificate when given none, and with certificates accepts a
            // chain the platform's default trust manager accepts before trying the given ones.
            tmf.init(trustStore);
            X509TrustManager trustManager = null;
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (trustManager == null) {
                throw new GeneralSecurityException("no X509TrustManager");
            }

            KeyManager[] keyManagers = null;
            if (bksFile != null) {
                char[] pass = password == null ? null : password.toCharArray();
                KeyStore clientStore = KeyStore.getInstance("BKS");
                try {
                    clientStore.load(bksFile, pass);
                } finally {
                    bksFile.close();
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(clientStore, pass);
                keyManagers = kmf.getKeyManagers();
            }

            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers, new TrustManager[]{trustManager}, null);
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = context.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("cannot set up SSL: " + e, e);
        }
    }
}
