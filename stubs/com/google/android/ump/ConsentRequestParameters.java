package com.google.android.ump;

/** Stand-in for the Google User Messaging Platform class of this name (not served by any registry); the app sets no parameters. */
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
