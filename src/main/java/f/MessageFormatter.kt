/*
 * Fills a message template with one argument.
 */
package f

object MessageFormatter {
    /**
     * Only the first %s is replaced, so ("a %s %s", 1) gives "a 1 %s". A template without %s gets
     * the argument appended in brackets, so ("done", 1) gives "done [1]".
     */
    fun format(template: String?, arg: Any?): String =
        template.orEmpty().let { if (it.contains("%s")) it.replaceFirst("%s", arg.toString()) else "$it [$arg]" }
}
