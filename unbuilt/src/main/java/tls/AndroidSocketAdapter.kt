/*
 * Socket adapter built on the platform SSLSockets API: isSupported defers to the companion support
 * object's p(), a() accepts the sockets SSLSockets recognises, b() reads the negotiated ALPN
 * protocol and c() writes the ALPN list into the socket's parameters.
 */
package tls

import android.net.ssl.SSLSockets
import com.applovin.impl.gw
import hg.v_2
import hg.z_2
import java.io.IOException
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocket
import tls.m_2

class AndroidSocketAdapter : m_2 {
    override fun isSupported(): Boolean = support.p()

    override fun a(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    override fun b(sslSocket: SSLSocket): String? {
        val alpnResult = sslSocket.applicationProtocol ?: return null
        // SSLSocket reports an empty string when no application protocol was negotiated, so it
        // becomes null.
        return if (alpnResult == "") {
            null
        } else alpnResult
    }

    override fun c(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>
    ) {
        try {
            // Enable ALPN.
            gw.x(sslSocket)
            val sslParameters: SSLParameters = sslSocket.getSSLParameters()
            val names = v_2.v(protocols).toTypedArray()
            sslParameters.applicationProtocols = names
            sslSocket.setSSLParameters(sslParameters)
        } catch (iae: IllegalArgumentException) {
            // Callers see an IOException instead of the runtime IllegalArgumentException.
            throw IOException("Android internal error", iae)
        }
    }

    companion object {
        @JvmField
        val support = z_2(24, 0)
    }
}
