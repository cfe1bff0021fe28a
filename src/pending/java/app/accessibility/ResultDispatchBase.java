/*
 * Abstract subclass of UtilBase that adds no members to it.
 */
package app.accessibility;

import app.ui.util.UtilBase;

public abstract class ResultDispatchBase extends UtilBase {
}
