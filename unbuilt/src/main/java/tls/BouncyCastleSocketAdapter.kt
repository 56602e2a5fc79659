/*
 * Socket adapter for BouncyCastle JSSE sockets: isSupported defers to d_2.d.K(), a() checks for
 * BCSSLSocket, b() reads the negotiated ALPN protocol and c() sets the ALPN list.
 */
package tls

import hg.v_2
import org.bouncycastle.jsse.BCSSLSocket
import tg.d_2
import tls.g_2
import tls.m_2
import javax.net.ssl.SSLSocket

class BouncyCastleSocketAdapter : m_2 {
    override fun isSupported(): Boolean = d_2.d.K()

    override fun a(sslSocket: SSLSocket): Boolean =
        sslSocket is BCSSLSocket

    override fun b(sslSocket: SSLSocket): String? {
        // The cast is unconditional, so callers must pass a socket that a() accepts or get a
        // ClassCastException.
        val alpnResult = (sslSocket as BCSSLSocket).applicationProtocol
        return if (alpnResult == null || alpnResult == "") {
            null
        } else alpnResult
    }

    override fun c(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>
    ) {
        // Other socket types are left untouched without error.
        if (a(sslSocket)) {
            (sslSocket as BCSSLSocket).parameters = sslSocket.parameters.apply {
                // Enable ALPN.
                applicationProtocols =
                    v_2.v(protocols).toTypedArray()
            }

        }
    }

    companion object {
        @JvmField
        val support = v_2(26, 0)

        @JvmField
        val factory = g_2(0)
    }
}
