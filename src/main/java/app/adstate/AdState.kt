/*
 * A process-wide singleton whose fields are plain mutable vars with no locking, shared by the
 * interstitial flow across screens; nothing here resets them.
 */
package app.adstate

import android.app.Dialog
import app.interstitial.InterstitialPool
import kotlinx.coroutines.Job

/**
 * State of the full-screen interstitial flow (the splash one first): the request being loaded and
 * shown, the screen allowed to show it, its jobs and timings.
 */
object AdState {
    /**
     * Starts as Any, which no screen class equals, until a screen is assigned.
     */
    var allowScreen: Class<*> = Any::class.java
    var request: InterstitialPool? = null
    var safeTimeout = 0
    var safeForOtherInters = true
    var timeoutMillis = 0L
    var showAfterLoad = false
    var loadJob: Job? = null
    var timeoutJob: Job? = null
    /** The loading dialog shown while an interstitial is about to open. */
    var loadingDialog: Dialog? = null
    /** How long the loading dialog shows before the interstitial opens. */
    var timeout = 1000L
}
