package filters

/**
 * A change of a filter (the first commit lacks it), as the default filter callback takes it:
 * app.chat.attachments.ConverterDispatcher kind 10 ignores it.
 */
interface FilterChange
