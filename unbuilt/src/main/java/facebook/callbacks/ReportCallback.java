/*
 * Completion callback for a Graph API request. It hands the entries list given at construction,
 * together with the response, to a handler chosen by kind.
 */
package facebook.callbacks;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;

import java.util.List;

public final class ReportCallback implements GraphRequest.Callback {
    public final int kind;
    public final List entries;

    /**
     * Keeps a reference to the given list, not a copy.
     */
    public ReportCallback(List list, int i) {
        this.kind = i;
        this.entries = list;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse graphResponse) {
        int i = this.kind;
        List list = this.entries;
        switch (i) {
            case 0:
                ANRHandler.a(list, graphResponse);
                return;
            default:
                ((CrashHandler.Companion) null).a(list, graphResponse);
                return;
        }
    }
}
