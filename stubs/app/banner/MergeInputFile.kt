// Stand-in for the VK (myTarget) ads SDK: its loading error (a code and a message), as the adapters read it.
package app.banner

class MergeInputFile(@JvmField val code: Int, @JvmField val message: String) : vkerrors.LoadingError
