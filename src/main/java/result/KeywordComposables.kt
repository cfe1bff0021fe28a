package result

/** The base of a started conversation's success ([EmptyTag]), under the name the first commit gives it. */
abstract class KeywordComposables : Result<KeywordComposables>()
