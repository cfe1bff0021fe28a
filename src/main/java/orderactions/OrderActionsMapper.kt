package orderactions

/**
 * The mapper of an order's actions (the first commit lacks it); `SwitchComparator(mapper)` gives the
 * order of its actions, and nothing else is called on it.
 */
class OrderActionsMapper
