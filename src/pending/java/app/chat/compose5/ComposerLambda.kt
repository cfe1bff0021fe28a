/*
 * Renders one composer element chosen by an integer selector. Each branch casts the untyped item
 * to the type it expects and passes the stored callback to its renderer. Branches 0 to 3 read the
 * chat style first.
 */
package app.chat.compose5

import androidx.compose.runtime.Composable
import app.attachment.picker.ImagePickerViews
import app.attachment.type.ImageItem
import app.attachment.views.AttachmentViews
import app.chat.compose6.ChatComposeUtils
import app.chat.style.ChatLocals
import app.chat.suggestions.CommandSuggestionViews
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.i4_2
import io.getstream.chat.android.models.Command
import io.getstream.chat.android.models.User

 class ComposerLambda(
	private val any: Int,
	private val item: Function1<Any, Unit>,
	) {

	@Composable
	operator fun invoke(item: Any) {
		when(any) {
			0-> {
				// Reads the current chat style before drawing the item.
				ChatLocals.LocalChatStyle.current
				ChatComposeUtils.renderCommandSuggestion((item as Command), null, this.item, null, null)
			}
			1-> {
				ChatLocals.LocalChatStyle.current
				b4_2.d((item as User), this.item, null, null, null, null)
			}
			2-> {
				ChatLocals.LocalChatStyle.current
				i4_2.a(null, item as List<User>, this.item, null)
			}
			3-> {
				ChatLocals.LocalChatStyle.current
				CommandSuggestionViews.renderCommandSuggestions(null, item as List<Command>, this.item, null)
			}
			// Selector 4 draws an attachment image item, and 5 or any other value draws an image
			// picker item.
			4-> AttachmentViews.renderImageItem((item as ImageItem), this.item)
			else-> ImagePickerViews.renderImagePickerItem((item as ImageItem), this.item)
		}
	}
}
