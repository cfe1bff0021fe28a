// Compose's dialog properties under the obfuscated name the decompiled screens build them by.
package e4

import androidx.compose.ui.window.DialogProperties

/**
 * DialogProperties as compiled with its defaults mask: 3 defaults dismissOnBackPress and
 * dismissOnClickOutside, so the one argument given is usePlatformDefaultWidth = false (the
 * default, true, is never passed).
 */
// Inferred from its callers: w_2(3) is a dialog that does not use the platform's default width.
fun w_2(mask: Int): DialogProperties = DialogProperties(usePlatformDefaultWidth = false)
