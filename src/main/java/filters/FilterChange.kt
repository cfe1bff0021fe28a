package filters

/**
 * A change of a filter, as the default filter callback takes it:
 * app.chat.attachments.ConverterDispatcher kind 10 ignores it.
 */
interface FilterChange
