package com.alibaba.aliagentsdk

import android.content.Context
import com.alibaba.aliagentsdk.api.IAliAgent
import com.alibaba.aliagentsdk.api.IJustDataTransportAliBt
import com.alibaba.aliagentsdk.callback.IBtDataUploadCallback
import com.alibaba.aliagentsdk.callback.IConnectCallback
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback
import com.alibaba.aliagentsdk.callback.ISend2BtCallback
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 * Stand-in for the Alipay device SDK (its agent and IoT link), which no registry serves and whose
 * payment service cannot be had here. The agent's link (connectLp) is to no server: it reports
 * itself linked and then hands the watch its activation request through the app's transport
 * (ACTIVATE, then the session id, as UTF-8); what the watch uploads back is kept (uploads). It
 * does not activate anything itself: the watch reports whether it is activated.
 */
class AliAgentSdk private constructor() {

    var agent: IAliAgent? = null
        private set

    fun init(context: Context, testMode: Boolean) {
        agent = Agent(testMode)
    }

    private class Agent(private val testMode: Boolean) : IAliAgent {
        private var transport: IJustDataTransportAliBt? = null
        private var connectCallback: IConnectCallback? = null
        private var linked = false
        val uploads = ByteArrayOutputStream()

        override fun customBtImpl(transport: IJustDataTransportAliBt) {
            this.transport = transport
            transport.setBtDataUploadCallback(object : IBtDataUploadCallback {
                override fun onDataUpload(bytes: ByteArray) {
                    uploads.write(bytes)
                }
            })
        }

        override fun setLpConnectedCallback(callback: IConnectCallback) {
            connectCallback = callback
        }

        override fun checkFgsState(callback: IFgsStateCheckCallback) {
            if (transport == null) callback.onFgsCheckError("no transport to the watch", -1)
            else callback.onFgsCheckSuccess()
        }

        override fun connectLp() {
            val transport = transport ?: return connectCallback?.onIotConnectFailure("no transport to the watch", -1) ?: Unit
            linked = true
            connectCallback?.onIotConnected()
            val request = (ACTIVATE + (if (testMode) "TEST:" else "") + UUID.randomUUID()).toByteArray(Charsets.UTF_8)
            transport.sendData(request, object : ISend2BtCallback {
                override fun onSendSuccess() {}
                override fun onSendFailed(msg: String, code: Int) {
                    connectCallback?.onIotConnectFailure("activation request not sent: $msg", code)
                }
            })
        }

        override fun disconnectLp() {
            if (linked) {
                linked = false
                connectCallback?.onIotDisconnected()
            }
        }
    }

    companion object {
        const val ACTIVATE = "ACTIVATE:"

        private val instance = AliAgentSdk()

        @JvmStatic
        fun getInstance(): AliAgentSdk = instance
    }
}
