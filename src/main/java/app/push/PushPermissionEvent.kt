package app.push

/** What asking for the notification permission gave. */
abstract class PushPermissionEvent

/** The permission was asked for; the system dialog answers later (PushPermissionRequestDefault). */
abstract class PushPermissionRequestKind : PushPermissionEvent()

data object PushPermissionGranted : PushPermissionEvent()

data object PushPermissionDenied : PushPermissionEvent()

data object PushPermissionUnavailable : PushPermissionEvent()

typealias PushPermissionResult = PushPermissionEvent
