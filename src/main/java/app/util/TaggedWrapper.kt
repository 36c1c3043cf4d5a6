package app.util

/**
 * A tagged holder: kind 9 carries the purchase token of a consume request (PurchaseConsumeListener). The
 * consent/measurement/extractor/ad-SDK lambdas R8 merged in here had no project caller and are dropped
 * (the served libraries keep their own).
 */
class TaggedWrapper(@JvmField val kind: Int) {
    @JvmField
    var delegate: Any? = null
}
