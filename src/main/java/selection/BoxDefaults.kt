package selection

import androidx.compose.runtime.State

/**
 * The two flags of a box whose brush is painted over its content
 * while either is active (app.state3.ActionLambda kind 4 draws it).
 */
class BoxDefaults(val primaryActive: State<Boolean>, val secondaryActive: State<Boolean>)
