/*
 * Mutable holder for the current and pending App Quality Sessions ids, both starting null, plus
 * the file store that AppQualitySessionsTracker writes through.
 */
package app.crash.report;

public final class AqsSessionState {

    public static final w6.b_2 fileNameFilter = new w6.b_2(4);

    public static final j0.c_2 fileSizeFilter = new j0.c_2(5);

    public String appQualitySessionId = null;

    public String pendingSessionId = null;

    public final wa.b_2 persistence;

    public AqsSessionState(wa.b_2 persistence) {
        this.persistence = persistence;
    }
}
