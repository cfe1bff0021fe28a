/*
 * Abstract subclass of UtilBase with no fields or methods added.
 */
package app.accessibility;

import app.ui.util.UtilBase;

public abstract class EventDispatchBase extends UtilBase {
}
