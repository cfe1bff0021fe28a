/*
 * Contract for restoring saved state from a whole Bundle.
 */
package app.state4;

import android.os.Bundle;

public interface StateRestorer {
    void restoreState(Bundle input);
}
