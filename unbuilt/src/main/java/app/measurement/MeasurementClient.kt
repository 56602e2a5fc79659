/*
 * Wraps the Android MeasurementManager's callback API in suspend functions. The manager is fetched
 * once during construction. getApiStatus, registerSource and registerTrigger each pass a
 * CallbackExecutor and cont.asOutcomeReceiver(). The coroutine then resumes with the manager's
 * result, or throws the error the manager reports.
 */
package app.measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import executors.CallbackExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import measurementapi.MeasurementApi

class MeasurementClient(context: Context) : MeasurementApi() {
    val manager: MeasurementManager

    init {
        // The !! throws at construction if the system service is unavailable.
        manager = context.getSystemService(MeasurementManager::class.java)!!
    }

    suspend fun deleteRegistrations(deletionRequest: DeletionParams): Any = suspendCancellableCoroutine<Any> {
        DeletionRequest.Builder()
        throw NullPointerException()
    }

    suspend fun registerWebSource(webSourceRequest: WebSourceParams): Any = suspendCancellableCoroutine<Any> {
        throw NullPointerException()
    }

    suspend fun registerWebTrigger(webTriggerRequest: WebTriggerParams): Any = suspendCancellableCoroutine<Any> {
        throw NullPointerException()
    }

    /**
     * The integer status is returned typed as Any.
     */
    override suspend fun getApiStatus(): Any = suspendCancellableCoroutine<Int> { cont ->
        manager.getMeasurementApiStatus(
            CallbackExecutor(2), cont.asOutcomeReceiver()
        )
    }

    /**
     * Suspends until registration finishes; any result value is discarded.
     */
    override suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Any> { cont ->
            manager.registerSource(
                uri, inputEvent, CallbackExecutor(6), cont.asOutcomeReceiver()
            )
        }
    }

    /**
     * Like registerSource, this waits for completion and returns nothing.
     */
    override suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any> { cont ->
            manager.registerTrigger(
                uri, CallbackExecutor(3), cont.asOutcomeReceiver<Any, Exception>()
            )
        }
    }
}
