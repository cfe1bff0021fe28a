package services

/**
 * The value that app.drawing.ObjectHolder's kind 1 holds beside its JSON text and service names.
 * No file reads a member of it, so it has none.
 */
class ServiceValue
