package formatters

/** "key=value" of a ContentValues entry, for the log. */
class EntryFormatter(kind: Int) : (Map.Entry<String, Any?>) -> CharSequence {
    override fun invoke(entry: Map.Entry<String, Any?>): CharSequence = entry.key + "=" + entry.value
}
