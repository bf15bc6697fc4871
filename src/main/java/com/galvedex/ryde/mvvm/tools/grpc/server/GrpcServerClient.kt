/*
 * Wraps a gRPC connection to the driver location service. It builds a TLS OkHttp channel and
 * attaches a bearer token and an OS-level header to every call. It offers blocking and background
 * unary requests plus a server stream of driver positions. Host and client certificate are linked
 * through isCertKeyEnabled: getGrpcHost sets it and getGrpcTlsCert reads it, so the host must be
 * resolved before the socket factory. Results and errors go to a GrpcServerCallback, mostly on
 * background or gRPC threads, and while the driver stream is open a 10-second timer shuts the
 * channel down if no new position arrives.
 */
package com.galvedex.ryde.mvvm.tools.grpc.server

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Build

import com.quarano.ryde.Log
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.buildconfig.BuildConfiguration
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.utils.ApiKeysLibrary
import com.galvedex.ryde.v5.kotlin.model.map.Place

import io.grpc.ManagedChannel
import io.grpc.Metadata
import io.grpc.okhttp.OkHttpChannelBuilder
import io.grpc.stub.MetadataUtils
import io.grpc.stub.StreamObserver

import java.io.InputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

import norriro.OndemandMs
import norriro.NorriRoGrpc

import org.greenrobot.eventbus.EventBus

/**
 * callback may be null at construction, but most result paths dereference it with !!, so it must
 * be set, here or through setGrpcCallback, before issuing calls whose results it receives.
 */
class GrpcServerClient(var context: Context, var callback: GrpcServerCallback?,
                       var token: String
) {


    /**
     * Created by setGrpcChannel or lazily by getAsyncStub; shutdownChannel shuts it down and sets
     * it back to null.
     */
    var channel: ManagedChannel? = null
    /**
     * Rebuilt on every getAsyncStub call, so it only holds the most recent stub.
     */
    private var asyncStub: NorriRoGrpc.NorriRoStub? = null
    /**
     * Cached after the first getStub call and kept until shutdownChannel clears it, so its
     * headers, token included, stay fixed until then.
     */
    private var blockingStub: NorriRoGrpc.NorriRoBlockingStub? = null
    /**
     * Last accepted stream position, used to drop repeated points; shutdownChannel does not clear
     * it, so a later stream compares its first point with the previous stream's last one.
     */
    var latlng: OndemandMs.Location? = null
    /**
     * Read only when a channel is built, so a change takes effect on the next channel.
     */
    var port: Int = AppConstant.GRPC_PORT
    /**
     * True selects BASE_GRPC_URL together with the environment certificate; false selects GRPC_URL
     * with R.raw.certificate.
     */
    var isCertKeyEnabled = false

    // Response timer that shuts the channel down when the stream stays silent
    private var responseTimer: Timer? = null
    /**
     * Delay in milliseconds before the scheduled task calls handleResponseTimeout.
     */
    private val RESPONSE_TIMEOUT = 10000L // 10 sec

    /**
     * Set back to true on each accepted stream position.
     */
    var shouldSendError = true
    init {
        this.callback = callback
    }

    fun setGrpcCallback(callback: GrpcServerCallback) {
        this.callback = callback
    }

    // Response timer methods
    private fun startResponseTimer() {
        // Cancel first so an older timer cannot fire after a newer one was armed. The new timer is
        // armed before it is stored, as a failed stream cancels the stored one from gRPC's thread.
        responseTimer?.cancel()
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                handleResponseTimeout()
            }
        }, RESPONSE_TIMEOUT)
        responseTimer = timer
    }

    /**
     * Rearming is the same as starting: the old timer is cancelled and a fresh 10 s countdown
     * begins.
     */
    private fun resetResponseTimer() {
        // Reset timer when response is received
        startResponseTimer()
    }

    /**
     * Called from the stream's onError and onCompleted so that a finished stream does not later
     * trigger a shutdown.
     */
    private fun stopResponseTimer() {
        responseTimer?.cancel()
        responseTimer = null
    }

    /**
     * Runs on the Timer's own background thread, not the caller's, and tears down the whole
     * channel, so unary calls sharing it end too.
     */
    private fun handleResponseTimeout() {
        shutdownChannel()

    }


    /**
     * The host argument is evaluated before the sslSocketFactory argument, and getGrpcHost sets
     * isCertKeyEnabled as it runs, so the chosen certificate matches the host. Keepalive pings go
     * every 20 s even with no active calls, and the connection counts as dead if a ping is not
     * acknowledged within 10 s.
     */
    fun setGrpcChannel() {
        channel = OkHttpChannelBuilder.forAddress(getGrpcHost(), port)
                .keepAliveTime(20, TimeUnit.SECONDS)
                .keepAliveTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(getGrpcTlsCert())
                .keepAliveWithoutCalls(true)
                .enableRetry()
                .build()
    }

    /**
     * The timer is cancelled first so it cannot fire again. Both stubs are then dropped so the
     * next getStub or getAsyncStub builds against a new channel. Last, shutdownNow cancels
     * in-flight calls, so an open stream's observer gets onError. Exceptions are logged, not
     * rethrown.
     */
    fun shutdownChannel() {
        try {
            // Stop response timer
            responseTimer?.cancel()
            responseTimer = null

            if (asyncStub != null) {
                asyncStub = null
            }

            if (blockingStub != null) {
                blockingStub = null
            }

            if (channel != null) {
                channel!!.shutdownNow()
                channel = null
            }
        } catch (e: Exception) {
            Log.e("gRPC shutdown", e.toString())
        }
    }

    /**
     * Does not create a channel; the stub is bound to whatever channel holds when it is first
     * built.
     */
    fun getStub(): NorriRoGrpc.NorriRoBlockingStub {

        if (blockingStub == null) {
            blockingStub = NorriRoGrpc.newBlockingStub(channel).withInterceptors(
                MetadataUtils.newAttachHeadersInterceptor(getCustomHeader())
            )
        }
        return blockingStub!!
    }

    /**
     * If no channel exists, one is built here with only the TLS factory, without the keepalive and
     * retry settings of setGrpcChannel. A new stub is made on every call, so the current token
     * goes into its headers.
     */
    fun getAsyncStub(): NorriRoGrpc.NorriRoStub {

        if(channel == null){
            channel = OkHttpChannelBuilder.forAddress(getGrpcHost(), port).sslSocketFactory(getGrpcTlsCert()).build()
        }

        asyncStub = NorriRoGrpc.newStub(channel).withInterceptors(
                MetadataUtils.newAttachHeadersInterceptor(getCustomHeader())
            )
        return asyncStub!!
    }

    /**
     * Runs on the caller's thread and blocks until the server replies; an RPC failure is thrown to
     * the caller rather than passed to onGrpcError.
     */
    fun sendLocation(driverId: Int, location: OndemandMs.Location) {
        
        var req = OndemandMs.SendDriverLocationReq.newBuilder()
        req.driverId = driverId
        req.location = location
        var res: OndemandMs.SendDriverLocationRes = getStub().sendDriverLocation(req.build())
        callback!!.onSendDriverLocation(res.response)
    }

    /**
     * The request runs on AsyncTask's background executor, so the method returns at once. A reply
     * is delivered twice, as a Place posted on the default EventBus and as the raw response to the
     * callback. Any exception, including one thrown inside the callback, goes to onGrpcError.
     */
    fun getDriverLocation(driverId: Int, location: OndemandMs.Location) {

        AsyncTask.execute {
            var req = OndemandMs.GetDriverLocationReq.newBuilder()
            req.setDriverId(driverId)
            req.setRiderLocation(location)
            req.deviceInfo = getDeviceInfo()

            try {
                val res = getStub().getDriverLocation(req.build())

                var placeTemp = Place(res.location.latitude, res.location.longitude)

                EventBus.getDefault().post(RydeEvent.OnGetDriverLocation(placeTemp))
                callback!!.onGetDriverLocation(res)
            } catch (e: java.lang.Exception) {
                com.quarano.ryde.Log.e("UnaryErr", e.toString())
                callback?.onGrpcError(e)
            }
        }
    }

    /**
     * Same flow as the two-argument overload, adding the destination coordinates and trip status
     * to the request.
     */
    fun getDriverLocation(driverId: Int, location: OndemandMs.Location,
                          destLat : Float, destLng : Float, tripStatus : Int) {

        AsyncTask.execute {
            var req = OndemandMs.GetDriverLocationReq.newBuilder()
            req.setDriverId(driverId)
            req.setRiderLocation(location)
            req.deviceInfo = getDeviceInfo()
            req.destinationLat = destLat
            req.destinationLng = destLng
            req.status = tripStatus

            try {
                val res = getStub().getDriverLocation(req.build())

                var placeTemp = Place(res.location.latitude, res.location.longitude)

                EventBus.getDefault().post(RydeEvent.OnGetDriverLocation(placeTemp))
                callback!!.onGetDriverLocation(res)
            } catch (e: java.lang.Exception) {
                com.quarano.ryde.Log.e("UnaryErr", e.toString())
                callback?.onGrpcError(e)
            }
        }
    }

    /**
     * Points with a latitude or longitude of exactly 0.0 are ignored, as are repeats of the last
     * point. Only accepted points reach onStreamLocation and rearm the timer. For example, after
     * (1.5, 2.0), a second (1.5, 2.0) is dropped, (1.5, 2.1) is forwarded and (0.0, 2.1) is
     * dropped.
     */
    val streamDriverObserver: StreamObserver<OndemandMs.GetDriverLocationStreamRes> =
        object : StreamObserver<OndemandMs.GetDriverLocationStreamRes> {
            override fun onNext(res: OndemandMs.GetDriverLocationStreamRes) {

                // The first non-zero point after latlng is null is accepted without comparison.
                if (latlng == null) {
                    if (res.location.latitude != 0.0 && res.location.longitude != 0.0) {
                        latlng = res.location
                        callback!!.onStreamLocation(res)
                        // Reset timer when valid location received
                        resetResponseTimer()
                        shouldSendError = true
                    }
                } else {
                    if (res.location.latitude != 0.0 && res.location.longitude != 0.0) {
                        // A point counts as new when its latitude or longitude differs from the
                        // last one. A stream that keeps sending the same position does not
                        // restart the timer, so after 10 s the channel is shut down.
                        if (latlng!!.latitude != res.location.latitude || latlng!!.longitude != res.location.longitude) {
                            latlng = res.location
                            callback!!.onStreamLocation(res)
                            // Reset timer when valid location received
                            resetResponseTimer()
                            shouldSendError = true
                        }
                    }
                }
            }

            // The timer is stopped before the callback runs, so a failed stream does not also
            // cause a later shutdown.
            override fun onError(t: Throwable) {
                stopResponseTimer()
                callback!!.onGrpcError(t)
            }

            override fun onCompleted() {
                stopResponseTimer()
                callback!!.onStreamComplete()
            }
        }

    /**
     * A null destination is sent as 0. The timer is armed before the call starts, so a stream that
     * never delivers a usable point is shut down after 10 s. The call returns immediately, and
     * replies arrive on gRPC threads through streamDriverObserver.
     */
    fun streamDriverLocation(riderId: Int, driverId: Int, tripId: Int,destLat: Double?, destLng: Double?) {
        var req = OndemandMs.GetDriverLocationStreamReq.newBuilder()
        req.riderId = riderId
        req.driverId = driverId
        req.deviceInfo = getDeviceInfo()
        req.tripId = tripId
        req.destinationLat = destLat?.toFloat() ?: 0.0f
        req.destinationLng = destLng?.toFloat() ?: 0.0f
        
        // Start response timer
        startResponseTimer()
        
        getAsyncStub().getDriverLocationStream(req.build(), streamDriverObserver)
    }

    /**
     * Calls getDriverLocationOnDestDetail with the same request type, filling status, trip id and
     * destination, with 0 for a null coordinate. Unlike getDriverLocation, it does nothing without
     * a live channel, and failures are only logged, never sent to the callback.
     */
    fun getRouteData(driverId: Int, destLat: Double?, destLng: Double?, riderLocation: OndemandMs.Location, tripStatus : Int, tripId : Int) {
        AsyncTask.execute {
            var req = OndemandMs.GetDriverLocationReq.newBuilder()
            req.setDriverId(driverId)
            req.setRiderLocation(riderLocation)
            req.status = tripStatus
            req.deviceInfo = getDeviceInfo()
            req.tripId = tripId
            req.destinationLat = destLat?.toFloat() ?: 0.0f
            req.destinationLng = destLng?.toFloat() ?: 0.0f


            try {
                // The check keeps getStub from building a stub on a missing or shut-down channel.
                if(channel != null && !channel!!.isShutdown){
                    val res = getStub().getDriverLocationOnDestDetail(req.build())
                    callback!!.onGetRouteData(res)
                }
            } catch (e: java.lang.Exception) {
                RDApplication.datadogLogger.e("RYDE-Tracking : Get Route Error : "+e.message)
            }
        }
    }

    /**
     * Authorization carries "Bearer " followed by token, and AppVersion carries the Android API
     * level from Build.VERSION.SDK_INT rather than the app's versionName.
     */
    private fun getCustomHeader(): Metadata {
        val metadata = Metadata()
        val tokenKey = Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER)
        metadata.put(tokenKey, "Bearer " + token)
        val customKey = Metadata.Key.of("AppVersion", Metadata.ASCII_STRING_MARSHALLER)
        metadata.put(customKey, Build.VERSION.SDK_INT.toString())
        return metadata;
    }

    /**
     * appVersion comes from the package's versionName. osVersion is the API level as text, for
     * example "33", and deviceModel joins manufacturer and model with a space.
     */
    fun getDeviceInfo(): OndemandMs.Device {
        val pm = context.getPackageManager()
        var packageInfo: PackageInfo? = null

        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return OndemandMs.Device.newBuilder()
            .setAppVersion(packageInfo!!.versionName)
            .setAppName("com.quarano.ryde")
            .setDeviceType("ANDROID")
            .setDeviceModel(Build.MANUFACTURER + " " + Build.MODEL)
            .setOsVersion(Build.VERSION.SDK_INT.toString())
            .build()
    }



    /**
     * Builds a TLS factory whose client key comes from the PKCS12 resource R.raw.certificate,
     * unlocked with ApiKeysLibrary.getCertKey(). Initialising the trust factory with a null
     * KeyStore makes it use the platform's default CA set, so the server is checked against system
     * roots.
     */
    fun getTlsCertificate(): SSLSocketFactory {
        val keyStoreStream: InputStream = RDApplication.getInstance().resources.openRawResource(R.raw.certificate)
        val pkcs12Store = KeyStore.getInstance("PKCS12")
        keyStoreStream.use { pkcs12Store.load(it, ApiKeysLibrary.getCertKey().toCharArray()) }

        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers

        val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        //Note: char[] password is your certificate password
        keyManagerFactory.init(pkcs12Store, ApiKeysLibrary.getCertKey().toCharArray())
        val keyManagers = keyManagerFactory.keyManagers

        val sslContext = SSLContext.getInstance("TLS")

        sslContext.init(keyManagers, trustManagers, SecureRandom())
        return sslContext.socketFactory
    }

    /**
     * Same construction as getTlsCertificate, but the store is picked by getGrpcCert and unlocked
     * with AppConstant.GRPC_KEY; used when isCertKeyEnabled is true.
     */
    fun getGrpcTlsCertificate(): SSLSocketFactory {
        val keyStoreStream: InputStream = RDApplication.getInstance().resources.openRawResource(getGrpcCert())
        val pkcs12Store = KeyStore.getInstance("PKCS12")
        keyStoreStream.use { pkcs12Store.load(it, AppConstant.GRPC_KEY.toCharArray()) }

        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers

        val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        //Note: char[] password is your certificate password
        keyManagerFactory.init(pkcs12Store, AppConstant.GRPC_KEY.toCharArray())
        val keyManagers = keyManagerFactory.keyManagers

        val sslContext = SSLContext.getInstance("TLS")

        sslContext.init(keyManagers, trustManagers, SecureRandom())
        return sslContext.socketFactory
    }

    /**
     * LIVE builds get the live certificate resource; every other build state gets the dev one.
     */
    private fun getGrpcCert() : Int{
        return when (AppConstant.BUILD_STATE) {
            BuildConfiguration.BuildState.LIVE -> R.raw.grpc_cert_live
            else -> {
                R.raw.grpc_cert_dev
            }
        }
    }

    /**
     * Receivers run on the thread that produced the result: AsyncTask workers for unary calls,
     * gRPC threads for the stream, and the caller's thread for onSendDriverLocation.
     */
    interface GrpcServerCallback{
        fun onSendDriverLocation(response: OndemandMs.Response)
        fun onGetDriverLocation(response: OndemandMs.GetDriverLocationRes)
        fun onStreamLocation(response: OndemandMs.GetDriverLocationStreamRes)
        fun onStreamComplete()
        fun onGrpcError(error: Throwable)
        fun onGetRouteData(response: OndemandMs.GetDriverLocationRes)
        fun onGetRouteError(response: OndemandMs.GetDriverLocationRes, throwable: Throwable)
    }

    /**
     * Any exception while reading the remote config falls back to GRPC_URL with the flag cleared,
     * so a config failure pairs the default host with R.raw.certificate.
     */
    private fun getGrpcHost(): String {
        return try {
            if(RemoteConfigUtils.Grpc.isCertEnabled) {
                isCertKeyEnabled = true
                AppConstant.BASE_GRPC_URL
            } else {
                isCertKeyEnabled = false
                AppConstant.GRPC_URL
            }
        }catch (ex : Exception){
            isCertKeyEnabled = false
            AppConstant.GRPC_URL
        }
    }
    /**
     * Relies on getGrpcHost having set isCertKeyEnabled; called alone, it uses whatever the last
     * host lookup left, false at first.
     */
    private fun getGrpcTlsCert(): SSLSocketFactory {
        return if (isCertKeyEnabled) getGrpcTlsCertificate()
        else getTlsCertificate()
    }


}
