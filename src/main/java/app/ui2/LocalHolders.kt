package app.ui2

import androidx.compose.material3.LocalTextStyle

/**
 * The composition local that MultiCaseLambda kind 3 reads beside a
 * text style source (the text style local); it reads nothing more of it.
 */
object LocalHolders {
    val local = LocalTextStyle
}
