package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** material-icons' back arrow under the made-up name the decompiled top bars call (app/chat/ui3/ChatScreenLambda). */
object ArrowIcons {
    @JvmStatic
    fun back(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}
