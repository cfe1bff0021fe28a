package navigation

/**
 * The navigator the ad page and the order screen declare as an injected field; neither calls a
 * member of it and the Hilt injector sets none, so it has none.
 */
class Navigator
