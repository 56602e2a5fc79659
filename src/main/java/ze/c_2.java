package ze;

import kotlin.jvm.internal.Intrinsics;

/**
 * The code's name for Kotlin's null checks: T checks a parameter, S an expression value, Q a value.
 */
public final class c_2 {
    public static void T(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void S(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void Q(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
