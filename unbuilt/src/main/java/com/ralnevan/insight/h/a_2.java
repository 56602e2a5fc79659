/*
 * Calls a static method by class name and method name through reflection, matching exactly four
 * arguments against declared parameter types. Each argument's type comes from its runtime class,
 * or from an explicit a_3 holder. The map a lets a boxed argument match its primitive parameter.
 * The search covers the named class first and then each superclass, and any failure is logged and
 * turned into a null return.
 */
package com.ralnevan.insight.h;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    // Wrapper and primitive classes mapped to their primitive type.
    private static final Map<Class<?>, Class<?>> a;

    static {
        // Each wrapper and each primitive maps to the primitive, so looking up either side of a
        // parameter/argument pair gives comparable keys.
        HashMap hashMap = new HashMap();
        a = hashMap;
        Class<Boolean> booleanWrapper = Boolean.class;
        Class booleanType = Boolean.TYPE;
        hashMap.put(booleanWrapper, booleanType);
        hashMap.put(Byte.class, Byte.TYPE);
        hashMap.put(Character.class, Character.TYPE);
        hashMap.put(Short.class, Short.TYPE);
        Class intWrapper = Integer.class;
        Class intType = Integer.TYPE;
        hashMap.put(intWrapper, intType);
        Class floatWrapper = Float.class;
        Class floatType = Float.TYPE;
        hashMap.put(floatWrapper, floatType);
        Class longWrapper = Long.class;
        Class longType = Long.TYPE;
        hashMap.put(longWrapper, longType);
        hashMap.put(Double.class, Double.TYPE);
        hashMap.put(booleanType, booleanType);
        Class byteType = Byte.TYPE;
        hashMap.put(byteType, byteType);
        Class charType = Character.TYPE;
        hashMap.put(charType, charType);
        Class shortType = Short.TYPE;
        hashMap.put(shortType, shortType);
        hashMap.put(intType, intType);
        hashMap.put(floatType, floatType);
        hashMap.put(longType, longType);
        Class doubleType = Double.TYPE;
        hashMap.put(doubleType, doubleType);
    }

    // Invokes a static method with four arguments, searching the class and its superclasses.
    public static <T> T a(String className, String methodName, Object... args) {
        try {
            Class clazz = Class.forName(className);
            // Only the first four entries of args are read; passing fewer than four throws inside
            // the try and gives null.
            Class[] argTypes = new Class[4];
            for (int i = 0; i < 4; i++) {
                Object arg = args[i];
                argTypes[i] = arg != null && arg instanceof a_3 ? ((a_3) arg).a : arg == null ? null : arg.getClass();
            }
            while (true) {
                Method method = null;
                // getDeclaredMethods includes private methods but not inherited ones, which is why
                // the outer loop climbs superclasses; among several matching overloads the first
                // one listed wins, and that listing order is not specified.
                for (Method candidate : clazz.getDeclaredMethods()) {
                    if (!candidate.getName().equals(methodName)) {
                        continue;
                    }
                    Class[] parameterTypes = candidate.getParameterTypes();
                    boolean matches = false;
                    if (parameterTypes != null && parameterTypes.length == 4) {
                        matches = true;
                        for (int i = 0; i < parameterTypes.length; i++) {
                            // Example: an int parameter with an Integer argument fails
                            // isAssignableFrom, but both map to int, so it matches; a long
                            // parameter with an Integer argument maps to long versus int and
                            // fails, because no widening is done.
                            if (!parameterTypes[i].isAssignableFrom(argTypes[i])
                                    && (!a.containsKey(parameterTypes[i])
                                            || !a.get(parameterTypes[i]).equals(a.get(argTypes[i])))) {
                                matches = false;
                                break;
                            }
                        }
                    }
                    if (matches) {
                        method = candidate;
                        break;
                    }
                }
                if (method == null) {
                    if (clazz.getSuperclass() == null) {
                        throw new NoSuchMethodException();
                    }
                    clazz = clazz.getSuperclass();
                    continue;
                }
                // Needed so that private and package-level methods found above can be invoked.
                method.setAccessible(true);
                Object[] invokeArgs = new Object[4];
                for (int i = 0; i < 4; i++) {
                    Object arg = args[i];
                    // Holders are unwrapped to their value, so the called method receives b rather
                    // than the holder.
                    if (arg != null && arg instanceof a_3) {
                        invokeArgs[i] = ((a_3) arg).b;
                    } else {
                        invokeArgs[i] = arg;
                    }
                }
                // A null target works only for static methods; an instance method throws here and
                // ends in the catch.
                return (T) method.invoke(null, invokeArgs);
            }
        } catch (Exception e) {
            Log.w("JavaCalls", com.mbridge.msdk.playercommon.a_2.l("Meet exception when call Method '", methodName, "' in ", className),
                    e);
            // Every failure, including the no-match case, ends here, so a null return does not
            // tell a failure apart from a method that returned null.
            return null;
        }
    }

    // Argument that carries the parameter type to match explicitly.
    public static final class a_3<T> {
        /**
         * Used for matching in place of the value's runtime class, for example to match a
         * supertype parameter or to give a type to a null value.
         */
        public Class<? extends T> a;
        public T b;
    }
}
