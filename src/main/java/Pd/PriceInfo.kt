/*
 * Carries display price strings and a test flag. The getters rename fields, and showDetailPrefix
 * is the negation of isTest.
 */
package Pd

data class PriceInfo(
    val priceTmpl: String,
    val subtitlePrice: String,
    val avgPrice: String,
    val amountString: String,
    val isTest: Boolean
) {
    val priceText get() = priceTmpl
    val noteText get() = subtitlePrice
    val detailText get() = avgPrice
    val showDetailPrefix get() = !isTest
}
