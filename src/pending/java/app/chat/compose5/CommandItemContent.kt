/*
 * Draws one command item in one of two styles chosen by an integer. With 0 it shows the Giphy
 * icon, and with any other value it draws a command chip in the given row. Both branches read the
 * chat style first.
 */
package app.chat.compose5

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.chat.compose6.ChatComposeUtils
import app.chat.style.ChatLocals
import io.getstream.chat.android.models.Command

 class CommandItemContent(
	private val anyVal: Int
) {

	@Composable
	operator fun invoke(rowScope: RowScope, command: Command) {
		when(anyVal) {
			0-> {
				// Reads the current chat style before drawing the item.
				ChatLocals.LocalChatStyle.current
				ChatComposeUtils.renderGiphyIcon()
			}
			else-> {
				ChatLocals.LocalChatStyle.current
				ChatComposeUtils.renderCommandChip(rowScope,command)
			}
		}
	}

	/**
	 * Shared instances, so callers reuse one object per style.
	 */
	companion object {
		val commandItemContent: CommandItemContent= CommandItemContent(0)

		val commandItemContentAlt:CommandItemContent= CommandItemContent(1)
	}

}
