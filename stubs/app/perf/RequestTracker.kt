/*
 * Stand-in for the Google Mobile Ads SDK's request tracker that R8 merged into the app's
 * app.geocode.DelegateHost (its timing listener reports each finished ad request to the tracker's
 * reporter); the SDK ships it only under other obfuscated names. The reporter keeps the reports in
 * memory.
 */
package app.perf

class RequestTracker(val reporter: Reporter = Reporter()) {
    /** One finished request: its code, how long it took and its message. */
    class Report(val code: Int, val elapsedMillis: Long, val message: String?)

    class Reporter {
        val reports = ArrayList<Report>()

        fun report(code: Int, elapsedMillis: Long) {
            reports.add(Report(code, elapsedMillis, null))
        }

        fun reportDetailed(code: Int, elapsedMillis: Long, first: String?, second: String?, message: String?) {
            reports.add(Report(code, elapsedMillis, message))
        }
    }
}
