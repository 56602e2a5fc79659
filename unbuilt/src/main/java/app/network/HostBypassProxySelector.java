/*
 * Sends connections aimed at one host and port straight through with no proxy, and passes every
 * other URI and every failure report to the selector that was the default when this one was built.
 */
package app.network;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public final class HostBypassProxySelector extends ProxySelector {
    public static final List noProxyList = Collections.singletonList(Proxy.NO_PROXY);
    public final ProxySelector defaultSelector = ProxySelector.getDefault();
    public final String proxyHost;
    public final int proxyPort;

    public HostBypassProxySelector(String host, int port) {
        proxyHost = host;
        proxyPort = port;
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        defaultSelector.connectFailed(uri, sa, ioe);
    }

    @Override
    public final List select(URI uri) {
        if (uri == null) {
            throw new IllegalArgumentException("URI can't be null");
        }
        // Host match ignores case; a URI with no explicit port has port -1, so it never matches a
        // real proxyPort.
        if (proxyHost.equalsIgnoreCase(uri.getHost()) && proxyPort == uri.getPort()) {
            return noProxyList;
        }
        return defaultSelector.select(uri);
    }
}
