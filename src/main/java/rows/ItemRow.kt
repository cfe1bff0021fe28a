package rows

/** A row of items that app.chat.handlers.LambdaDispatcher kind 26 lays out as lazy list items (nothing builds that kind). */
class ItemRow(val items: List<Any?>)
