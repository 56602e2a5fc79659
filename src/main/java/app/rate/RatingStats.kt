/*
 * One shared instance through the JvmField companion; lastRating starts at 0.
 */
package app.rate

// The rating last confirmed in RatingDialog, as RatingStarClickHandler stores it.
class RatingStats {
    var lastRating = 0

    companion object {
        @JvmField
        val instance = RatingStats()
    }
}
