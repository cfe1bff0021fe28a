/*
 * Abstract subclass of UtilBase that declares no members of its own.
 */
package app.accessibility;

import app.ui.util.UtilBase;

public abstract class CallbackDispatchBase extends UtilBase {
}
