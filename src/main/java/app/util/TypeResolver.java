/*
 * Public static pass-throughs to Gson's internal $Gson$Types helpers, letting callers
 * canonicalize, compare, print and find the raw class of reflection types through this class.
 */
package app.util;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public final class TypeResolver {
    public static Type canonicalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static Class<?> getRawType(Type type) {
        return $Gson$Types.getRawType(type);
    }

    public static boolean typesEqual(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    public static String typeToString(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
