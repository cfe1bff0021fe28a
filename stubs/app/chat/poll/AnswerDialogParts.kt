/*
 * Stand-in for the chat SDK's poll answer dialog parts (its Compose UI is not served), under the
 * names the app's answer dialog (app.chat.ui6.ChatUiHelpers.AnswerDialog) calls them: the send
 * button hands on the typed answer and closes the dialog, the cancel button closes it.
 */
package app.chat.poll

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

// Inferred from its callers: the buttons' labels (no file holds them).
@Composable
fun AnswerDialogConfirmButton(onDismiss: () -> Unit, onNewAnswer: (String) -> Unit, text: MutableState<String>) {
    TextButton(
        onClick = {
            onNewAnswer(text.value)
            onDismiss()
        },
        enabled = text.value.isNotBlank(),
    ) { Text("Send") }
}

@Composable
fun AnswerDialogDismissButton(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss) { Text("Cancel") }
}

@Composable
fun AnswerDialogTitle() {
    Text("Add a comment")
}

@Composable
fun AnswerDialogTextField(text: MutableState<String>, focusRequester: FocusRequester) {
    OutlinedTextField(value = text.value, onValueChange = { text.value = it }, modifier = Modifier.focusRequester(focusRequester))
}
