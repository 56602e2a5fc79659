/*
 * Holds one URL string unchanged; toString returns that same string.
 */
package app.network;

public final class UrlItem {
    public final String url;

    public UrlItem(String url) {
        this.url = url;
    }

    @Override
    public final String toString() {
        return url;
    }
}
