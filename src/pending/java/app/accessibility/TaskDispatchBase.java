/*
 * Abstract subclass of UtilBase whose own body is empty.
 */
package app.accessibility;

import app.ui.util.UtilBase;

public abstract class TaskDispatchBase extends UtilBase {
}
