/*
 * Abstract subclass of UtilBase that introduces no state or methods.
 */
package app.accessibility;

import app.ui.util.UtilBase;

public abstract class StateDispatchBase extends UtilBase {
}
