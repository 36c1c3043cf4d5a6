/*
 * Maps a layout id to its IViewFactory, or to null when none exists.
 */
package com.solnedex.x2c

interface IViewFactoryProvider {
    fun getFactory(layoutId: Int): IViewFactory?
}
