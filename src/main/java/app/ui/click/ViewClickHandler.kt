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

/** Shared click and completion callback; [kind] selects which action runs. */
class ViewClickHandler(val kind: Int, val receiver: Any?, val argument: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kind 5 treats receiver as a BottomSheetBehavior.
     */
    fun onViewClick(view: View) {
        val behavior = receiver as BottomSheetBehavior<*>
        Log.e("@@@XXX", "bottomSheetBehavior.state = ${behavior.state}")
        val state = behavior.state
        if (state == BottomSheetBehavior.STATE_HALF_EXPANDED || state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            (argument as TextLightActivity).nativeAd = null
        }
        // Only a sheet that was collapsed before the click is expanded again.
        else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            AppSettings.onPanelExpanded()
        }
    }

    /**
     * Kind 3 takes a thumbnail's delete click, kind 4 opens the policy page from the settings screen,
     * 5 the text light's sheet handle click.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            3 -> {
                arg as View
                (receiver as ThumbAdapter).deleteListener?.invoke(argument as Uri?)
            }
            5 -> onViewClick(arg as View)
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
