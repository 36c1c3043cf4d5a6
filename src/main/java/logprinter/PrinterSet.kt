package logprinter

/** Prints each log line to every printer of [printers]. */
class PrinterSet : Printer {
    var printers: Array<Printer> = emptyArray()

    override fun println(logLevel: Int, tag: String, msg: String) = printers.forEach { it.println(logLevel, tag, msg) }
}
