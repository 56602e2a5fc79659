/*
 * Supplies an AdListener subclass that overrides nothing, so every callback keeps the base class
 * behaviour.
 */
package app.config;

import ads.AdListener;

public final class NoOpAdListener extends AdListener {
}
