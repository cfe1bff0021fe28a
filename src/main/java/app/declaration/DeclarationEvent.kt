package app.declaration

/**
 * What declaring the account's legal type gave: accepted, refused on the tax number, or another
 * error (`declaration`, `declarationresult`, `outcome` and `events` name the same results).
 */
sealed class DeclarationEvent

object DeclarationAccepted : DeclarationEvent()

data class DeclarationFailure(val message: String?) : DeclarationEvent()

data class DeclarationErrorEvent(val message: String?) : DeclarationEvent()
