/*
 * An empty object with no behaviour.
 */
package com.adjust.sdk;

/** Stand-in for the Adjust SDK class of this name (not served by any registry); the app only checks it for null. */
public final class AdjustInstance {
    AdjustInstance() {}
}
