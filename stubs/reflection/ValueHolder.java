// Stand-in for a library internal (an injected instance holder, named reflection.ValueHolder here): holds one value.
package reflection;

public class ValueHolder {
    public Object value;
}
