package binding;

/** The library's androidx.viewbinding.ViewBinding under the name its users call it by. */
public interface RootBinding extends androidx.viewbinding.ViewBinding {
}
