package time

object TimeUtils {
    fun now() = System.currentTimeMillis()
    /**
     * Integer division drops the remainder: 1999 ms gives 1, -1 ms gives 0.
     */
    fun toSeconds(millis: Long) = millis / 1000
}
