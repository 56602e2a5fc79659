/*
 * Being an object, every caller shares these three maps for the whole process. @JvmField exposes
 * each map to Java as a static field. The two HashMaps accept a null key and aren't synchronized.
 */
package app.ui.clicks

import ads.AdListener
import ads.AdLoadCoordinator
import com.fenvano.ads.native_full.NativeFullscreenConfig

/**
 * The full-screen native ad screens' registry, by pool name: each pool's screen config, the pool
 * itself (AdLoadCoordinator.poolsByName) and a listener told when its screen closes.
 */
object NativeFullscreenAds {
    @JvmField
    val configs = HashMap<String?, NativeFullscreenConfig>()

    @JvmField
    val loaders: Map<String, AdLoadCoordinator> = AdLoadCoordinator.poolsByName

    @JvmField
    val listeners = HashMap<String?, AdListener>()
}
