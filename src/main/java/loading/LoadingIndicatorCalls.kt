// The loading indicator that loading.LoadingIndicators hands on to, so
// that Java can call it with the caller's composer.
@file:JvmName("LoadingIndicatorCalls")

package loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A small circular progress indicator centred in [modifier]'s box (a list's loading-more footer). */
@Composable
fun loadingIndicator(modifier: Modifier) {
    Box(modifier.padding(8.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
    }
}
