package app.animation.content;

import values.AnimatableValue;

/**
 * Immutable dash entry: a type code with its value, offset and enabled flag.
 */
public final class DashData {
    public final int type;
    public final AnimatableValue value;
    public final AnimatableValue offset;
    public final boolean enabled;

    public DashData(int i, AnimatableValue AnimatableValue, AnimatableValue AnimatableValue2, boolean enabled) {
        this.type = i;
        this.value = AnimatableValue;
        this.offset = AnimatableValue2;
        this.enabled = enabled;
    }
}
