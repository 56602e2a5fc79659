/*
 * As a fun interface, it lets Kotlin callers pass a lambda.
 */
package listeners

// Hears the compass heading in degrees (CompassView.degreeListener).
fun interface DegreeListener {
    fun onDegreeChanged(degree: Float)
}
