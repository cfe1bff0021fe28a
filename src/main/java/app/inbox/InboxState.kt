package app.inbox

/**
 * The chat inbox's state and its filter, as app.attachment.ComposeScreenLambda
 * variant 0 (a kind nothing in the tree constructs) hands them to the inbox content; no file reads a member.
 */
class InboxState

class InboxFilter
