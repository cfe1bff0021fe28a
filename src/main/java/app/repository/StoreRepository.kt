package app.repository

/**
 * The insert form's view model takes it from the graph but calls nothing on it yet, so it holds
 * nothing (the first commit lacks it).
 */
class StoreRepository
