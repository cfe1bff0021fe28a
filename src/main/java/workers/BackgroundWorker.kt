package workers

import android.content.Context

/**
 * Work started on its own thread for a tag (R8's merged app.imageloader.TaggedHolder, kind 19's run; the
 * first commit lacks the class). No caller says what work it does beyond its tag, so its thread runs
 * none.
 */
class BackgroundWorker(context: Context?, name: String?, channelId: String, extras: Any?) : Thread(channelId)
