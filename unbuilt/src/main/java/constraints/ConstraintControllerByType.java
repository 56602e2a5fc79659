/*
 * One controller class covers five constraint kinds, chosen by controllerType: 0 charging, 1
 * battery not low, 2 connected network, 3 unmetered network and 4 storage not low. The type picks
 * both the tracker from the shared TrackerRegistry and the work spec field to match.
 * isConstrainedState reads the tracker value as a Boolean or a NetworkState to suit the type.
 */
package constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import executor.WorkTaskExecutor;
import model.WorkSpecRecord;
import monitor.NetworkState;
import trackers.BatteryLevelTracker;
import trackers.ChargingStateTracker;
import trackers.NetworkStateTracker;
import trackers.StateTracker;
import trackers.StorageLevelTracker;
import trackers.TrackerRegistry;

public final class ConstraintControllerByType extends ConstraintController {
    public final int controllerType;

    public ConstraintControllerByType(Context context, WorkTaskExecutor taskExecutor, int controllerType) {
        super(tracker(context, taskExecutor, controllerType));
        this.controllerType = controllerType;
    }

    // Picks the tracker that serves the given controller type
    private static StateTracker tracker(Context context, WorkTaskExecutor taskExecutor, int i) {
        TrackerRegistry instance = TrackerRegistry.getInstance(context, taskExecutor);
        // Types 2 and 3 share the network tracker, and any value outside 0 to 4 gets the charging
        // tracker.
        switch (i) {
            case 0:
                return (ChargingStateTracker) instance.chargingTracker;
            case 1:
                return (BatteryLevelTracker) instance.batteryTracker;
            case 2:
            case 3:
                return (NetworkStateTracker) instance.networkTracker;
            case 4:
                return (StorageLevelTracker) instance.storageTracker;
            default:
                return (ChargingStateTracker) instance.chargingTracker;
        }
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpecRecord workSpec) {
        switch (this.controllerType) {
            case 0:
                return workSpec.constraints.requiresCharging;
            case 1:
                return workSpec.constraints.requiresBatteryNotLow;
            case 2:
                return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
            case 3:
                NetworkType networkType = workSpec.constraints.requiredNetworkType;
                // On API 30 and up, a temporarily unmetered requirement also counts as unmetered.
                return networkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED);
            // Type 4 and any other value match on requiresStorageNotLow.
            default:
                return workSpec.constraints.requiresStorageNotLow;
        }
    }

    @Override
    public final boolean isConstrainedState(Object value) {
        // Returns true when the constraint is not met. For the Boolean types, a tracker value of
        // false means constrained.
        switch (this.controllerType) {
            case 0:
                return invert((Boolean) value);
            case 1:
                return invert((Boolean) value);
            case 2:
                return isValidForType((NetworkState) value);
            case 3:
                return isValidForType((NetworkState) value);
            default:
                return invert((Boolean) value);
        }
    }

    public final boolean isValidForType(NetworkState state) {
        // Type 2 needs a connected and validated network on API 26 and up, and only a connection
        // below that. Other types need a connection that is not metered. Example: a connected but
        // unvalidated network on API 28 gives true, so the specs get onConstraintNotMet.
        int i = this.controllerType;
        if (i == 2) {
            if (Build.VERSION.SDK_INT >= 26) {
                return (state.isConnected && state.isValidated) ? false : true;
            }
            return !state.isConnected;
        } else {
            return !state.isConnected || state.isMetered;
        }
    }

    public final boolean invert(Boolean obj) {
        // Every branch returns the negation of the value.
        switch (this.controllerType) {
            case 0:
                return !obj.booleanValue();
            case 1:
                return !obj.booleanValue();
            default:
                return !obj.booleanValue();
        }
    }
}
