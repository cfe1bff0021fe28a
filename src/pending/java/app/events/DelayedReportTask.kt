/*
 * A Runnable that passes its stored reason to dd.j_2.d, returns early when ae.a_2.b reports that
 * class, and hands any throwable to ae.a_2.a.
 */
package app.events

class DelayedReportTask(@JvmField val mReason: Int) :
        Runnable {
    override fun run() {
        if (ae.a_2.b(dd.j_2::class.java)) {
            return
        }
        try {
            dd.j_2.d(mReason)
        } catch (throwable: Throwable) {
            ae.a_2.a(dd.j_2::class.java, throwable)
        }
    }

}
