/*
 * Abstract subclass of UtilBase declaring nothing beyond its parent.
 */
package app.accessibility;

import app.ui.util.UtilBase;

public abstract class SafeDispatchBase extends UtilBase {
}
