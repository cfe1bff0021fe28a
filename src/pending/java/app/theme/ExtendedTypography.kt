package app.theme

import com.google.android.gms.internal.measurement.y3_2
import app.complaints.q0_2
import r3.r_2

/**
 * Extra text styles for buttons, chips and headings.
 */
data class ExtendedTypography(
    val buttonLarge: q0_2 = q0_2(
        fontSize = y3_2.q(16),
        lineHeight = y3_2.q(26),
        fontWeight = r_2.h,
    ),
    val buttonMedium: q0_2 = q0_2(
        fontSize = y3_2.q(14),
        lineHeight = y3_2.q(24),
        fontWeight = r_2.h,
    ),
    val buttonSmall: q0_2 = q0_2(
        fontSize = y3_2.q(12),
        lineHeight = y3_2.q(22),
        fontWeight = r_2.h,
    ),
    val chip: q0_2 = q0_2(
        fontSize = y3_2.q(13),
        lineHeight = y3_2.q(18),
        fontWeight = r_2.g,
    ),
    val h4: q0_2 = q0_2(
        fontSize = y3_2.q(18),
        lineHeight = y3_2.q(22),
        fontWeight = r_2.h,
    ),
    val h3: q0_2 = q0_2(
        fontSize = y3_2.q(20),
        lineHeight = y3_2.q(24),
        fontWeight = r_2.h,
    ),
)
