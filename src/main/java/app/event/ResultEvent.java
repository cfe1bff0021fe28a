/*
 * Abstract, member-less base type for the result event classes.
 */
package app.event;

public abstract class ResultEvent {

}
