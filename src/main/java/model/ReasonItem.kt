package model

// One reason chip of the feedback form.
class ReasonItem(@JvmField val text: String) {
    @JvmField
    var selected = false
}
