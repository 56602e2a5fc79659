/*
 * fixNum rounds to the nearest whole number with ties going upward, so 12.5 gives 13 and -12.5
 * gives -12. A NaN throws.
 */
package utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.math.roundToInt

// Helpers of CallService and CompassView: scope cancelling and the whole degrees shown by the compass.
object CoroutineUtils {
    fun cancelScope(scope: CoroutineScope) = scope.cancel()

    fun fixNum(value: Float): Int = value.roundToInt()
}
