package ze;

import kotlin.Unit;

/** The code's name for Kotlin's Unit value. */
public final class z_2 {
    public static final Unit a = Unit.INSTANCE;
}
