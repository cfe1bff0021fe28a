/*
 * Adds a list of entries to a lazy list, picking keys by the integer selector: 0 keys commands by
 * name, 1 keys users by id, and any other value adds entries without keys.
 */
package app.chat.compose5

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import io.getstream.chat.android.models.Command
import io.getstream.chat.android.models.User

 class LazyListContent(
	private val item: List<Any>,
	private val composable: @Composable (Any) -> Unit,
	private val any: Int
) : Function1<LazyListScope, Unit> {
	override fun invoke(lazyListScope: LazyListScope) {
		when(any) {
			// Compose requires lazy list keys to be unique, so two commands with the same name
			// here would fail.
			0->lazyListScope.items(item as List<Command>, key = Command::name) { command -> composable(command) }
			1->lazyListScope.items(item as List<User>, key = User::id) { user -> composable(user) }
			else->lazyListScope.items(item) { entry -> composable(entry) }
		}
	}
}
