/*
 * Maps a lazy-list item index to one of four picker options and passes each option the matching
 * callback from ButtonActions.
 */
package app.attach

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.pickers.CameraPickerOption
import app.pickers.FilePickerOption
import app.pickers.ImagePickerOption
import app.pickers.PollPickerOption

internal fun ButtonsItemContent(
  actions: ButtonActions,
  index: Int,
): @Composable LazyItemScope.() -> Unit = {
  when (index) {
    0 -> {
      FilePickerOption(onFileClick = actions.onFilesClick)
    }

    1 -> {
      ImagePickerOption(
        onImageClick = actions.onMediaClick,
      )
    }

    2 -> {
      CameraPickerOption(
        onCaptureClick = actions.onCaptureClick,
      )
    }

    else -> {
      // Every index outside 0..2, including negative values and values above 3, lands here. With
      // four items, each picker appears once.
      PollPickerOption(
        onPollClick = actions.onPollClick,
      )
    }
  }
}
