package orderactions

/**
 * The mapper of an order's actions; `SwitchComparator(mapper)` gives the
 * order of its actions, and nothing else is called on it.
 */
class OrderActionsMapper
