package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

// Shared receiver: `fallback` selects the type of `target` and how each broadcast is handled.
// Trimmed to the kinds in the build; the full class stays in unbuilt (kind 4, CallService's call
// and battery flash, joins with CallService's own job).
class EventReceiver(
    private var target: Any?,
    private val fallback: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (fallback) {
        }
    }
}
