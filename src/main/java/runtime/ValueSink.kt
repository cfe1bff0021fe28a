package runtime

// The consumer a merged lambda hands its value to (app.ui.compose4.SwitchingLambda kind 15; the first
// commit lacks the name): androidx.core's Consumer.
typealias ValueSink = androidx.core.util.Consumer<Any?>
