// Compose's vector PathBuilder under the made-up name the decompiled icon builders use
// (app/chat/ui3/ChatScreenLambda): PathCommands(n) starts an empty path, n being R8's initial size
// of its node list.
package paths

import androidx.compose.ui.graphics.vector.PathBuilder

typealias PathCommands = PathBuilder

fun PathCommands(capacity: Int): PathBuilder = PathBuilder()
