package model

/**
 * One of an ad's seller profiles with its description (the ad page's
 * vendor box, app.state3.ActionLambda kind 24).
 */
data class Profile(val type: ProfileType, val description: String?)
