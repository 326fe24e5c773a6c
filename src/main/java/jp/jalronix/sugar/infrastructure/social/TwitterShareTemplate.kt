package jp.jalronix.sugar.infrastructure.social

/**
 * The text shared about an artist. "$artistName" in the template stands for the artist's name,
 * and an escaped "\n" (as remote config and the built-in default carry it) for a line break.
 */
class TwitterShareTemplate(private val template: String) {
    fun apply(artistName: String): String =
        template.replace("\$artistName", artistName).replace(escapedLineBreak, "\n")

    private companion object {
        val escapedLineBreak = Regex("""\\+n""")
    }
}
