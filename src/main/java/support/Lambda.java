package support;

/** The library's kotlin.jvm.internal.Lambda under the name its users call it by. */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public Lambda(int arity) {
        super(arity);
    }
}
