/*
 * Maps any float heading, negative or above 360, to one of eight 45° sectors, each centred on its
 * point.
 */
package direction

// The compass point (N, NE, ... NW) of a heading in degrees, as CompassView shows it.
object CompassDirection {
    private val points = arrayOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")

    fun fromDegrees(degrees: Float): String {
        // Kotlin's % keeps the sign, so -10 becomes -10 + 360 = 350. Then (350 + 22.5) / 45 = 8.3,
        // which truncates to 8, and 8 % 8 = 0 gives N.
        val normalized = ((degrees % 360f) + 360f) % 360f
        return points[((normalized + 22.5f) / 45f).toInt() % 8]
    }
}
