/*
 * Captures the generic type List<? extends ReportReason> in a TypeToken subclass so Gson can
 * handle a typed list of report reasons.
 */
package com.fenlelia.messaging.core.report.data.datasource;

import com.fenlelia.messaging.core.report.data.model.ReportReason;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SharedPreferencesReportDataSource$getReportReasons$1 extends TypeToken<List<? extends ReportReason>> {
}
