package tokens;

/** A named marker object (compared by identity) for a state. */
public final class StateToken {
    public final String name;
    public final int kind;

    public StateToken(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return name;
    }
}
