package app.record

interface ProgressController {
    fun onProgress(position: Long): Any?

    companion object {
        @JvmStatic
        fun onProgress(controller: ProgressController, position: Long): Any? = controller.onProgress(position)
    }
}
