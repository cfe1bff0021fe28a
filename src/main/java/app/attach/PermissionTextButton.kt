/*
 * Produces row content that shows the localized grant-permission string as a single Text, such as
 * a button label.
 */
package app.attach

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.oblera.iberica.evrezo.R

private fun PermissionTextButton(
  kind: Int,
): @Composable RowScope.() -> Unit = {
  Text(
    text = stringResource(R.string.stream_compose_grant_permission),
  )
}
