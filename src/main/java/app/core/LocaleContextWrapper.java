/*
 * Wraps a Context without overriding anything, so every call reaches the base.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;

public final class LocaleContextWrapper extends ContextWrapper {
    public LocaleContextWrapper(Context base) {
        super(base);
    }
}
