/*
 * Links a set of work specs to one state tracker and reports whether their constraint holds.
 * replace picks the ids of matching specs and then registers the controller with the tracker or
 * removes it. notifyListener turns the tracker state into a met or not-met callback on the
 * monitor, passing the whole id list.
 */
package constraints;

import androidx.work.Logger;

import java.util.ArrayList;
import java.util.Collection;

import model.WorkSpecRecord;
import monitor.ConstraintsCallback;
import monitor.ConstraintsMonitor;
import trackers.StateTracker;

public abstract class ConstraintController {
    public final ArrayList matchingWorkSpecIds = new ArrayList<>();
    public final StateTracker tracker;
    public ConstraintListener listener;
    /**
     * Holds the last tracker state this controller received, set when the controller is added to
     * the tracker's listeners.
     */
    public Object currentValue;

    public ConstraintController(StateTracker tracker) {
        this.tracker = tracker;
    }

    public final void replace(Collection workSpecs) {
        this.matchingWorkSpecIds.clear();
        for (WorkSpecRecord workSpec : (Collection<WorkSpecRecord>) workSpecs) {
            if (matchesWorkSpec(workSpec)) {
                this.matchingWorkSpecIds.add(workSpec.id);
            }
        }
        if (this.matchingWorkSpecIds.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            StateTracker tracker = this.tracker;
            synchronized (tracker.lock) {
                // Registration runs under tracker.lock. Only a controller that add reports as
                // newly added takes the tracker state and notifies here.
                if (tracker.listeners.add(this)) {
                    // The first listener starts the tracker with a fresh initial state
                    if (tracker.listeners.size() == 1) {
                        tracker.currentState = tracker.readInitialState();
                        Logger.get().e(StateTracker.TAG,
                                String.format("%s: initial state = %s", tracker.getClass().getSimpleName(), tracker.currentState));
                        tracker.startTracking();
                    }
                    Object obj = tracker.currentState;
                    this.currentValue = obj;
                    notifyListener(listener, obj);
                }
            }
        }
        // Runs on every path. With no matching ids, notifyListener returns at once, so a replace
        // that matches nothing only unregisters.
        notifyListener(this.listener, this.currentValue);
    }

    /**
     * handler must be a ConstraintsMonitor, or the cast throws ClassCastException. A null state
     * counts as not met, so isConstrainedState in subclasses never receives null.
     */
    public final void notifyListener(ConstraintListener handler, Object obj) {
        if (this.matchingWorkSpecIds.isEmpty() || handler == null) {
            return;
        }
        if (obj == null || isConstrainedState(obj)) {

            ArrayList ids = this.matchingWorkSpecIds;
            ConstraintsMonitor monitor = (ConstraintsMonitor) handler;
            synchronized(monitor.lock) {
                ConstraintsCallback callback = monitor.callback;
                if(callback != null) {
                    callback.onConstraintNotMet(ids);
                }
            }

        } else {
            ((ConstraintsMonitor) handler).onConstraintMet(this.matchingWorkSpecIds);
        }
    }

    public abstract boolean matchesWorkSpec(WorkSpecRecord workSpec);

    public abstract boolean isConstrainedState(Object obj);
}
