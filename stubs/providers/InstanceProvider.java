// Stand-in for a library internal (an injection provider, named providers.InstanceProvider here): hands out an instance.
package providers;

public interface InstanceProvider {
    Object get();
}
