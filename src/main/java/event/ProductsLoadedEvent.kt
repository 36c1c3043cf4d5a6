/*
 * An empty marker event posted when products have loaded.
 */
package event

class ProductsLoadedEvent
