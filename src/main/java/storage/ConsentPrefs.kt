/*
 * Reading preferences before it is assigned throws UninitializedPropertyAccessException.
 */
package storage

import android.content.SharedPreferences

/** The consent retry state; GdprConsent opens it. */
object ConsentPrefs {
    lateinit var preferences: SharedPreferences
}
