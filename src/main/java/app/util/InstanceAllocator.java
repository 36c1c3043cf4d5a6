/*
 * Picks, once during class initialization, the first allocation strategy whose reflective setup
 * succeeds and exposes it as INSTANCE; callers then use allocate for any class.
 */
package app.util;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 按能力降级选择实例分配方式：
 * 1) sun.misc.Unsafe 的 {@code allocateInstance}；
 * 2) ObjectStreamClass 的 {@code getConstructorId} + {@code newInstance}；
 * 3) ObjectInputStream 的 {@code newInstance}；
 * 4) 以上均不可用时使用 {@link FallbackAllocator}。
 */
public abstract class InstanceAllocator {
    /**
     * Creates an instance of the given class with whichever strategy was selected; reflective
     * failures surface as the declared checked exceptions.
     */
    public abstract <T> T allocate(Class<T> clazz) throws IllegalAccessException, InvocationTargetException;

    public static final InstanceAllocator INSTANCE;

    static {
        InstanceAllocator impl;
        try {
            // Each attempt catches Exception, so a failure at any step falls through to the next
            // strategy, and every path assigns a new object, so INSTANCE is never null once
            // initialization completes.
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            // theUnsafe is a static field, so get is called with a null receiver.
            Object unsafeInstance = theUnsafe.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            impl = new UnsafeAllocator(allocateInstance, unsafeInstance);
        } catch (Exception e1) {
            try {
                Method getCtorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getCtorId.setAccessible(true);
                // The constructor id is taken for Object, so this strategy runs only the
                // no-argument constructor of Object, not the one of the target class.
                int constructorId = (Integer) getCtorId.invoke(null, Object.class);
                Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                newInstance.setAccessible(true);
                impl = new ObjectStreamAllocator(constructorId, newInstance);
            } catch (Exception e2) {
                try {
                    Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstance.setAccessible(true);
                    impl = new ObjectInputStreamAllocator(newInstance);
                } catch (Exception e3) {
                    impl = new FallbackAllocator();
                }
            }
        }
        INSTANCE = impl;
    }
}
