/*
 * Marker interface that adds nothing to AnalyticsEvent; PostAdStep4 and PostAdStep5 implement it.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public interface PostAdStepEvent extends AnalyticsEvent {
}
