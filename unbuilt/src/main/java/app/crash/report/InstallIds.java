/*
 * Immutable value holding three id strings, where the constructor rejects only a null first id.
 * Equality, hashing and the text form all cover the same three fields in the same order, so two
 * instances with equal fields, including matching nulls, are interchangeable as map keys.
 */
package app.crash.report;

import app.strings.NullChecks;

/**
 * Holds three ids. Only crashlyticsInstallId is required; the other two may be null.
 */
public final class InstallIds {

    public final String crashlyticsInstallId;

    public final String firebaseInstallationId;

    public final String firebaseAuthenticationToken;

    /**
     * Only the first argument is checked, which is why equals and hashCode call methods on
     * crashlyticsInstallId without a null test. The other two are stored as given.
     */
    public InstallIds(String crashlyticsInstallId, String firebaseInstallationId, String firebaseAuthenticationToken) {
        if (crashlyticsInstallId == null) {
            throw new NullPointerException("Null crashlyticsInstallId");
        }
        this.crashlyticsInstallId = crashlyticsInstallId;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallIds) {
            InstallIds installIds = (InstallIds) obj;
            if (this.crashlyticsInstallId.equals(installIds.crashlyticsInstallId)) {
                String str = this.firebaseInstallationId;
                String str2 = installIds.firebaseInstallationId;
                // Two nulls count as equal here, and null never equals a non-null value.
                if (str == null ? str2 == null : str.equals(str2)) {
                    String str3 = this.firebaseAuthenticationToken;
                    String str4 = installIds.firebaseAuthenticationToken;
                    if (str3 == null ? str4 == null : str3.equals(str4)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null field contributes 0, keeping hashCode consistent with the null-safe equals.
        int hashCode = (this.crashlyticsInstallId.hashCode() ^ 1000003) * 1000003;
        String str = this.firebaseInstallationId;
        // For example, when both optional ids are null, each XOR with 0 leaves the value
        // unchanged, giving ((h ^ 1000003) * 1000003) * 1000003. Int overflow in these
        // multiplications wraps silently, which is harmless for a hash.
        int hashCode2 = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        String str2 = this.firebaseAuthenticationToken;
        return hashCode2 ^ (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InstallIds{crashlyticsInstallId=");
        sb.append(this.crashlyticsInstallId);
        sb.append(", firebaseInstallationId=");
        // StringBuilder.append writes a null String as the text "null", so an absent installation
        // id still shows in the output.
        sb.append(this.firebaseInstallationId);
        sb.append(", firebaseAuthenticationToken=");
        // The token is appended last, followed by the closing "}".
        return NullChecks.appendAndToString(sb, this.firebaseAuthenticationToken, "}");
    }
}
