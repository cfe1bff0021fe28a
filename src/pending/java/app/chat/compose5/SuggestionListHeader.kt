/*
 * Draws the header row of the command suggestion list: a command icon followed by a one-line
 * title, with colors and text style taken from the chat theme locals.
 */
package app.chat.compose5

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.style.ChatLocals
import com.oblera.iberica.evrezo.R

 object SuggestionListHeader {

	@Composable
	operator fun invoke() {
		// The row spans the full width at a fixed 40dp height, and vertical centering lines up the
		// 24dp icon with the text.
		Row(
			modifier = Modifier.fillMaxWidth().height(40.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			// The icon has no content description, and it carries the list title test tag; 8dp
			// padding sits on each side.
			Icon(
				painter = painterResource(R.drawable.stream_compose_ic_command),
				contentDescription = null,
				modifier = Modifier.padding(horizontal = 8.dp).size(24.dp).testTag("Stream_SuggestionListTitle"),
				tint = ChatLocals.LocalChatColors.current.iconColor
			)
			// A single line keeps the title within the 40dp row.
			Text(
				text = stringResource(R.string.stream_compose_message_composer_instant_commands),
				color = ChatLocals.LocalChatColors.current.textColor,
				maxLines = 1,
				style = ChatLocals.LocalChatTypography.current.titleStyle
			)
		}
	}

}
