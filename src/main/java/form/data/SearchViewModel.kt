package form.data

/**
 * The kind of an order error (OrderErrorState.type). Nothing in the
 * tree builds or reads one (the order flow's error mapper that would stands nowhere), so it has no
 * members.
 */
class SearchViewModel
