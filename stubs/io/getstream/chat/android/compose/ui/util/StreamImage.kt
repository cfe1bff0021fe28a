/*
 * Stand-in for the chat SDK's image composable (io.getstream.chat.android.compose.ui.util.StreamImage;
 * the SDK's Compose UI is not served): loads what data() gives (a URL, Uri, File or drawable id)
 * with Coil, the loader the app sets up, placed and scaled as the landscapist options say.
 */
package io.getstream.chat.android.compose.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImage
import com.skydoves.landscapist.ImageOptions

@Composable
fun StreamImage(data: () -> Any?, modifier: Modifier, imageOptions: ImageOptions) {
    AsyncImage(
        model = data(),
        contentDescription = imageOptions.contentDescription,
        modifier = modifier,
        alignment = imageOptions.alignment,
        contentScale = imageOptions.contentScale,
        alpha = imageOptions.alpha,
        colorFilter = imageOptions.colorFilter,
    )
}
