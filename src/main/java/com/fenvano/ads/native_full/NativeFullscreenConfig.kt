/*
 * Per-pool options. loadingDialogTimeout, timeToShowCloseBtn and autoSkipAfter are millisecond
 * delays that are skipped when zero or less, so autoSkipAfter's -1 disables it.
 */
package com.fenvano.ads.native_full

import androidx.annotation.Keep

import com.torreza.flashlightled.R

@Keep
data class NativeFullscreenConfig(
    var enable: Boolean = true,
    var loadingDialogTimeout: Long = 1_200L,
    var timeToShowCloseBtn: Long = 15_000L,
    var intervalTimeBetweenAds: Long = 15_000L,
    var screenLayoutId: Int = R.layout.activity_native_fullscreen,
    var lastTimeShow: Long = 0,
    var autoSkipAfter: Long = -1L,
    var shouldShowLoadingScreen: Boolean = true
)
