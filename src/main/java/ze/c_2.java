package ze;

import kotlin.jvm.internal.Intrinsics;

/**
 * The code's name for Kotlin's null checks: T checks a parameter, S an expression value, Q a value;
 * x0 throws for an unset lateinit property, L compares allowing nulls.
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

    /** Throws for a lateinit property read before it was set. */
    public static void x0(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Equality that allows nulls. */
    public static boolean L(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
