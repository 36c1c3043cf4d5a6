package common

/** Logs an encrypted pair through the given logger (the same helper as LogHelper). */
typealias LogForwarder = LogHelper
