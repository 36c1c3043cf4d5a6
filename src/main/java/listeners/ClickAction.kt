package listeners

typealias ClickAction = () -> Unit
