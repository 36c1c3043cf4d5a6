package app.banner

// A VK/myTarget loading error as the adapters log it.
class MergeInputFile(@JvmField val code: Int, @JvmField val message: String)
