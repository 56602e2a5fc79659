/*
 * Implements the measurement calls on a MeasurementClient. Each supported call launches its task
 * coroutine in a scope on IoDispatcher and returns, as the AsyncResult, what
 * com.bumptech.glide.c_2.g gives for the launched job.
 */
package measurement;

import android.net.Uri;
import android.view.InputEvent;

import base.BaseComponent;
import continuation.IoDispatcher;
import coroutines.CoroutineUtils;
import core.Coroutines;
import core.Intrinsics;
import future.AsyncResult;
import app.measurement.DeletionRequest2;
import app.measurement.MeasurementClient;
import app.measurement.WebSourceRequest;
import app.measurement.WebTriggerRequest;

public final class MeasurementManagerImpl extends MeasurementManager2 {
    /**
     * Holds the client passed to the constructor, typed as BaseComponent.
     */
    public final BaseComponent measurementService;

    public MeasurementManagerImpl(MeasurementClient client) {
        this.measurementService = client;
    }

    @Override
    public AsyncResult getRegistrationState() {
        // The task gets this manager and no other input, and a new scope is created on each call.
        return com.bumptech.glide.c_2.g(Coroutines.launchAsync(CoroutineUtils.createScope(IoDispatcher.INSTANCE), new RegistrationStateTask(this, null)));
    }

    @Override
    public AsyncResult registerSource(Uri uri, InputEvent inputEvent) {
        // Only the source Uri is null-checked, so inputEvent may be null.
        Intrinsics.checkNotNullParameter(uri, "attributionSource");
        return com.bumptech.glide.c_2.g(Coroutines.launchAsync(CoroutineUtils.createScope(IoDispatcher.INSTANCE), new RegisterSourceTask(this, uri, inputEvent, null)));
    }

    @Override
    public AsyncResult registerTrigger(Uri trigger) {
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        // As with registerSource, the trigger Uri goes to its own task on a newly created IO
        // scope.
        return com.bumptech.glide.c_2.g(Coroutines.launchAsync(CoroutineUtils.createScope(IoDispatcher.INSTANCE), new RegisterTriggerTask(this, trigger, null)));
    }

    public AsyncResult deleteRegistrations(DeletionRequest2 deletionRequest) {
        Intrinsics.checkNotNullParameter(deletionRequest, "deletionRequest");
        throw null;
    }

    public AsyncResult registerWebSource(WebSourceRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        throw null;
    }

    public AsyncResult registerWebTrigger(WebTriggerRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        throw null;
    }
}
