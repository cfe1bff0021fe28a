/*
 * Abstract base with no members that ScreenComponent extends to take on both interfaces.
 */
package app.di;

import app.results.ResultContract;
import app.scope.ScopeContract;

public abstract class BaseComponent implements ResultContract, ScopeContract {
}
