package app.dispatch

/** A screen fragment whose host activity runs the folder picker (ActionClickListener kind 0, from PathItemView). */
typealias AdSlot = app.base.BaseLayoutFragment
