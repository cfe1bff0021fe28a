package com.braze.ui.widget;

import com.braze.models.cards.Card;
import com.braze.ui.actions.IAction;

/** Public view of BaseCardView's protected card click handling, as its content card views' click listeners call it (app.clicks2.ClickHandler kind 9). */
public final class BaseCardViews {
    private BaseCardViews() {
    }

    public static void handleCardClick(BaseCardView<?> view, Card card, IAction action) {
        view.handleCardClick(view.applicationContext, card, action);
    }
}
