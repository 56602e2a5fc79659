package app.ui.click

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import app.core.AppSettings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torreza.flashlightled.ui.textLight.TextLightActivity
import com.torreza.flashlightled.R
import com.torreza.flashlightled.ui.setting.SettingActivity
import com.torreza.flashlightled.ui.web_view.WebViewActivity
import kotlin.jvm.internal.Lambda
import ratedialog.ThumbAdapter

/** Shared click and completion callback; [kind] selects which action runs. Trimmed to the kinds in
 * the build; the full class stays in unbuilt. */
class ViewClickHandler(val kind: Int, val receiver: Any?, val argument: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kind 5 treats receiver as a BottomSheetBehavior.
     */
    fun onViewClick(view: View) {
        val behavior = receiver as BottomSheetBehavior<*>
        Log.e("@@@XXX", "bottomSheetBehavior.state = ${behavior.state}")
        val i = behavior.state
        // 6 and 3 are BottomSheetBehavior's half-expanded and expanded states; 4 is
        // collapsed.
        if (i == 6 || i == 3) {
            behavior.state = 4
            (argument as TextLightActivity).nativeAd = null
        }
        // Only a sheet that was collapsed before the click is expanded again.
        else if (i == 4) {
            behavior.state = 3
            AppSettings.onPanelExpanded()
        }
    }

    /**
     * Kind 3 takes a thumbnail's delete click, kind 4 opens the policy page from the settings screen,
     * 5 the text light's sheet handle click.
     */
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            3 -> {
                obj as View
                (receiver as ThumbAdapter).deleteListener?.invoke(argument as Uri?)
            }
            5 -> onViewClick(obj as View)
            4 -> {
                val context: Context = receiver as SettingActivity
                val activity = argument as SettingActivity
                val title = context.getString(R.string.title_policy)
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("url", "https://privacy.example/policy")
                context.startActivity(intent)
            }
        }
        return Unit
    }
}
