/*
 * Hilt's component implements this to inject a SummaryView's fields.
 */
package com.oblera.scm.evrezo.d2d.flow.summary;

public interface SummaryView_GeneratedInjector {
    public void injectSummaryView(SummaryView summaryView);
}
