/*
 * Keeps one app-wide socket.io connection that follows a single driver's live location. A static
 * factory creates the instance on first use and builds the socket URL from stored configs. connect
 * builds the socket with TLS and reconnection options and registers handlers, and the connect
 * handler then joins the driver's room. Location messages arrive as JSON and are posted again on
 * the EventBus as a status string plus a LocationUpdateEvent. destroy leaves the room, disconnects
 * and drops the socket so a later connect builds a fresh one.
 */
package com.galvedex.ryde.v5.socket;

import android.content.Context;
import android.util.Log;

import com.galvedex.ryde.data.model.RydeSettingInfo;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.v5.basecomponent.Event;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RydeSocketListener {

    /**
     * Stored configs; when none are saved this is null, url stays null and connect returns without
     * building a socket.
     */
    private RydeSettingInfo.RydeSettingData.RydeSetting info;
    /**
     * Built lazily by connect and set back to null by destroy.
     */
    private Socket socket;
    /**
     * Sent as the room id when joining and leaving.
     */
    private String driverId;
    private String url;
    private Context context;
    /**
     * Single shared instance that destroy does not clear, so later factory calls return it with
     * its first driver id and token, ignoring the new arguments.
     */
    private static RydeSocketListener rydeSocketListener;
    private String token;


    public static RydeSocketListener getInstance(Context context, String driverId) {
        if (rydeSocketListener == null) {
            rydeSocketListener = new RydeSocketListener(context, driverId);
        }
        return rydeSocketListener;
    }


    /**
     * Only factory that sets a token; the two-argument one leaves it null.
     */
    public static RydeSocketListener getInstance(Context context, String mMemberId, String token) {
        if (rydeSocketListener == null) {
            rydeSocketListener = new RydeSocketListener(context, mMemberId, token);
        }
        return rydeSocketListener;
    }


    private RydeSocketListener(Context context, String driverId) {
        this.driverId = driverId;
        this.info = PreferenceUtils.getConfigs(context);
        if (info != null) {
            // Joins the base URL and the namespace with a slash: base A and namespace B give A/B.
            this.url = String.format("%s/%s", info.systemConfigs.socketUrl, info.systemConfigs.socketNamespace);
        }
        this.context = context;
    }


    private RydeSocketListener(Context context, String driverId, String token) {
        this.driverId = driverId;
        this.token = token;
        this.info = PreferenceUtils.getConfigs(context);
        if (info != null) {
            this.url = String.format("%s/%s", info.systemConfigs.socketUrl, info.systemConfigs.socketNamespace);
        }
        this.context = context;
    }


    public void connect() {
        // An existing socket is reused and only told to connect again, so its handlers are
        // registered just once.
        if (socket == null) {

            IO.Options options = new IO.Options();
            options.forceNew = true;
            options.reconnection = true;
            // Together with the reconnectionDelay of 1000 ms set below, the client retries up to
            // 40 times about one second apart.
            options.reconnectionAttempts = 40;

            try {
                // Builds one OkHttp client on the platform's default trust manager and uses it for
                // both the websocket and the HTTP call factories.
                final TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                final TrustManager trustManager = trustManagerFactory.getTrustManagers()[0];
                final X509TrustManager x509TrustManager = (X509TrustManager) trustManager;
                final SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{x509TrustManager}, null);
                OkHttpClient okHttpClient = new OkHttpClient.Builder().
                        sslSocketFactory(sslContext.getSocketFactory(), x509TrustManager).
                        build();
                IO.setDefaultOkHttpWebSocketFactory(okHttpClient);
                IO.setDefaultOkHttpCallFactory(okHttpClient);
                options.secure = true;
                options.reconnectionDelay = 1000;
                options.transports = new String[]{"websocket"};
                options.webSocketFactory = okHttpClient;
                // With the two-argument factory the token is null, and string concatenation then
                // yields the text token=null.
                options.query = "token=" + this.token;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }

            if (url == null) {
                return;
            }
            try {
                socket = IO.socket(url, options);
                // Handlers are attached before socket.connect below, so the first connect event
                // reaches them.
                addSocketListener();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        if (socket != null) {
            socket.connect();
        }
    }


    private void addSocketListener() {
        socket.on(Socket.EVENT_CONNECT, args -> {
            EventBus.getDefault().post(new Event.SocketStatus("connected"));
            // Joining runs from the connect handler, so the room id is sent whenever that event
            // fires.
            join();
        });

        socket.on(Socket.EVENT_CONNECT_ERROR, args -> {
            EventBus.getDefault().post(new Event.SocketStatus("connection_error"));
        });

        socket.on("driver location updated", args -> {
            // Expects the first argument to be a JSON object holding a data object; for missing
            // keys optString gives an empty string and optDouble gives NaN.
            JSONObject jsonEvent = (JSONObject) args[0];
            JSONObject jsonData = jsonEvent.optJSONObject("data");
            Log.v("SCKT-TEST", "socket data:  "+jsonData);
            if (jsonData != null) {
                // For each update the status post comes before the location post.
                EventBus.getDefault().post(new Event.SocketStatus("location_updates"));
                EventBus.getDefault().post(new LocationUpdateEvent(jsonData.optString("id"),jsonData.optDouble("lat"),jsonData.optDouble("long"),jsonData.optDouble("speed") ) );
            }
        });


    }



    /**
     * join the driver's room
     */
    private void join() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", driverId);
            // The Ack callback is empty, so the server's reply is ignored.
            socket.emit("join driver room", jsonObject, (Ack) args -> {
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * leave particular driver's room
     */

    public void leave() {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("id", driverId);
            socket.emit("leave driver room", jsonObject, (Ack) args -> {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void destroy() {
        try {
            // The disconnected status is posted first, and the leave message is emitted before
            // disconnect, while the socket can still send it.
            EventBus.getDefault().post(new Event.SocketStatus("disconnected"));
            leave();
            socket.disconnect();
            if (socket != null) {
                // Clearing the field makes the next connect build a new socket and register fresh
                // handlers.
                socket = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
