package k2;

/** The library's androidx.viewbinding.ViewBinding under the name its users call it by. */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
