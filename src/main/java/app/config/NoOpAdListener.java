package app.config;

import ads.AdListener;

/**
 * Adds no members; all behaviour comes from AdListener.
 */
public final class AppConfig extends AdListener {
}
