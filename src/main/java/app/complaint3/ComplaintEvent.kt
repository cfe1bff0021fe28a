package app.complaint3

/**
 * What the complaint screen hands to its view model, and what the view model sends back to it.
 */
interface ComplaintEvent
