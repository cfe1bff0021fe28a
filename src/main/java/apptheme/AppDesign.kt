package apptheme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import com.oblera.iberica.evrezo.R

/*
 * The app design's colour and text style sets as the Material 3 rows read them (the first commit lacks
 * them; written from chat.ui.layout.UiHelpers' address checkbox): the check mark in white on the
 * accent-coloured box, the row text in Material 3's body style; the loading card
 * (app/ui/chips/ComponentsKt) on the card colour.
 */

class AppDesignColors(val checkmark: Color, val cardBackground: Color)

class AppDesignTypography(val body: TextStyle)

@Composable
fun appColors(): AppDesignColors =
    AppDesignColors(checkmark = colorResource(R.color.white), cardBackground = colorResource(R.color.card_view_bg))

@Composable
fun appTypography(): AppDesignTypography = AppDesignTypography(body = MaterialTheme.typography.bodyMedium)
