package app.level

import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView
import com.torreza.flashlightled.ui.disco_light.level.LevelActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Puts [drawable] on the level view at [index] and starts its transition, 500 ms per step below [level]. */
class LevelTransitionCoroutine(
    val activity: LevelActivity,
    val index: Int,
    val drawable: TransitionDrawable,
    val level: Ref.ObjectRef<Int>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The view at index must be an ImageView, or the cast fails.
        val view = activity.levelViews[index] as ImageView
        view.setImageDrawable(drawable)
        // The duration is read from level when this runs, e.g. level 4 at index 1 gives 1500 ms.
        drawable.startTransition((level.element - index) * 500)
    }
}
