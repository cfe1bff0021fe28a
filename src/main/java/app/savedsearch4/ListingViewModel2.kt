/*
 * Declares an empty ViewModel subclass with no state or behaviour.
 */
package app.savedsearch4

import androidx.lifecycle.ViewModel

class ListingViewModel2 : ViewModel()
