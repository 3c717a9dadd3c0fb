package app.race.display

/**
 * One figure of a participant's statistics grid: [label] is the figure shown large (a distance,
 * a position), [value] the text under it that says what it is.
 */
data class StatItem(
    val label: String,
    val value: String,
)
