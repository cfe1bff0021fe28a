/*
 * Records the last declared user data as a declaration state.
 */
package app.dac7

import app.links.DeclarationState

internal data class Declared(
    val lastDeclared: Dac7UserData
) : DeclarationState(5) {

}
