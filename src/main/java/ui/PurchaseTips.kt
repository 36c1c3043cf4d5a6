package ui

/** What runs when the purchase tips on the subscribe screen are done. */
object PurchaseTips {
    @JvmField
    var onTipsFinished: () -> Unit = {}
}
