package markers;

/** Kotlin's marker for Java collections mapped to Kotlin ones. */
public interface KMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
