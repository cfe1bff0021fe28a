/*
 * Empty marker type that the fragment injection code casts its generated component to.
 */
package app.messaging.ui;

public interface ConversationComponent {}
