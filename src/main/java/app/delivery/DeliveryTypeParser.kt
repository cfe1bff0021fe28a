package app.delivery

import rxsingle.LifecycleEvents

/**
 * R8's merged no-argument class that the graph creates where a stateless collaborator is needed
 * (the saved-searches view model's lifecycle events); its callers call none of its members.
 */
class DeliveryTypeParser : LifecycleEvents
