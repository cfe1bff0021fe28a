/*
 * Abstract subclass of UtilBase with an empty body of its own.
 */
package app.accessibility;

import app.ui.util.UtilBase;

public abstract class ScopedDispatchBase extends UtilBase {
}
