/*
 * Socket adapter for Conscrypt sockets: isSupported reads tg.g_2.d, and both b() and c() check a()
 * first, so sockets Conscrypt does not recognise get null or no change.
 */
package tls

import hg.v_2
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt
import tls.g_2
import tls.m_2

class ConscryptSocketAdapter : m_2 {

    override fun isSupported(): Boolean = tg.g_2.d

    override fun a(sslSocket: SSLSocket): Boolean =
        Conscrypt.isConscrypt(sslSocket)

    override fun b(sslSocket: SSLSocket): String? {
        if (a(sslSocket)) {
            // Conscrypt's result is returned as is, without the empty-string mapping the other
            // adapters apply.
            val selectedProtocol = Conscrypt.getApplicationProtocol(sslSocket)
            return selectedProtocol
        }
        return null
    }

    override fun c(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>
    ) {
        if (a(sslSocket)) {
            // Enable session tickets.
            Conscrypt.setUseSessionTickets(sslSocket, true)

            // Enable ALPN.
            val names = v_2.v(protocols).toTypedArray()
            Conscrypt.setApplicationProtocols(sslSocket, names)
        }
    }

    companion object {
        @JvmField
        val support = v_2(27, 0)

        @JvmField
        val factory = g_2(1)
    }
}
