package logprinter

typealias Printer = com.elvishew.xlog.printer.Printer
