/*
 * Contract for restoring state for one named key from a Bundle.
 */
package app.state4;

import android.os.Bundle;

public interface KeyedStateRestorer {
    void restoreStateForKey(Bundle input, String key);
}
