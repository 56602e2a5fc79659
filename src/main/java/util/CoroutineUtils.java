package util;

import android.content.SharedPreferences;

/**
 * The "FenvanoApp" preference store, opened by FlashObmeFenApplication.onCreate.
 */
public abstract class CoroutineUtils {
    public static SharedPreferences preferences;
}
