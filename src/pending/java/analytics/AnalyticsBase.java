/*
 * Abstract base for AnalyticsApi implementations that adds no members of its own.
 */
package analytics;

import measurement.AnalyticsApi;

public abstract class AnalyticsBase implements AnalyticsApi {
}
