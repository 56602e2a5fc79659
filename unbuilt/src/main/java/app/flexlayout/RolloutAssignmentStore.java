/*
 * Synchronized holder for a list of rollout assignments capped at maxSize. replaceAssignments
 * clears the list and then adds the given items, keeping only the leading maxSize items when more
 * are passed. getAssignments hands out an unmodifiable copy.
 */
package app.flexlayout;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RolloutAssignmentStore {
    public List assignments;
    public int maxSize;

    public RolloutAssignmentStore(int capacity) {
        this.assignments = new ArrayList();
        this.maxSize = 128;
    }

    public final synchronized List getAssignments() {
        // The copy is taken under the lock, so later replacements do not show through the returned
        // list.
        return Collections.unmodifiableList(new ArrayList(this.assignments));
    }

    public final synchronized boolean replaceAssignments(List list) {
        // Cleared first, so the result holds only the new items and never a mix with the old ones.
        this.assignments.clear();
        if (list.size() > this.maxSize) {
            Log.w("FirebaseCrashlytics", "Ignored 0 entries when adding rollout assignments. Maximum allowable: " + this.maxSize, null);
            // Example: with 200 items and maxSize 128, indexes 0 to 127 are kept and the rest
            // dropped.
            List limited = list.subList(0, this.maxSize);
            return this.assignments.addAll(limited);
        }
        return this.assignments.addAll(list);
    }

    public RolloutAssignmentStore(ArrayList arrayList) {
        this.assignments = arrayList;
    }

    public RolloutAssignmentStore() {
    }

    public final boolean exceedsLimit() {
        return this.maxSize < this.assignments.size();
    }
}
