/*
 * Holds a generic Type at runtime, either captured from an anonymous subclass's type argument or
 * passed in directly. Both constructors canonicalize the type through TypeResolver and compute the
 * raw class and hash once. Equality and toString also go through TypeResolver, so two tokens for
 * the same canonical type are equal.
 */
package app.reflect;

import app.util.TypeResolver;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    public final int hash;
    public final Type type;
    public final Class<? super T> rawType;

    public TypeToken() {
        // For new TypeToken<List<String>>() {}, the superclass is TypeToken<List<String>>, so type
        // becomes List<String> and rawType becomes List.
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) genericSuperclass;
            // Only a direct subclass qualifies; a subclass of a subclass sees some other raw type
            // here.
            if (parameterized.getRawType() == TypeToken.class) {
                Type typeArg = parameterized.getActualTypeArguments()[0];
                this.type = TypeResolver.canonicalize(typeArg);
                this.rawType = (Class<? super T>) TypeResolver.getRawType(this.type);
                this.hash = this.type.hashCode();
                return;
            }
        }
        // The two errors separate an indirect subclass from a direct one created without a type
        // argument.
        if (genericSuperclass != TypeToken.class) {
            throw new IllegalStateException("Must only create direct subclasses of TypeToken");
        }
        throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
    }

    public TypeToken(Type type) {
        Objects.requireNonNull(type);
        this.type = TypeResolver.canonicalize(type);
        this.rawType = (Class<? super T>) TypeResolver.getRawType(this.type);
        // The hash is cached because the type never changes after construction.
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the canonical types only, so instances of different subclasses that capture the
        // same type are equal.
        return (obj instanceof TypeToken) && TypeResolver.typesEqual(this.type, ((TypeToken) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return TypeResolver.typeToString(this.type);
    }
}
