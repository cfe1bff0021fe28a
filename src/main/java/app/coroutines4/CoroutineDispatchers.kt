package app.coroutines4

/**
 * The coroutine dispatchers the edit form's presenter is handed (the first commit lacks the class;
 * the presenter keeps it and calls nothing on it yet).
 */
class CoroutineDispatchers
