package k80

// R8's merged lambda class under the obfuscated name its Kotlin callers build it by
// (app.handlers.LambdaDispatcher kind 22: the chat user-state machine's transitions, kinds 12-17).
typealias d_2 = chat.user.ui.UserStateLambda
