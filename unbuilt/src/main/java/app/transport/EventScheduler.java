/*
 * Implements TransportScheduler by holding an executor and four further collaborators, all passed
 * to the constructor and kept in final fields.
 */
package app.transport;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import o8.q_2;

import p8.f_2;

import t8.j_2;

import u8.d_2;

public final class EventScheduler implements TransportScheduler {

    /**
     * The logger takes its name from q_2, not from this class.
     */
    public static final Logger LOGGER = Logger.getLogger(q_2.class.getName());

    public final Executor executor;

    public final f_2 backends;

    public final j_2 jobScheduler;

    public final d_2 store;

    public final v8.b_2 guard;

    public EventScheduler(Executor executor, f_2 backends, j_2 jobScheduler, d_2 store, v8.b_2 guard) {
        this.executor = executor;
        this.backends = backends;
        this.jobScheduler = jobScheduler;
        this.store = store;
        this.guard = guard;
    }
}
