// resources.ResourceEntry is DataStore's preference key (androidx.datastore.preferences.core.Preferences.Key)
// under the name the decompiled files use; they build keys of every value type through its constructor.
package resources

import androidx.datastore.preferences.core.Preferences

typealias ResourceEntry = Preferences.Key<Any>
