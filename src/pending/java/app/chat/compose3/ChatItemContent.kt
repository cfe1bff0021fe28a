/*
 * Renders one lazy-list item in one of two modes picked by the integer given at construction: an
 * attached-file preview with a remove button, or a search-result row. The untyped state and extra
 * values are cast inside invoke to the types that mode needs. The caller must therefore pair each
 * type with matching objects, or the casts throw ClassCastException. The item argument also
 * changes meaning with the mode: an index into the attached files, or a search result state.
 */
package app.chat.compose3

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chat.sync.MessageHighlightViewModel
import app.complaint2.ComplaintFormUiState
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.oblera.iberica.evrezo.R
import io.getstream.chat.android.compose.state.channels.list.ItemState
import io.getstream.chat.android.models.User

/**
 * For type 0, state is a ComplaintFormUiState and extra a (Uri) -> Unit remove callback. For any
 * other type, state is a MessageHighlightViewModel and extra a State<User?>.
 */
class ChatItemContent(
    private val type: Int,
    private val state: Any,
    private val extra: Any
)
{

    // type 0 renders an attached file (item is its index), any other type a channel search result
    @Composable
    operator fun invoke(scope: LazyItemScope, item: Any) {
        when (type) {
            0 -> {
                val uiState = state as ComplaintFormUiState
                val onRemove = extra as (Uri) -> Unit
                // The index must lie within attachedFiles, or the list lookup throws.
                val index = item as Int
                val uri = uiState.attachedFiles[index]
                val context = LocalContext.current
                // Keying remember on the uri runs the content resolver query only when the uri
                // changes, not on every recomposition. A null result, meaning an unknown type,
                // falls through to the generic icon below.
                val mimeType = remember(uri) { context.contentResolver.getType(uri) }

                Column(
                    Modifier
                        .padding(end = 8.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(Modifier.size(80.dp)) {
                        // Only MIME types starting with image/ get a thumbnail. Null or anything
                        // else, such as application/pdf, shows the attachment drawable instead.
                        if (mimeType != null && mimeType.startsWith("image/")) {
                            // Coil loads the uri asynchronously with a 200 ms crossfade, cropped
                            // to fill the 80 dp square.
                            AsyncImage(
                                model = ImageRequest.Builder(context)
                                    .data(uri)
                                    .crossfade(200)
                                    .build(),
                                contentDescription = "K\u00e9p el\u0151n\u00e9zet",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            Image(
                                painter = painterResource(R.drawable.ic_attachment_24dp),
                                contentDescription = "PDF file",
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(16.dp)
                            )
                        }
                    }
                    // Removal is disabled while the form is submitting, so the attachment list
                    // cannot change mid-submit. The callback receives the uri, not the index.
                    IconButton(
                        onClick = { onRemove(uri) },
                        enabled = !uiState.isSubmitting
                    ) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            }

            else -> {
                val searchViewModel = state as MessageHighlightViewModel
                val currentUserState = extra as State<User?>
                val searchResultItemState = item as ItemState.SearchResultItemState
                // Reading value during composition subscribes this item to the State, so it
                // recomposes when the current user changes.
                val user = currentUserState.value

                // Result clicks are forwarded to the view model's onSearchResultClick, and the
                // last argument is passed as null.
                showSearchResultItem(
                    searchResultItemState,
                    user,
                    { message -> searchViewModel.onSearchResultClick(message) },
                    null
                )
            }
        }
    }
}
