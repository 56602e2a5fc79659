/*
 * Returns the text of a regex match's first capture group.
 */
package app.io

object GroupValueReader : Function1<MatchResult, String> {

    override fun invoke(match: MatchResult): String {
        val groups = match.groupValues
        return groups.get(1)
    }
}
