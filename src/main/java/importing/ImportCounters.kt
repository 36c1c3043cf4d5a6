package importing

/** Imports under way and imports failed in this run; a picked file is refused while either is above zero. */
object ImportCounters {
    @JvmField
    var importCount = 0

    @JvmField
    var failureCount = 0
}
