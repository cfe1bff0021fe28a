/*
 * Holds an item list, null until set, beside a preferences manager.
 */
package sync

import app.dispatch5.PreferencesManager
import java.util.ArrayList

class ItemStore(val preferences: PreferencesManager) {
    var items: ArrayList<Any>? = null
}
