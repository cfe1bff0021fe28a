package app.theme

import k2.r_2

/**
 * Additional colors of the app theme.
 */
data class CustomColors(
    val infoMain: r_2,
    val infoBackground: r_2,
    val textDisabled: r_2,
    val successMain: r_2,
    val successLight: r_2,
    val successDark: r_2,
    val successBackground: r_2,
    val contrast: r_2,
    val warningBackground: r_2,
    val warningMain: r_2,
    val errorMain: r_2,
    val errorBackground: r_2,
    val outlineBorder: r_2,
    val actionPassive: r_2,
    val actionInactive: r_2,
    val priceBackground: r_2,
    val inactiveBackground: r_2,
    val actionActive: r_2,
    val defaultBackground: r_2,
    val notificationBackground: r_2,
)
