package threads

import android.os.Process

/**
 * The thread that keeps Play services' dynamite class loader (the library's own is package-private):
 * it runs at background priority and waits until it is interrupted.
 */
class DynamiteLoaderThread(group: ThreadGroup?, name: String) : Thread(group, name) {
    override fun run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        synchronized(this) {
            try {
                while (true) (this as Object).wait()
            } catch (e: InterruptedException) {
                return
            }
        }
    }
}
