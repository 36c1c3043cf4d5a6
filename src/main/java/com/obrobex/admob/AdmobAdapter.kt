package com.obrobex.admob

/** The AdMob banner adapter, by the name its ad sources give. */
object AdmobAdapter {
    const val adapterName = AdType.BANNER
}
