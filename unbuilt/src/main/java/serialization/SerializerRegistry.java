/*
 * Registry of serializer tables. All five tables point to the same DefaultSerializers.INSTANCE
 * map, so a lookup gives the same answer whichever table is used.
 */
package serialization;

import checks.NullChecks;
import collections.DefaultSerializers;

import java.util.List;
import java.util.Map;

import core.Intrinsics;
import reflect.KClassRef;

public final class SerializerRegistry {
    public final Map classSerializers;
    public final Map contextualSerializers;
    public final Map nullableSerializers;
    public final Map polymorphicSerializers;
    public final Map serializers;

    public SerializerRegistry() {
        DefaultSerializers serializers = DefaultSerializers.INSTANCE;
        this.serializers = serializers;
        this.classSerializers = serializers;
        this.nullableSerializers = serializers;
        this.contextualSerializers = serializers;
        this.polymorphicSerializers = serializers;
    }

    public final void findSerializer(KClassRef kClass, List typeArgumentsSerializers) {
        Intrinsics.checkNotNullParameter(kClass, "kClass");
        Intrinsics.checkNotNullParameter(typeArgumentsSerializers, "typeArgumentsSerializers");
        // Looks kClass up in serializers and passes the result to NullChecks.check.
        // typeArgumentsSerializers is only checked for null, and nothing is returned.
        NullChecks.check(this.serializers.get(kClass));
    }
}
