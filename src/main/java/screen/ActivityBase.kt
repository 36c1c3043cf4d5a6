package screen

typealias ActivityBase = android.app.Activity
