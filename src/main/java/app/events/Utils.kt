/*
 * Static helpers that share no state except the persisted-events file name. Two hand-written
 * Compose functions drive the Composer directly: restart groups, bitmasks of changed parameters,
 * remembered lambdas and node creation. They re-register themselves through updateScope, so
 * recomposition can call them again with `changed or 1`. persistEvents serializes to an
 * app-private file, and loadPersistedEvents reads that file back and then deletes it. The
 * remaining helpers cover message and attachment field fallbacks, toasts that pass through
 * setToastTypeface before showing, SQLite statement execution, WorkManager database file
 * migration, and view lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.events

import androidx.compose.ui.Modifier
import android.content.Context
import android.content.res.Resources
import android.database.SQLException
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.compose.foundation.clickable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.core.content.res.ResourcesCompat
import androidx.work.Logger
import androidx.viewbinding.ViewBindings

import com.facebook.FacebookSdk
import com.facebook.appevents.PersistedEvents
import com.oblera.iberica.evrezo.R

import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message

import j0.c2_2
import androidx.compose.ui.layout.MeasurePolicy
import j0.y_2

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Date

import kotlin.random.Random
import kotlin.random.nextInt

import app.ui.compose3.o7_2

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

import t80.b0_2

import com.facebook.internal.Utility

import app.area.LabeledValue
import com.skydoves.landscapist.ImageOptions
import androidx.sqlite.SQLiteConnection
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode

object Utils {

    const val INITIAL = 0

    @JvmStatic
    fun FileItemPreview(fileItem: l70.a_2, modifier: Modifier, composer: Composer, changed: Int) {
        // This group stays open until endRestartGroup below, so every early branch must still
        // reach that call.
        composer.startRestartGroup(-1164046920)
        // Bits 1–2 hold the fileItem state: 4 means changed and 2 means unchanged. They are
        // computed only when the caller left them zero. Bit 3 picks changedInstance over changed.
        // For example, changed = 0 with a different fileItem gives dirty = 4.
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composer.changed(fileItem) else composer.changedInstance(fileItem)) 4 else 2) or changed
        } else {
            changed
        }
        // Bits 4–5 hold the modifier state in the same way: 32 means changed and 16 means
        // unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        }
        // 0x13 keeps bits 0, 1 and 4, and 18 means bits 1 and 4 are set while bit 0 is clear. Only
        // then is the composer.skipping check made.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            // Skipping leaves the previously emitted content in place, with no new image call.
            composer.skipToGroupEnd()
        } else {
            val metaData = fileItem.a
            // Images use metaData.a and fall back to metaData.e when a is null. Any other kind
            // passes metaData.c through y80.m.a.
            val isImage = metaData.b == "image"
            val data: Any? = if (isImage) {
                metaData.a ?: metaData.e
            } else {
                y80.m.a(metaData.c)
            }
            composer.startReplaceGroup(903560125)
            // Only images read the shape. Otherwise shape stays null and the modifier below is not
            // clipped.
            val shape: Shape? = if (isImage) (composer.consume(t80.f_2.d) as b0_2).f else null
            composer.endReplaceGroup()
            val imageModifier = if (shape != null) modifier.clip(shape) else modifier
            // Images are cropped to fill their bounds, and other content is fitted inside them.
            val imageOptions = ImageOptions(contentScale = if (isImage) ContentScale.Crop else ContentScale.Fit)
            composer.startReplaceGroup(903568207)
            val dataChanged = composer.changedInstance(data)
            var dataProvider = composer.rememberedValue()
            // The provider lambda is stored and reused. It is rebuilt only when data changed or
            // the slot still holds Composer.Empty.
            if (dataChanged || dataProvider == Composer.Empty) {
                dataProvider = { data }
                composer.updateRememberedValue(dataProvider)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            vt.h_2.e(dataProvider as () -> Any?, imageModifier, null, imageOptions, null, composer, 0, 1004)
        }
        // A null scope means there is nothing to restart, so no callback is registered.
        val scope: ScopeUpdateScope? = composer.endRestartGroup()
        if (scope != null) {
            // The restart passes `changed or 1`, which sets bit 0 of the original flags and never
            // carries over the computed dirty bits.
            scope.updateScope { restartComposer: Composer, _: Int ->
                FileItemPreview(fileItem, modifier, restartComposer, changed or 1)
            }
        }
    }

    @JvmStatic
    fun ItemList(
        modifier: Modifier,
        list: ArrayList<LabeledValue>,
        onClick: (LabeledValue) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(2017332491)
        // Unlike FileItemPreview, every parameter is compared on each call. Modifier uses 4/2,
        // list uses 32/16 and onClick uses 256/128, ORed onto the caller's bits.
        val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or
                (if (composer.changedInstance(list)) 32 else 16) or
                (if (composer.changedInstance(onClick)) 256 else 128)
        // The 0x93 mask keeps bits 0, 1, 4 and 7. When all three parameters are unchanged
        // (2|16|128 = 146), the content may be skipped unless bit 0 forces execution.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            l1.o_2.f(null, 0.0f, 0L, composer, 0, 7)
            val padding = 16f
            // The column gets 16dp of horizontal padding and no vertical padding.
            val columnModifier = modifier.padding(padding.dp, 0.0f.dp)
            val columnMeasurePolicy: MeasurePolicy = y_2.a(Arrangement.Top, Alignment.Start, composer, 0)
            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            val columnFactory = ComposeUiNode.Constructor
            // The node must be created or reused before its measure policy, locals, key hash and
            // modifier are set. The endNode near the end of the method closes it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnFactory)
            } else {
                composer.useNode()
            }
            p1.h_2.G(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
            p1.h_2.G(columnLocals, ComposeUiNode.SetResolvedCompositionLocals, composer)
            p1.h_2.x(composer, columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
            p1.h_2.C(composer, c3.g_2.h)
            p1.h_2.G(columnMaterialized, ComposeUiNode.SetModifier, composer)
            composer.startReplaceGroup(1611288613)
            // Each row opens its own node and remembers its click lambda in the slot that follows,
            // so rows are matched to slots by position in the list.
            for ((index, labeledValue) in list.withIndex()) {
                val base = Modifier
                val rowFill = base.fillMaxWidth(1.0f)
                // The 0x380 mask isolates the onClick bits, and 256 means onClick changed. Either
                // that or a changed labeledValue rebuilds the row's lambda.
                val clickChanged = ((dirty and 0x380) == 256) or composer.changed(labeledValue)
                var itemClick = composer.rememberedValue()
                if (clickChanged || itemClick == Composer.Empty) {
                    itemClick = { onClick(labeledValue) }
                    composer.updateRememberedValue(itemClick)
                }
                @Suppress("UNCHECKED_CAST")
                val rowModifier = rowFill.clickable(onClick = itemClick as () -> Unit)
                // Each row lays its children out from the start and centres them vertically.
                val rowMeasurePolicy: MeasurePolicy = c2_2.a(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                val rowMaterialized = composer.materialize(rowModifier)
                val rowFactory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowFactory)
                } else {
                    composer.useNode()
                }
                p1.h_2.G(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                p1.h_2.G(rowLocals, ComposeUiNode.SetResolvedCompositionLocals, composer)
                p1.h_2.x(composer, rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
                p1.h_2.C(composer, c3.g_2.h)
                p1.h_2.G(rowMaterialized, ComposeUiNode.SetModifier, composer)
                // The label text gets 16dp of padding on every side.
                val textModifier = base.padding(padding.dp)
                o7_2.d(labeledValue.label, textModifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140)
                composer.endNode()
                // Every row except the last one is followed by a divider.
                if (index != list.lastIndex) {
                    // Both branches open a replace group under different keys, so a row that
                    // becomes or stops being the last one gets a distinct group.
                    composer.startReplaceGroup(-1699062309)
                    l1.o_2.f(null, 0.0f, 0L, composer, 0, 7)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1699013298)
                    composer.endReplaceGroup()
                }
            }
            composer.endReplaceGroup()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        val scope: ScopeUpdateScope? = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { restartComposer: Composer, _: Int ->
                ItemList(modifier, list, onClick, restartComposer, changed or 1)
            }
        }
    }

    @JvmStatic
    fun emptyRangeMessage(from: Number, until: Number): String {
        // For example, from = 5 and until = 5 give "Random range is empty: [5, 5)."
        return "Random range is empty: [$from, $until)."
    }

    @JvmStatic
    fun themeColor(id: Int, composer: Composer): Long {
        // The context and resources come from composition locals, so the colour is resolved
        // against the current theme.
        val context = composer.consume(LocalContext) as Context
        val resources = composer.consume(LocalResources) as Resources
        val theme = context.theme
        // The ARGB int becomes a Compose Color, and its packed value bits are returned as a Long.
        return Color(resources.getColor(id, theme)).value.toLong()
    }

    @JvmStatic
    fun replaceCid(message: Message, newCid: String): Message {
        // Nested replies are rewritten recursively, so every message along the replyTo chain gets
        // newCid.
        val replyTo = message.replyTo
        return message.copy(
            cid = newCid,
            replyTo = if (replyTo != null) replaceCid(replyTo, newCid) else null
        )
    }

    @JvmStatic
    fun persistEvents(events: PersistedEvents?) {
        val appContext = FacebookSdk.getApplicationContext()
        var stream: ObjectOutputStream? = null
        try {
            // Mode 0 opens the file privately and replaces any earlier content.
            stream = ObjectOutputStream(
                BufferedOutputStream(
                    appContext.openFileOutput(
                        "AppEventsLogger.persistedevents",
                        0
                    )
                )
            )
            stream.writeObject(events)
        } catch (exp: Throwable) {
            Log.w("dd.h", "Got unexpected exception while persisting events: ", exp)
            try {
                // On any failure the partly written file is deleted, so a later load does not read
                // broken data.
                appContext.getFileStreamPath("AppEventsLogger.persistedevents").delete()
            } catch (_: Exception) {
            }
        } finally {
            // The stream is still null here when opening failed, and it is closed quietly either
            // way.
            Utility.closeQuietly(stream)
        }
    }

    // The events file is removed after every read attempt.
    @JvmStatic
    @Synchronized
    fun loadPersistedEvents(): PersistedEvents {
        // A missing file is silently treated as no events, and any other read failure is only
        // logged. Either way the caller gets an empty PersistedEvents.
        val appContext = FacebookSdk.getApplicationContext()
        var events: PersistedEvents? = null
        var objectInputStream: ObjectInputStream? = null
        var inputStream: FileInputStream? = null
        try {
            inputStream = appContext.openFileInput("AppEventsLogger.persistedevents")
            objectInputStream = ObjectInputStream(BufferedInputStream(inputStream))
            events = objectInputStream.readObject() as PersistedEvents
        } catch (e: FileNotFoundException) {
        } catch (e: Exception) {
            Log.w("dd.h", "Got unexpected exception while reading events: ", e)
        } finally {
            Utility.closeQuietly(objectInputStream)
            Utility.closeQuietly(inputStream)
            try {
                appContext.getFileStreamPath("AppEventsLogger.persistedevents").delete()
            } catch (e: Exception) {
                Log.w("dd.h", "Got unexpected exception when removing events file: ", e)
            }
        }
        return events ?: PersistedEvents()
    }

    @JvmStatic
    fun resolveCreatedAt(message: Message): Date? {
        // createdAt wins, then createdLocallyAt, and the result is null only when both are null.
        return message.createdAt ?: message.createdLocallyAt
    }

    @JvmStatic
    fun createdAtOrDefault(message: Message, default: Date): Date {
        return resolveCreatedAt(message) ?: default
    }

    @JvmStatic
    fun getThumbnailOrImageUrl(attachment: Attachment): String? {
        val localThumbUrl: String? = attachment.thumbUrl
        // The thumbnail URL is preferred, and the full image URL is used only when there is no
        // thumbnail.
        return localThumbUrl ?: attachment.imageUrl
    }

    @JvmStatic
    fun nextRandomInt(range: IntRange): Int {
        // Both ends of the range are inclusive, so 1..6 yields 1 through 6. An empty range throws
        // IllegalArgumentException.
        return Random.nextInt(range)
    }

    /** A child view of the binding's root by id, as the screens' bindings look their views up. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    // Searches each direct child of the group for the id.
    @JvmStatic
    fun findDescendantView(root: View?, id: Int): View? {
        // The root itself is never matched, even when its own id equals the one sought, and a
        // non-group root yields null.
        if (root !is ViewGroup) {
            return null
        }
        val childCount: Int = root.getChildCount()
        for (i in 0 until childCount) {
            // findViewById checks the child and its whole subtree, and the first child in index
            // order with a match wins.
            val descendant: View? = root.getChildAt(i).findViewById(id)
            if (descendant != null) {
                return descendant
            }
        }
        return null
    }

    @JvmStatic
    fun migrateWorkDatabase(context: Context) {
        // The migration runs only when the main database file still exists at the default database
        // location.
        val databasePath = context.getDatabasePath("androidx.work.workdb")
        if (databasePath.exists()) {
            Logger.get().debug(
                Logger.tagWithPrefix("WrkDbPathHelper"),
                "Migrating WorkDatabase to the no-backup directory"
            )
            val oldDatabasePath = context.getDatabasePath("androidx.work.workdb")
            val newDatabasePath = File(
                context.noBackupFilesDir,
                "androidx.work.workdb"
            )
            val migrationPaths = arrayOf("-journal", "-shm", "-wal")
            // This builds four moves: -journal, -shm and -wal, plus the main file last. For
            // example, androidx.work.workdb-wal moves to
            // noBackupFilesDir/androidx.work.workdb-wal.
            val paths = migrationPaths.associate { migrationPath ->
                File(oldDatabasePath.path + migrationPath) to File(newDatabasePath.path + migrationPath)
            } + (oldDatabasePath to newDatabasePath)
            for (e in paths.entries) {
                val oldFile = e.key
                val newFile = e.value
                if (oldFile.exists()) {
                    // An existing target file is overwritten after a warning is logged.
                    if (newFile.exists()) {
                        Logger.get().warning(
                            Logger.tagWithPrefix("WrkDbPathHelper"),
                            "Over-writing contents of $newFile"
                        )
                    }
                    // A failed rename is only logged. The old file stays where it was and the
                    // remaining files are still tried.
                    val renameSucceeded = oldFile.renameTo(newFile)
                    if (renameSucceeded) {
                        val logMessage = "Migrated $oldFile" + "to $newFile"
                        Logger.get().debug(
                            Logger.tagWithPrefix("WrkDbPathHelper"),
                            logMessage
                        )
                    } else {
                        val logMessage = "Renaming $oldFile to $newFile failed"
                        Logger.get().debug(
                            Logger.tagWithPrefix("WrkDbPathHelper"),
                            logMessage
                        )
                    }
                }
            }
        }
    }

    @JvmStatic
    fun writeNullableParcelable(dest: Parcel, parcelable: Parcelable?) {
        // The int marker comes first, 1 for present and 0 for null, so a reader must consume it
        // before reading the object.
        if (parcelable != null) {
            dest.writeInt(1)
            parcelable.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    @JvmStatic
    fun getDisjointParent(view: View): ViewParent? {
        // A real parent always wins. Otherwise a disjoint parent stored in a tag is used, and any
        // tag value that is not a ViewParent gives null.
        val directParent = view.parent
        if (directParent != null) {
            return directParent
        }
        val disjointParent = view.getTag(R.id.view_tree_disjoint_parent)
        return disjointParent as? ViewParent
    }

    @JvmStatic
    fun setToastTypeface(context: Context?, toast: Toast) {
        val toastView = toast.view
        // The font is applied only when the toast view is a LinearLayout whose first child is a
        // TextView. On that path the context must be non-null.
        if (toastView is LinearLayout) {
            val message: TextView = toastView.getChildAt(0) as TextView
            val regularFont = ResourcesCompat.getFont(context!!, R.font.roboto)
            message.setTypeface(regularFont)
        }
    }

    @JvmStatic
    fun showShortToast(context: Context?, message: String?) {
        // The typeface is applied before show so the toast appears with the font already set.
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        setToastTypeface(context, toast)
        toast.show()
    }

    @JvmStatic
    fun showLongToast(context: Context?, text: String?) {
        val toast = Toast.makeText(context, text, Toast.LENGTH_LONG)
        setToastTypeface(context, toast)
        toast.show()
    }

    @JvmStatic
    fun executeSql(connection: SQLiteConnection, sql: String) {
        // The statement is stepped exactly once, and `use` closes it even when stepping throws.
        connection.prepare(sql).use {
            it.step()
        }
    }

    @JvmStatic
    fun resolveTextOffset(
        stack: TextLayoutResult,
        offset: Int
    ): ResolvedTextDirection {
        val stackLayout: TextLayoutInput = stack.layoutInput

        val stackSegmenter = stack.multiParagraph

        // Empty text always resolves to the paragraph direction.
        if (stackLayout.text.text.length != 0) {
            val line = stackSegmenter.getLineForOffset(offset)
            // If the offset shares its line with the character before or after it, the bidi run
            // direction is used. For text "ab" at offset 1, offsets 0 and 1 are on the same line,
            // so the run direction applies.
            if ((offset != 0 && line == stackSegmenter.getLineForOffset(offset - 1)) ||
                (offset != stackLayout.text.text.length && line == stackSegmenter.getLineForOffset(offset + 1))
            ) {
                return stack.getBidiRunDirection(offset)
            }
        }
        return stack.getParagraphDirection(offset)
    }

    @JvmStatic
    fun throwSqlError(status: Int, message: String?) {
        // This method always throws. For example, status 5 with message "busy" gives "Error code:
        // 5, message: busy".
        var msg = "Error code: $status"
        if (message != null) {
            msg += ", message: $message"
        }
        throw SQLException(msg)
    }
}
