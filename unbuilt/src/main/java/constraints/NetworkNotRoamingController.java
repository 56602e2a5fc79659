/*
 * Constraint controller for work that requires a network that is not roaming, fed by the shared
 * network tracker.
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

public final class NetworkNotRoamingController extends ConstraintController {
    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, WorkTaskExecutor taskExecutor) {
        super((NetworkStateTracker) TrackerRegistry.getInstance(context, taskExecutor).networkTracker);
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpecRecord workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isConstrainedState(Object state) {
        NetworkState networkState = (NetworkState) state;
        // On API 24 and up, the constraint holds only when the device is connected and not
        // roaming. Older devices log an error on every check and test only the connection, so
        // roaming also passes there.
        if (Build.VERSION.SDK_INT >= 24) {
            return (networkState.isConnected && networkState.isNotRoaming) ? false : true;
        }
        Logger.get().e(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.", new Throwable[0]);
        return !networkState.isConnected;
    }
}
