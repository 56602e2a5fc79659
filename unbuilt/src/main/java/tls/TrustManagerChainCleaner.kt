/*
 * Returns the chain that X509TrustManagerExtensions.checkServerTrusted yields for the peer chain,
 * the hostname and the RSA auth type. Equality and hashing use only the identity of the wrapped
 * trust manager.
 */
package tls

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import kotlin.jvm.internal.k_2

class TrustManagerChainCleaner
    (
    @JvmField val trustManager: X509TrustManager,
    @JvmField val extensions: X509TrustManagerExtensions
) : k_2() {
    @Suppress("UNCHECKED_CAST")
    override fun j(chain: List<Certificate>, hostname: String): List<Certificate> {
        return try {
            extensions.checkServerTrusted(
                (chain as List<X509Certificate>).toTypedArray(),
                "RSA",
                hostname
            )
        } catch (e: CertificateException) {
            val ex = SSLPeerUnverifiedException(e.message)
            // SSLPeerUnverifiedException has no constructor taking a cause, so the original
            // exception is attached here.
            ex.initCause(e)
            throw ex
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is TrustManagerChainCleaner) {
            return false
        }
        return other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}
