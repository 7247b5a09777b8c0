/*
 * Builds a TLS socket factory and its trust manager from optional CA certificate streams and an
 * optional BKS client key store. The certificates go into an in-memory key store. Its trust
 * manager is tried only after the platform's default server check rejects a chain. With no usable
 * certificates, the platform default is used alone. When both a key store and a password are
 * given, their keys are added for two-way authentication. The two loaders print any load error and
 * return null, so bad input leads to the default path.
 */
package com.daldaro.common.retrofithttputil;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslConfig {

    public static SslParams createSslConfig(InputStream[] certificates, InputStream bksFile, String password) {
        SslParams sslParams = new SslParams();
        try {
            // Null when certificates is null or empty, or when any step of loading fails.
            TrustManager[] trustManagers = loadTrustManagers(certificates);//加载认证证书
            // Null unless the stream and the password are both given and the store loads. A null
            // array makes SSLContext.init use its default key managers.
            KeyManager[] keyManagers = loadKeyManagers(bksFile, password);//加载双向认证秘钥

            SSLContext sslContext = SSLContext.getInstance("TLS");
            X509TrustManager trustManager;
            // ChainTrustManager tries the system check first and only then the bundled
            // certificates.
            if (trustManagers != null) {
                //替换校验规则
                trustManager = new ChainTrustManager(findX509TrustManager(trustManagers));
            } else {
                //使用系统默认的证书校验
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Initialising with a null KeyStore loads the platform's default trusted CAs.
                trustManagerFactory.init((KeyStore) null);
                trustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            }
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslParams.socketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;
            return sslParams;
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // Checked setup exceptions are rethrown unchecked as AssertionError, so callers need
            // no try block.
            throw new AssertionError(e);
        }
    }

    private static TrustManager[] loadTrustManagers(InputStream... certificates) {
        // Returning null here sends createSslConfig to the system-default branch.
        if (certificates == null || certificates.length <= 0)
            return null;
        TrustManager[] trustManagers = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStorage = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store to receive the certificates.
            keyStorage.load(null);
            for (int i = 0, certificatesLength = certificates.length; i < certificatesLength; i++) {
                InputStream inputStream = certificates[i];
                // The array index serves as each alias, so "0", "1" and so on stay unique; each
                // stream is closed after it has been parsed.
                keyStorage.setCertificateEntry(Integer.toString(i), certificateFactory.generateCertificate(inputStream));
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStorage);
            trustManagers = trustManagerFactory.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trustManagers;
    }

    private static KeyManager[] loadKeyManagers(InputStream bksFile, String password) {
        if (bksFile == null || password == null)
            return null;
        KeyManager[] keyManagers = null;
        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            // The same password opens the store here and recovers its private keys in
            // keyManagerFactory.init.
            clientKeyStore.load(bksFile, password.toCharArray());

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            keyManagers = keyManagerFactory.getKeyManagers();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyManagers;
    }

    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        X509TrustManager trustManager = null;
        // Takes the first X509TrustManager in array order and returns null if there is none.
        for (TrustManager tm : trustManagers) {
            if (tm instanceof X509TrustManager) {
                trustManager = (X509TrustManager) tm;
                break;
            }
        }
        return trustManager;
    }

    /**
     * Accepts a server chain if either the system CA set or the bundled certificates validate it.
     */
    private static class ChainTrustManager implements X509TrustManager {

        private X509TrustManager systemTrustManager;
        /**
         * Built from the bundled certificates and consulted only after the system check rejects a
         * chain.
         */
        private X509TrustManager fallbackTrustManager;

        public ChainTrustManager(X509TrustManager fallbackTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            systemTrustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            this.fallbackTrustManager = fallbackTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                systemTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                // Only this exception escapes, so a chain that both managers reject reports the
                // bundled-certificate error.
                fallbackTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }


    /**
     * Holds the socket factory together with the trust manager it was initialised with;
     * createSslConfig fills in both fields.
     */
    public static class SslParams {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }
}
