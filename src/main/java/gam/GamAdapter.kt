package gam

/** The Ad Manager banner adapter, by the name its ad sources give. */
object GamAdapter {
    const val adapterName = "gam_banner"
}
