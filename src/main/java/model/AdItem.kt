package model

/** An ad request of a placement's list, as the ad sources name it. */
typealias AdItem = adsource.AdItem
