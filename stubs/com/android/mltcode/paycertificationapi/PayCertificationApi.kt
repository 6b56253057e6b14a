package com.android.mltcode.paycertificationapi

import android.content.Context
import com.android.mltcode.paycertification.call.VerificationListener
import java.nio.ByteBuffer
import kotlin.random.Random

/**
 * Stand-in for the WeChat pay certification SDK, which no registry serves and whose certification
 * service cannot be had here. init starts a session: it writes the watch a request (REQUEST, a
 * 4-byte session id, the watch's name in UTF-8) through the app's IWrite. distributionData takes
 * the watch's answer (ANSWER, the same session id, a status byte): status 0 is success, another
 * status an error with that code; any other answer is unknown.
 */
object PayCertificationApi {
    const val REQUEST = 0x01
    const val ANSWER = 0x81

    private var session = 0

    @JvmStatic
    fun init(context: Context, bleName: String, write: IWrite): Boolean {
        session = Random.nextInt()
        val request = ByteBuffer.allocate(5 + bleName.toByteArray().size)
            .put(REQUEST.toByte()).putInt(session).put(bleName.toByteArray()).array()
        return write.onWrite(request)
    }

    @JvmStatic
    fun distributionData(data: ByteArray?, listener: VerificationListener) {
        if (data == null || data.size < 6 || (data[0].toInt() and 0xFF) != ANSWER ||
            ByteBuffer.wrap(data, 1, 4).int != session
        ) {
            listener.onUnknown(data?.firstOrNull()?.toInt()?.and(0xFF) ?: -1)
            return
        }
        val status = data[5].toInt() and 0xFF
        if (status == 0) listener.onSuccess() else listener.onError(status)
    }
}
