package events

/**
 * Posted on the app's message bus when the home page tile without a category (id 0) is tapped
 * (app.clicks2.ClickHandler's tile click, through the tile presenter's eventPublisher).
 */
class ItemSelectedEvent
