package storage

// The DataStore's corruption error as the sessions store's handler (app.ui.compose4.SwitchingLambda
// kind 24) names it (the first commit lacks the name).
typealias DataCorruptionException = androidx.datastore.core.CorruptionException
