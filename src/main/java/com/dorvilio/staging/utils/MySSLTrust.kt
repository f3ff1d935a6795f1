/*
 * Builds an OkHttpClient whose TLS trust comes only from the single certificate in the raw
 * keystore resource, not from the system CA set. The certificate is parsed and placed in a fresh
 * in-memory KeyStore, which is turned into trust managers. Those feed an SSLContext, and the
 * client uses that context's socket factory. Each step needs the output of the one before it.
 */
package com.dorvilio.staging.utils

import com.dorvilio.staging.StagingApplication
import com.dorvilio.staging.full.R
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

class MySSLTrust {
    companion object {
        fun createTrustedClient(): OkHttpClient {
            try {
                val certificateFactory = CertificateFactory.getInstance("X.509")
                val resources = StagingApplication.instance.resources
                val `is` = resources.openRawResource(R.raw.keystore)
                val certificate = certificateFactory.generateCertificate(`is`)
                println("ca=" + (certificate as X509Certificate).subjectDN)
                `is`.close()

                // Create a `KeyStore` containing our trusted CAs
                val keyStoreType = KeyStore.getDefaultType()
                val keyStore = KeyStore.getInstance(keyStoreType)
                // Loading with null creates an empty store. Without this load, setCertificateEntry
                // throws KeyStoreException.
                keyStore.load(null, null)
                keyStore.setCertificateEntry("ca", certificate)
                // Create a `TrustManager` that trusts the CAs in the `KeyStore`
                val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
                val trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm)
                trustManagerFactory.init(keyStore)

                // Create an `SSLContext` that uses the `TrustManager`
                val sslContext = SSLContext.getInstance("TLS")
                // Null key managers mean no client certificate is offered, and null randomness
                // uses the default source.
                sslContext.init(null, trustManagerFactory.trustManagers, null)
                // OkHttp needs an X509TrustManager alongside the socket factory, so the first
                // trust manager from the factory is cast to that type.
                return OkHttpClient.Builder()
                        .sslSocketFactory(sslContext.socketFactory, trustManagerFactory.trustManagers[0] as X509TrustManager)
                        .build()
            } catch (e: KeyStoreException) {
                e.printStackTrace()
                // Each checked setup failure is logged and rethrown as an IllegalStateException
                // whose message names the failure kind, so callers see one unchecked type.
                throw IllegalStateException("KeyStore Exception")
            } catch (e: IOException) {
                e.printStackTrace()
                throw IllegalStateException("IOException")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                throw IllegalStateException("No Such Algorithm Exception")
            } catch (e: CertificateException) {
                e.printStackTrace()
                throw IllegalStateException("Certificate Exception")
            } catch (e: KeyManagementException) {
                e.printStackTrace()
                throw IllegalStateException("Key Management Exception")
            }
        }
    }
}
