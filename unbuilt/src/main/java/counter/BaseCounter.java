/*
 * Adds one static AtomicInteger, starting at zero, that every subclass shares.
 */
package counter;

import base.BaseComponent;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseCounter extends BaseComponent {
    public static final AtomicInteger instanceCount = new AtomicInteger(0);
}
