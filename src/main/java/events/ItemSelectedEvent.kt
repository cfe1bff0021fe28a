package events

/**
 * A home tile of category id 0 was chosen: `app.clicks2.ClickHandler`
 * kind 8 posts it on the G3 bus (utils.MessageBus) before the category lookup. It carries nothing;
 * no screen of the tree subscribes to it.
 */
class ItemSelectedEvent
