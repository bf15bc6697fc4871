package com.galvedex.ryde.mvvm.tools.socket

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.galvedex.ryde.mvvm.model.trip.EditDestinationSocketModel
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject

/**
 * Socket.IO client of the active-riders namespace (socketURL ends with it). The token goes in the
 * handshake query; on connect the rider joins its room and then waits for the outcome of an edit
 * of the destination. Callbacks run on the main thread.
 */
class RydeSocketClient(
    private val context: Context,
    private val socketURL: String,
    private val token: String,
    private val id: Int,
    private val callback: RydeSocketCallback
) {
    var mSocket: Socket? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    interface RydeSocketCallback {
        fun onSocketConnected()
        fun onSocketError()
        fun onEditDestinationReceived(response: EditDestinationSocketModel)
    }

    /** Builds the socket on the first call; later calls reconnect the same one. */
    fun connectRydeSocket() {
        if (mSocket == null) {
            val options = IO.Options()
            options.forceNew = true
            options.reconnection = true
            options.transports = arrayOf("websocket")
            options.query = "token=$token"
            val socket = IO.socket(socketURL, options)
            socket.on(Socket.EVENT_CONNECT) {
                socket.emit(EVENT_JOIN, JSONObject().put("id", id))
                mainHandler.post { callback.onSocketConnected() }
            }
            socket.on(Socket.EVENT_CONNECT_ERROR) { mainHandler.post { callback.onSocketError() } }
            socket.on(EVENT_EDIT_DESTINATION) { args ->
                val response = Gson().fromJson(args.firstOrNull()?.toString(), EditDestinationSocketModel::class.java)
                if (response != null) mainHandler.post { callback.onEditDestinationReceived(response) }
            }
            mSocket = socket
        }
        mSocket?.connect()
    }

    fun destroyRydeSocket() {
        mSocket?.let {
            it.off()
            it.disconnect()
        }
        mSocket = null
    }

    companion object {
        const val EVENT_JOIN = "join rider room"
        const val EVENT_EDIT_DESTINATION = "edit destination"
    }
}
