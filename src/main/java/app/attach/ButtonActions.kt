/*
 * Bundles the four click callbacks that the picker buttons are wired to.
 */
package app.attach

internal data class ButtonActions(
  val onFilesClick: () -> Unit,
  val onMediaClick: () -> Unit,
  val onCaptureClick: () -> Unit,
  val onPollClick: () -> Unit,
)
