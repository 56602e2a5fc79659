/*
 * Constraint controller for work that requires a metered network, fed by the shared network
 * tracker.
 */
package constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;

import executor.WorkTaskExecutor;
import model.WorkSpecRecord;
import monitor.NetworkState;
import trackers.NetworkStateTracker;
import trackers.TrackerRegistry;

public final class NetworkMeteredController extends ConstraintController {
    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, WorkTaskExecutor taskExecutor) {
        super((NetworkStateTracker) TrackerRegistry.getInstance(context, taskExecutor).networkTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpecRecord workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public final boolean isConstrainedState(Object value) {
        NetworkState networkState = (NetworkState) value;
        // On API 26 and up, the constraint holds only on a connected metered network. Older
        // devices log an error on every check and test only the connection, so an unmetered
        // connection also passes there.
        if (Build.VERSION.SDK_INT >= 26) {
            return (networkState.isConnected && networkState.isMetered) ? false : true;
        }
        Logger.get().e(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
        return !networkState.isConnected;
    }
}
