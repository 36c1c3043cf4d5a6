package adtype

/** The banner adapter of the network that takes an app id, by the name its ad sources give. */
object AdType {
    const val adapterName = "app_banner"
}
