/*
 * Stores one dash entry's int type code, an animatable value, an offset and an enabled flag. It
 * has no behavior beyond holding them.
 */
package app.animation.content;

import values.AnimatableValue;

public final class DashData {
    public final int type;
    public final AnimatableValue value;
    public final AnimatableValue offset;
    public final boolean enabled;

    public DashData(int type, AnimatableValue value, AnimatableValue offset, boolean enabled) {
        this.type = type;
        this.value = value;
        this.offset = offset;
        this.enabled = enabled;
    }
}
