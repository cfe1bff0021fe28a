package l00

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The messaging gallery's view model under R8's name (Hilt key "l00.o"). No file of the tree holds
 * its body: only the state that its snackbar effect (androidx.lifecycle.o0_2 kind 10) reads and resets.
 */
class o_2 {
    val X = MutableStateFlow(i00.d0_2(i00.a0_2.a))
}
