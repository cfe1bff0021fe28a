package app.ui.actions

/**
 * The state that stateview.StateContent.c draws, as app.chat.compose3.TabContentLambda kind 1 (that
 * composable's restart lambda) hands it on. No file builds one or reads a member of it.
 */
class ComponentState
