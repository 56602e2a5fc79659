/*
 * A static holder: preferences stays null until it is assigned, and the abstract class cannot be
 * instantiated directly.
 */
package util;

import android.content.SharedPreferences;

/**
 * The "FenvanoApp" preference store, opened by FlashObmeFenApplication.onCreate.
 */
public abstract class FenvanoPrefs {
    public static SharedPreferences preferences;
}
