/*
 * Supplies default values for composition locals, choosing the value by the index given at
 * construction. Most indices pass the local's name to f_2.a or i_2.a. Index 0 chooses by whether a
 * main looper exists, index 3 builds a VectorCache, and index 21 throws. Several indices give
 * null, and every index outside 0 to 28 gives FallbackValue.instance. The companion holds one
 * instance for each index 0 and 4 to 29, with none for indices 1 to 3.
 */
package app.compose

import android.os.Looper
import androidx.compose.ui.platform.f_2
import androidx.compose.ui.platform.i_2
import app.defaults.FallbackValue
import app.vector.VectorCache

class CompositionLocalFactory(@JvmField val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        // The looper check is repeated on every invoke, and its result is not cached.
        0 -> if (Looper.getMainLooper() != null) MainLooperDefault.instance else NoLooperDefault.instance
        1, 2 -> null
        // Each call returns a new VectorCache, whereas index 0 and the else branch return instance
        // properties.
        3 -> VectorCache()
        4 -> f_2.a("LocalConfiguration")
        5 -> f_2.a("LocalContext")
        6 -> f_2.a("LocalImageVectorCache")
        7 -> f_2.a("LocalLifecycleOwner")
        8 -> f_2.a("LocalSavedStateRegistryOwner")
        9 -> f_2.a("LocalView")
        10, 11 -> null
        12 -> i_2.a("LocalAutofillTree")
        13 -> i_2.a("LocalClipboardManager")
        14 -> i_2.a("LocalDensity")
        15 -> i_2.a("LocalFocusManager")
        16 -> i_2.a("LocalFontFamilyResolver")
        17 -> i_2.a("LocalFontLoader")
        18 -> i_2.a("LocalHapticFeedback")
        19 -> i_2.a("LocalInputManager")
        20 -> i_2.a("LocalLayoutDirection")
        // error throws IllegalStateException with this message, so invoking textInputServiceLocal
        // never returns a value.
        21 -> error("No PlatformTextInputServiceProvider provided")
        22, 23 -> null
        24 -> i_2.a("LocalTextToolbar")
        25 -> i_2.a("LocalUriHandler")
        26 -> i_2.a("LocalViewConfiguration")
        27 -> i_2.a("LocalWindowInfo")
        28 -> null
        else -> FallbackValue.instance
    }

    /**
     * Each field fixes one index. nullProvider2 to nullProvider5 hold 10, 11, 22 and 23, and
     * nullProvider6 holds 28, and every one of these returns null from invoke.
     */
    companion object {

        @JvmField
        val mainLooperFactory: CompositionLocalFactory = CompositionLocalFactory(0)
        @JvmField
        val configurationLocal: CompositionLocalFactory = CompositionLocalFactory(4)
        @JvmField
        val contextLocal: CompositionLocalFactory = CompositionLocalFactory(5)
        @JvmField
        val imageVectorCacheLocal: CompositionLocalFactory = CompositionLocalFactory(6)
        @JvmField
        val lifecycleOwnerLocal: CompositionLocalFactory = CompositionLocalFactory(7)
        @JvmField
        val savedStateRegistryOwnerLocal: CompositionLocalFactory = CompositionLocalFactory(8)
        @JvmField
        val viewLocal: CompositionLocalFactory = CompositionLocalFactory(9)
        @JvmField
        val nullProvider2: CompositionLocalFactory = CompositionLocalFactory(10)
        @JvmField
        val nullProvider3: CompositionLocalFactory = CompositionLocalFactory(11)
        @JvmField
        val autofillTreeLocal: CompositionLocalFactory = CompositionLocalFactory(12)
        @JvmField
        val clipboardManagerLocal: CompositionLocalFactory = CompositionLocalFactory(13)
        @JvmField
        val densityLocal: CompositionLocalFactory = CompositionLocalFactory(14)
        @JvmField
        val focusManagerLocal: CompositionLocalFactory = CompositionLocalFactory(15)
        @JvmField
        val fontFamilyResolverLocal: CompositionLocalFactory = CompositionLocalFactory(16)
        @JvmField
        val fontLoaderLocal: CompositionLocalFactory = CompositionLocalFactory(17)
        @JvmField
        val hapticFeedbackLocal: CompositionLocalFactory = CompositionLocalFactory(18)
        @JvmField
        val inputManagerLocal: CompositionLocalFactory = CompositionLocalFactory(19)
        @JvmField
        val layoutDirectionLocal: CompositionLocalFactory = CompositionLocalFactory(20)
        @JvmField
        val textInputServiceLocal: CompositionLocalFactory = CompositionLocalFactory(21)
        @JvmField
        val nullProvider4: CompositionLocalFactory = CompositionLocalFactory(22)
        @JvmField
        val nullProvider5: CompositionLocalFactory = CompositionLocalFactory(23)
        @JvmField
        val textToolbarLocal: CompositionLocalFactory = CompositionLocalFactory(24)
        @JvmField
        val uriHandlerLocal: CompositionLocalFactory = CompositionLocalFactory(25)
        @JvmField
        val viewConfigurationLocal: CompositionLocalFactory = CompositionLocalFactory(26)
        @JvmField
        val windowInfoLocal: CompositionLocalFactory = CompositionLocalFactory(27)
        @JvmField
        val nullProvider6: CompositionLocalFactory = CompositionLocalFactory(28)
        @JvmField
        val defaultLocal: CompositionLocalFactory = CompositionLocalFactory(29)
    }
}
