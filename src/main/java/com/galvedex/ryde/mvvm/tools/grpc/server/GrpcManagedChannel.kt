/*
 * Creates and reuses one gRPC channel over OkHttp to the configured host and port, secured with a
 * TLS socket factory that presents a bundled client certificate. getGrpcChannel calls
 * setGrpcChannel lazily, and that builds the channel with getTlsCertificate and keep-alive
 * settings. After shutdownChannel stops the channel, the next getGrpcChannel call rebuilds it.
 * Build failures are only logged and leave channel unchanged, so callers can receive null or a
 * shut-down channel.
 */
package com.galvedex.ryde.mvvm.tools.grpc.server

import android.content.Context

import com.quarano.ryde.Log
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.utils.ApiKeysLibrary

import io.grpc.ManagedChannel
import io.grpc.okhttp.OkHttpChannelBuilder

import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.concurrent.TimeUnit

import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory

class GrpcManagedChannel(var context : Context, var token : String) {
    var channel : ManagedChannel? = null
    var port : Int = AppConstant.GRPC_PORT
    var host : String = AppConstant.GRPC_URL

    fun setGrpcChannel() {
        try {
            // The channel pings every 10 seconds and treats the connection as dead if a ping gets
            // no reply within 5 seconds.
            channel  = OkHttpChannelBuilder.forAddress(host, port)
                .sslSocketFactory(this.getTlsCertificate()).keepAliveTime(10, TimeUnit.SECONDS)
                .keepAliveTimeout(5, TimeUnit.SECONDS)
                .build()
        } catch (ex: Exception) {
            Log.e("GRPC-CONNECT", ex.toString())
        }
    }
    fun getGrpcChannel(): ManagedChannel? {
        // Builds a channel only when none is open, so shutdownChannel always reaches the one in use.
        if (channel == null || channel!!.isShutdown) {
            setGrpcChannel()
        }
        return channel
    }
    fun shutdownChannel() {
        if (channel != null) {
            // shutdownNow cancels in-flight calls instead of waiting for them. The field keeps the
            // shut-down instance, which getGrpcChannel detects through isShutdown.
            channel!!.shutdownNow()
        }
    }

    // Builds a TLS socket factory using the client certificate bundled as a raw resource
    @Throws(
        IOException::class,
        KeyManagementException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        CertificateException::class
    )
    fun getTlsCertificate(): SSLSocketFactory {
        val inputStream = RDApplication.getInstance().resources.openRawResource(R.raw.certificate)

        // This PKCS12 store feeds the key managers below, so it supplies the client's own key and
        // certificate. The same password unlocks both the store and its private key.
        val trustKeyStore = KeyStore.getInstance("PKCS12")
        // use closes the resource stream even when load throws.
        inputStream.use { trustKeyStore.load(it, ApiKeysLibrary.getCertKey().toCharArray()) }

        val trustFactory =  TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trusted CAs, so the server
        // is verified against system roots rather than the bundled file.
        trustFactory.init(null as KeyStore?)
        val trustManagers: Array<TrustManager> = trustFactory.trustManagers

        val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keyManagerFactory.init(trustKeyStore, ApiKeysLibrary.getCertKey().toCharArray())
        val keyManagers: Array<KeyManager> = keyManagerFactory.keyManagers

        // The context combines the bundled client key managers with the default trust managers,
        // and fresh randomness seeds it.
        val sslContext: SSLContext = SSLContext.getInstance("TLS")
        sslContext.init(keyManagers, trustManagers, SecureRandom())
        return sslContext.socketFactory
    }
}
