/*
 * Adapts one kind and payload pair to several RxJava callback interfaces and to a download
 * callback, so the same object can be passed as a Function, Consumer, SingleOnSubscribe, Action or
 * DownloadCallback. The download path parses a little-endian rule file into named float tensors,
 * renames them through RuleSet.keyMapping and builds one RuleSet. It then reuses or downloads a
 * rule file for each item in the payload list. accept switches on kind to pick the payload's
 * class, while apply, subscribe and run each cast the payload to one fixed type, so a payload of
 * another class throws ClassCastException.
 */
package ad.insert

import app.chat.ui5.FloatTensor
import com.facebook.appevents.ml.ModelManager.TaskHandler as RuleEntry
import com.facebook.appevents.ml.Utils as RuleLoader
import app.chat.ui5.RuleSet
import crashguard.CrashGuard as Logger2
import app.dispatch2.DispatchAdapter
import app.dispatch5.ResultHandler
import ad.insert.AdInsertHandler as ViewModelCallback
import app.logs.ActionDispatcher
import app.dispatch5.PreferencesManager
import app.ui.compose4.SwitchingLambda
import app.ui.deletereason.DeleteReasonDependencies
import q20.ThemePreference
import app.lambdas.LambdaDispatcher
import app.form.fields.SelectFieldPresenter
import app.form2.LoadingChangeEvent as LoadingState
import strings.StringBuilderHelper
import chat.ui.layout.DownloadCallback
import chat.ui.layout.DownloadTask
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashMap
import org.json.JSONObject

public class CallbackAdapter(
    val kind: Int,
    val payload: Any
) : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any>,
    io.reactivex.rxjava3.core.SingleOnSubscribe<Any>, DownloadCallback, io.reactivex.rxjava3.functions.Action {

    /**
     * Runs in stages that each stop the chain with null: parse, rename keys, build the RuleSet,
     * then dispatch per entry; if an earlier stage yields null, no entry is processed and no error
     * surfaces.
     */
    override fun onFileDownloaded(file: File) {
        // Binary rule file format (little-endian):
        //   [4 bytes]  int32  — JSON header byte-length (N)
        //   [N bytes]  JSON header: key -> tensor shape
        //   [*]        float32 blobs — contiguous, ordered by sorted key
        val entries = payload as java.util.ArrayList<*>
        val staticMapping = RuleSet.keyMapping

        // Step 1: parse binary file into raw float map
        val nativeParams: HashMap<String, FloatTensor>? = run {
            // When Logger2 reports RuleLoader as crashing, parsing is skipped and the result is
            // null.
            if (!Logger2.isCrashing(RuleLoader::class.java)) {
                try {
                    val fis = FileInputStream(file)
                    val dis = DataInputStream(fis)

                    val allBytes = try {
                        // The buffer is sized by fis.available() and filled by readFully through
                        // the wrapping DataInputStream; the finally block closes the stream
                        // whether or not the read throws.
                        ByteArray(fis.available()).also { dis.readFully(it) }
                    } finally {
                        dis.close()
                    }
                    val totalBytes = allBytes.size

                    // Fewer than four bytes cannot hold the length prefix, so the file is
                    // rejected.
                    if (totalBytes < 4) return@run null

                    // Read JSON header length from first 4 bytes (little-endian)
                    val lenBuf = ByteBuffer.wrap(allBytes, 0, 4)
                    lenBuf.order(ByteOrder.LITTLE_ENDIAN)
                    // cursor starts just past the header; e.g. N = 20 gives cursor = 24, so the
                    // header spans bytes 4 to 23 and the first blob begins at 24.
                    var cursor = 4 + lenBuf.int

                    // A header length that runs past the end of the file is rejected before any
                    // string is built.
                    if (totalBytes < cursor) return@run null

                    val headerStr = String(allBytes, 4, cursor - 4, Charsets.UTF_8)
                    val metaObj = JSONObject(headerStr)

                    // Sort keys alphabetically so blob order is deterministic
                    val nameList = metaObj.names()
                    val keyCount = nameList.length()
                    val sortedKeys = arrayOfNulls<String>(keyCount)
                    for (i in 0 until keyCount) sortedKeys[i] = nameList.getString(i)
                    // Arrays.sort uses String natural order, so a header listing keys "b" then "a"
                    // expects the "a" blob first.
                    if (keyCount > 1) java.util.Arrays.sort(sortedKeys)

                    val out = HashMap<String, FloatTensor>()

                    for (key in sortedKeys) {
                        key ?: continue
                        val dimsArr = metaObj.getJSONArray(key)
                        val nDims = dimsArr.length()
                        val shape = IntArray(nDims)
                        // size is the product of the dimensions: shape [2, 3] gives 6 floats, and
                        // an empty shape gives 1.
                        var size = 1
                        for (d in 0 until nDims) {
                            shape[d] = dimsArr.getInt(d)
                            size *= shape[d]
                        }

                        // Each float takes 4 bytes, so shape [2, 3] needs a 24-byte blob.
                        val blobLen = size * 4
                        // A blob that would run past the end discards the whole map, not just this
                        // key.
                        if (cursor + blobLen > totalBytes) {
                            return@run null // malformed file
                        }

                        val floatBuf = ByteBuffer.wrap(allBytes, cursor, blobLen)
                        // The order must be set before asFloatBuffer, because the float view takes
                        // the byte order in effect when it is created.
                        floatBuf.order(ByteOrder.LITTLE_ENDIAN)

                        val ft = FloatTensor(shape)
                        // The wrapped buffer's position is cursor, so the float view starts at
                        // this key's blob and get copies its size floats into ft.data from index
                        // 0.
                        floatBuf.asFloatBuffer().get(ft.data, 0, size)
                        out[key] = ft

                        // Advancing by blobLen makes the next sorted key read the following blob;
                        // bytes left after the last key are ignored.
                        cursor += blobLen
                    }

                    out

                } catch (e: java.lang.Exception) {
                    // Any Exception, such as an I/O, JSON or buffer error, quietly yields null;
                    // only other Throwables reach Logger2.handleThrowable.
                    null
                } catch (th2: Throwable) {
                    Logger2.handleThrowable(RuleLoader::class.java, th2)
                    null
                }
            } else null
        }

        // Step 2: remap keys using RuleSet.keyMapping
        val decodedParams: HashMap<String, FloatTensor>? = run {
            if (nativeParams == null) return@run null

            val out = HashMap<String, FloatTensor>()
            // If reading RuleSet.keyMapping is skipped or throws, keyMapping is null and every key
            // keeps its parsed name.
            val keyMapping = if (!Logger2.isCrashing(RuleSet::class.java)) {
                try {
                    RuleSet.keyMapping
                } catch (th: Throwable) {
                    Logger2.handleThrowable(RuleSet::class.java, th)
                    null
                }
            } else null

            for ((key, ft) in nativeParams) {
                // A key absent from the mapping keeps its own name, while a key mapped to null
                // aborts the whole remap; two keys mapped to the same name leave only the one
                // HashMap iteration reaches last.
                val readableKey = if (keyMapping != null && keyMapping.containsKey(key)) {
                    keyMapping[key] as String?
                    ?: return@run null // key mapped to null
                } else key

                out[readableKey] = ft
            }
            out
        }

        // An exception from the RuleSet constructor is dropped and leaves ruleSet null, so no
        // entry is fetched.
        val ruleSet: RuleSet? = if (decodedParams != null) {
            try {
                RuleSet(decodedParams)
            } catch (ignored: Exception) {
                null
            }
        } else null

        if (ruleSet != null) {
            for (i in entries.indices) {
                val item = entries[i] as RuleEntry
                // The file name is built from the entry's useCase and versionId with a "_rule"
                // suffix, so each version gets its own file in the ML directory.
                val key = StringBuilderHelper.appendToString(
                    java.lang.StringBuilder().append(item.useCase).append(
                        '_'
                    ), item.versionId, "_rule"
                )
                val url = item.assetUri
                val call =
                    DispatchAdapter(19, item, ruleSet)
                ;
                val div = File(RuleLoader.getMlDir(), key)
                // With no asset URI, or when the file already exists, the entry's DispatchAdapter
                // receives the local path directly, even if the file is absent in the no-URI case;
                // otherwise DownloadTask is started with the URI, this path and the same callback.
                if (url == null || div.exists()) {
                    call.onFileDownloaded(div)
                } else {
                    DownloadTask(url, div, call).execute(*arrayOfNulls<String>(0))
                }
            }
        }
    }

    /**
     * Kinds with no case of their own, such as 11, 13 and 15, fall to the else branch and are
     * treated as a one-argument callback.
     */
    override fun accept(v: Any) {
        // kind decides the payload's class, and a payload of another class throws
        // ClassCastException at the cast; kinds 0, 1, 16, 22, 24 and 26 use the same plain
        // function cast as the else branch.
        when (this.kind) {
            0 -> (this.payload as (Any?) -> Any?).invoke(v)
            1 -> (this.payload as (Any?) -> Any?).invoke(v)
            2 -> (this.payload as LambdaDispatcher).invoke(v)
            3, 4, 5, 6, 7, 8, 9, 10 -> (this.payload as ViewModelCallback).invoke(v)
            12 -> (this.payload as SwitchingLambda).invoke(v)
            14 -> (this.payload as LambdaDispatcher).invoke(v)
            16 -> (this.payload as (Any?) -> Any?).invoke(v)
            17, 18, 19, 20, 21 -> (this.payload as ResultHandler).invoke(v)
            22, 24, 26 -> (this.payload as (Any?) -> Any?).invoke(v)
            23, 25, 27 -> (this.payload as ActionDispatcher).invoke(v)
            else -> (this.payload as (Any?) -> Any?).invoke(v)
        }
    }

    /**
     * This ignores kind. The payload is always treated as a ViewModelCallback, and its result must
     * be a SingleSource.
     */
    override fun apply(v: Any): Any {
        val callback: ViewModelCallback = this.payload as ViewModelCallback
        return callback.invoke(v) as io.reactivex.rxjava3.core.SingleSource<*>
    }

    /**
     * Emits exactly one value: the stored "theme_preference" integer, read with 0 as the default,
     * used as an index into ThemePreference.values(); a stored index past the last constant throws
     * here.
     */
    override fun subscribe(consumer: io.reactivex.rxjava3.core.SingleEmitter<Any>) {
        val deps = payload as DeleteReasonDependencies
        consumer.onSuccess(
            ThemePreference.values()[
                (deps.dependency as PreferencesManager).preferences.getInt("theme_preference", 0)
            ]
        )
    }

    /**
     * Takes no argument, so it fits Action slots; it publishes a not-loading state to the
     * presenter's loading observer.
     */
    override fun run() {
        (payload as SelectFieldPresenter).loadingChangeObserver.onNext(LoadingState(false))
    }
}
