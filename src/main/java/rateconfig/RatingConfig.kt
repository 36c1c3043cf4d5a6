package rateconfig

/** How the rating dialog is laid out and where a good rating sends the user. */
class RatingConfig {
    /** The device language reads right to left (the stars run the other way). */
    var isLocaleMatch = false
    /** The app declares RTL support. */
    var isAppFlagged = false
    var isNotLightMode = false
    var title = ""
    var storeUrl = ""
}
