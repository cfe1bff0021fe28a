// material3's SnackbarData under the name app.attachment.ComposeScreenLambda (its copy of the snackbar host's fade item)
// gives the item's key.
package material

typealias SelectableItem = androidx.compose.material3.SnackbarData
