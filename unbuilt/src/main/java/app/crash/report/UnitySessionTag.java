/*
 * Holds scarName. The one-argument constructor passes "UnityScar" and the name to
 * StringConcat.concat, and the empty constructor leaves scarName null.
 */
package app.crash.report;

import app.text.StringConcat;

public final class UnitySessionTag {
    public String scarName;

    public UnitySessionTag() {
    }

    public UnitySessionTag(String scarName) {
        this.scarName = StringConcat.concat("UnityScar", scarName);
    }
}
