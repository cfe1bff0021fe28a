package complaint

/**
 * The complaint screens' data source (`app.coroutines2.ComplaintRepository`), as the complaint view
 * model takes it. Its callers reach the repository's own members, so it declares none.
 */
interface ComplaintSource
