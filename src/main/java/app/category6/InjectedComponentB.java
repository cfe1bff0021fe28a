/*
 * Empty interface; implementing it adds no methods or obligations.
 */
package app.category6;

public interface InjectedComponentB {}
