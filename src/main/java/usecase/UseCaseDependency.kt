package usecase

/**
 * The dependency the home tiles' use case (polling.GetTilesUseCase) is
 * built with and keeps unused; nothing is read from it.
 */
class UseCaseDependency
