/*
 * Immutable value joining a crash report with its session id and report file. The constructor
 * throws NullPointerException for a null sessionId or reportFile, but stores the report unchecked.
 * equals, hashCode and toString all use the three fields.
 */
package app.crash.report;

import java.io.File;

import ua.a0_2;
import ua.f2_2;

public final class CrashReportWithSessionId {

    public final f2_2 crashlyticsReport;

    public final String sessionId;

    public final File reportFile;

    public CrashReportWithSessionId(a0_2 report, String sessionId, File reportFile) {
        this.crashlyticsReport = report;
        if (sessionId == null) {
            throw new NullPointerException("Null sessionId");
        }
        this.sessionId = sessionId;
        if (reportFile == null) {
            throw new NullPointerException("Null reportFile");
        }
        this.reportFile = reportFile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CrashReportWithSessionId) {
            CrashReportWithSessionId crashReportWithSessionId = (CrashReportWithSessionId) obj;
            if (this.crashlyticsReport.equals(crashReportWithSessionId.crashlyticsReport) && this.sessionId.equals(crashReportWithSessionId.sessionId) && this.reportFile.equals(crashReportWithSessionId.reportFile)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in one field's hash and multiplies by 1000003, wrapping on int overflow.
        // With a report hash of 0, the first step gives 1000003 * 1000003, which wraps before
        // sessionId's hash is XORed in.
        return ((((this.crashlyticsReport.hashCode() ^ 1000003) * 1000003) ^ this.sessionId.hashCode()) * 1000003) ^ this.reportFile.hashCode();
    }

    @Override
    public final String toString() {
        return "CrashlyticsReportWithSessionId{report=" + this.crashlyticsReport + ", sessionId=" + this.sessionId + ", reportFile=" + this.reportFile + "}";
    }
}
