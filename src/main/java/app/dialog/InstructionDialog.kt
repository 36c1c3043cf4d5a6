package app.dialog

import app.base.BaseBottomSheetDialog

/** The Drive sign-in instruction sheet: its login states and the result its buttons report. */
class InstructionDialog : BaseBottomSheetDialog(null) {
    enum class LoginState { Instruction1NotLogin, Instruction2Login }

    @JvmField var pending = true
    @JvmField var onResult: (LoginState) -> Unit = {}

    companion object {
        @JvmField var sPending = false
    }
}
