/*
 * Copies each pair into a Bundle as a string. A repeated name keeps its last value, and an empty
 * array gives an empty Bundle.
 */
package events;

import android.os.Bundle;
import android.util.Pair;

/** An event's parameters from name/value pairs. */
public final class AdParamsBuilder {
    private AdParamsBuilder() {
    }

    public static Bundle build(Pair<String, String>[] pairs) {
        Bundle params = new Bundle();
        for (Pair<String, String> pair : pairs) {
            params.putString(pair.first, pair.second);
        }
        return params;
    }
}
