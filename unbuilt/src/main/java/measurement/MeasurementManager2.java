/*
 * Declares three async measurement calls, and create builds an implementation when the device
 * supports it.
 */
package measurement;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.InputEvent;

import core.Intrinsics;
import future.AsyncResult;
import app.measurement.MeasurementClient;
import sdkinfo.AdServicesVersion;

public abstract class MeasurementManager2 {
    public abstract AsyncResult getRegistrationState();

    public abstract AsyncResult registerSource(Uri attributionSource, InputEvent inputEvent);

    public abstract AsyncResult registerTrigger(Uri trigger);

    public static final MeasurementManagerImpl create(Context context) {
        MeasurementClient client;
        Intrinsics.checkNotNullParameter(context, "context");

        StringBuilder sb = new StringBuilder("AdServicesInfo.version=");
        int sdkInt = Build.VERSION.SDK_INT;
        // The logged version is 0 below API 30, where AdServicesVersion is not queried.
        Log.d("MeasurementManager", sb.append(sdkInt >= 30 ? AdServicesVersion.INSTANCE.version() : 0).toString());
        // A client is made only on API 30 or newer with version 5 or more. Otherwise create
        // returns null, so callers must check for it.
        if (sdkInt < 30 || AdServicesVersion.INSTANCE.version() < 5) {
            client = null;
        } else {
            client = new MeasurementClient(context);
        }
        if (client != null) {
            return new MeasurementManagerImpl(client);
        }
        return null;
    }
}
