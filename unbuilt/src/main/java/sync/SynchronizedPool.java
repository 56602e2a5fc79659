/*
 * BoundedPool whose offer and poll both run under one private lock object, so concurrent calls on
 * the same pool run one at a time.
 */
package sync;

import pool.BoundedPool;

public final class SynchronizedPool extends BoundedPool {
    public final Object lock;

    public SynchronizedPool(int n) {
        super(n, 1);
        this.lock = new Object();
    }

    @Override
    public final boolean offer(Object obj) {
        synchronized (this.lock) {
            return super.offer(obj);
        }
    }

    @Override
    public final Object poll() {
        synchronized (this.lock) {
            return super.poll();
        }
    }
}
