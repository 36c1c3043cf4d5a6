package binding;

/** The library's androidx.viewbinding.ViewBinding under the name its users call it by. */
public interface LayoutBinding extends androidx.viewbinding.ViewBinding {
}
