package adbanner

/** A native ad unit and where its AdChoices icon goes. */
class AdBannerItem(val id: String, val choicesPosition: Int)
