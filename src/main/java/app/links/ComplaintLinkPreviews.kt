package app.links

import androidx.compose.runtime.Composer

// The two no-argument composables that app.complaints.LambdaDispatcher
// kinds 12 and 13 restart (restart lambdas nothing in the tree constructs). Their bodies are in no
// file, so they draw nothing.

fun linkDetails(changed: Int, composer: Composer) {
}

fun linkInfo(changed: Int, composer: Composer) {
}
