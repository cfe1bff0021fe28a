/*
 * Empty abstract base type with no fields or methods, there only to be extended.
 */
package app.flow.cache;

public abstract class BaseFlowHolder {
}
