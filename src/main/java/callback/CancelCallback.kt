package callback

/** The native noise suppressor's cancel hook (handed to it as the Runnable it runs on cancel). */
interface CancelCallback : Runnable
