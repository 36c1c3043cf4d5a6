package app.functional;

public interface Function0<R> extends core.Function<R> {
    R invoke();
}
