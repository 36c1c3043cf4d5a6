package adrequest

/** The width a native ad's cover is laid out to. */
class CoverSize(val width: Float)
