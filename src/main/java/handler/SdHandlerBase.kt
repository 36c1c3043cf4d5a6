package handler

/** Base of the scroll-drag handlers that RecordActivity hands to ScrollDrugView. */
open class SdHandlerBase
