// Stand-in for a library internal (Gson's object constructor, named reflection.InstanceFactory here): makes an instance of a type.
package reflection;

public interface InstanceFactory {
    Object create();
}
