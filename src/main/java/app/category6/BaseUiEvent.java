/*
 * Abstract, member-less base that types its subclasses as FilterAction values.
 */
package app.category6;

public abstract class BaseUiEvent implements FilterAction {

}
