package deeplink

/** A route whose link MainActivity turns into a search from the intent's filter extras. */
abstract class SearchDeeplink : DeepLinkHandler()
