@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.events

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
import androidx.compose.ui.text.TextLayoutInput as m0_2
import androidx.compose.ui.text.TextLayoutResult as n0_2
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
import androidx.compose.ui.layout.MeasurePolicy as e2_2
import j0.y_2
import androidx.compose.ui.layout.MeasurePolicy as z_2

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

import androidx.compose.runtime.CompositionLocalMap as i1_2
import p1.*
import p1.o1_2

import t80.b0_2

import com.facebook.internal.Utility as g0_2

import app.area.LabeledValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode

object Utils {

    const val INITIAL = 0

    /**
     * The changed and dirty masks give each parameter its own bit group: fileItem uses bits 0-3
     * (values 2, 4 and 8) and modifier uses bits 4-5 (values 16 and 32).
     */
    @JvmStatic
    fun FileItemPreview(fileItem: l70.a_2, modifier: d2.s_2, composer: p1.q_2, changed: Int) {
        composer.d0(-1164046920)
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composer.f(fileItem) else composer.h(fileItem)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 32 else 16)
        }
        // 0x13 keeps bits 0, 1 and 4, and 18 means bits 1 and 4 are set while bit 0 is clear. Only
        // then is the composer.E() check made.
        if ((dirty and 0x13) == 18 && composer.E()) {
            composer.V()
        } else {
            val metaData = fileItem.a
            val isImage = metaData.b == "image"
            // Images use metaData.a, or metaData.e when that is null. Other types use a value
            // derived from metaData.c.
            val data: Any? = if (isImage) {
                metaData.a ?: metaData.e
            } else {
                y80.m.a(metaData.c)
            }
            composer.b0(903560125)
            // Only images get a shape, so modifier is used unchanged for every other type.
            val shape: Shape? = if (isImage) (composer.j(t80.f_2.d) as b0_2).f else null
            composer.p(false)
            val imageModifier = if (shape != null) modifier.clip(shape) else modifier
            val imageOptions = v20.i_2(contentScale = if (isImage) ContentScale.Crop else ContentScale.Fit)
            composer.b0(903568207)
            val dataChanged = composer.h(data)
            var dataProvider = composer.P()
            // The provider lambda is stored and reused. It is rebuilt only when data changed or
            // the slot still holds p1.m.a.
            if (dataChanged || dataProvider == p1.m.a) {
                dataProvider = { data }
                composer.m0(dataProvider)
            }
            composer.p(false)
            @Suppress("UNCHECKED_CAST")
            vt.h_2.e(dataProvider as () -> Any?, imageModifier, null, imageOptions, null, composer, 0, 1004)
        }
        val scope: o1_2? = composer.t()
        if (scope != null) {
            // The restart lambda passes the same arguments, with bit 0 of changed set.
            scope.d = { restartComposer: p1.q_2, _: Int ->
                FileItemPreview(fileItem, modifier, restartComposer, changed or 1)
            }
        }
    }

    @JvmStatic
    fun ItemList(
        modifier: d2.s_2,
        list: ArrayList<LabeledValue>,
        onClick: (LabeledValue) -> Unit,
        composer: p1.q_2,
        changed: Int
    ) {
        composer.d0(2017332491)
        // Each parameter's bits are always recomputed, whatever changed already holds. Bits 2/4
        // are for modifier, 16/32 for list and 128/256 for onClick.
        val dirty = changed or (if (composer.f(modifier)) 4 else 2) or
                (if (composer.h(list)) 32 else 16) or
                (if (composer.h(onClick)) 256 else 128)
        // 0x93 keeps bits 0, 1, 4 and 7, and 146 is bits 1, 4 and 7 set with bit 0 clear.
        if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
            // This is the same call that goes between rows, made once before the column.
            l1.o_2.f(null, 0.0f, 0L, composer, 0, 7)
            val padding = 16f
            val columnModifier = modifier.padding(padding.dp, 0.0f.dp)
            val columnMeasurePolicy: z_2 = y_2.a(Arrangement.Top, Alignment.Start, composer, 0)
            val columnKeyHash = composer.T.hashCode()
            val columnLocals: i1_2 = composer.l()
            val columnMaterialized = composer.materialize(columnModifier)
            val columnFactory = ComposeUiNode.Constructor
            composer.f0()
            if (composer.S) {
                composer.k(columnFactory)
            } else {
                composer.p0()
            }
            p1.h_2.G(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
            p1.h_2.G(columnLocals, ComposeUiNode.SetResolvedCompositionLocals, composer)
            p1.h_2.x(composer, columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
            p1.h_2.C(composer, c3.g_2.h)
            p1.h_2.G(columnMaterialized, ComposeUiNode.SetModifier, composer)
            composer.b0(1611288613)
            for ((index, labeledValue) in list.withIndex()) {
                val base = Modifier
                val rowFill = base.fillMaxWidth(1.0f)
                // A mask value of 256 in 0x380 marks onClick as changed, so every row rebuilds its
                // click lambda.
                val clickChanged = ((dirty and 0x380) == 256) or composer.f(labeledValue)
                var itemClick = composer.P()
                if (clickChanged || itemClick == p1.m.a) {
                    itemClick = { onClick(labeledValue) }
                    composer.m0(itemClick)
                }
                @Suppress("UNCHECKED_CAST")
                val rowModifier = rowFill.clickable(onClick = itemClick as () -> Unit)
                val rowMeasurePolicy: e2_2 = c2_2.a(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                val rowKeyHash = composer.T.hashCode()
                val rowLocals: i1_2 = composer.l()
                val rowMaterialized = composer.materialize(rowModifier)
                val rowFactory = ComposeUiNode.Constructor
                composer.f0()
                if (composer.S) {
                    composer.k(rowFactory)
                } else {
                    composer.p0()
                }
                p1.h_2.G(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                p1.h_2.G(rowLocals, ComposeUiNode.SetResolvedCompositionLocals, composer)
                p1.h_2.x(composer, rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
                p1.h_2.C(composer, c3.g_2.h)
                p1.h_2.G(rowMaterialized, ComposeUiNode.SetModifier, composer)
                // The same padding value is reused for each row's text.
                val textModifier = base.padding(padding.dp)
                o7_2.d(labeledValue.label, textModifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140)
                composer.p(true)
                // Every row except the last one is followed by a divider.
                if (index != list.lastIndex) {
                    composer.b0(-1699062309)
                    l1.o_2.f(null, 0.0f, 0L, composer, 0, 7)
                    composer.p(false)
                } else {
                    composer.b0(-1699013298)
                    composer.p(false)
                }
            }
            composer.p(false)
            composer.p(true)
        } else {
            composer.V()
        }
        val scope: o1_2? = composer.t()
        if (scope != null) {
            scope.d = { restartComposer: p1.q_2, _: Int ->
                ItemList(modifier, list, onClick, restartComposer, changed or 1)
            }
        }
    }

    @JvmStatic
    fun emptyRangeMessage(from: Number, until: Number): String {
        // The message uses half-open notation, for example "[5, 5)".
        return "Random range is empty: [$from, $until)."
    }

    @JvmStatic
    fun themeColor(id: Int, composer: p1.q_2): Long {
        val context = composer.j(LocalContext) as Context
        val resources = composer.j(LocalResources) as Resources
        val theme = context.theme
        // The color is resolved against the context's theme, so theme-dependent colors follow the
        // current theme.
        return Color(resources.getColor(id, theme)).value.toLong()
    }

    @JvmStatic
    fun replaceCid(message: Message, newCid: String): Message {
        val replyTo = message.replyTo
        // The recursion walks the whole replyTo chain, so each nested reply gets newCid as well.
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
            // Mode 0 is private mode, and it replaces any existing file.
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
                // A failed write deletes the file, so a partial file is never read back.
                appContext.getFileStreamPath("AppEventsLogger.persistedevents").delete()
            } catch (_: Exception) {
            }
        } finally {
            g0_2.closeQuietly(stream)
        }
    }

    // The events file is removed after every read attempt.
    @JvmStatic
    @Synchronized
    fun loadPersistedEvents(): PersistedEvents {
        val appContext = FacebookSdk.getApplicationContext()
        var events: PersistedEvents? = null
        var objectInputStream: ObjectInputStream? = null
        var inputStream: FileInputStream? = null
        try {
            inputStream = appContext.openFileInput("AppEventsLogger.persistedevents")
            objectInputStream = ObjectInputStream(BufferedInputStream(inputStream))
            // A cast failure is caught by the generic branch below.
            events = objectInputStream.readObject() as PersistedEvents
        } catch (e: FileNotFoundException) {
        } catch (e: Exception) {
            Log.w("dd.h", "Got unexpected exception while reading events: ", e)
        } finally {
            g0_2.closeQuietly(objectInputStream)
            g0_2.closeQuietly(inputStream)
            try {
                appContext.getFileStreamPath("AppEventsLogger.persistedevents").delete()
            } catch (e: Exception) {
                Log.w("dd.h", "Got unexpected exception when removing events file: ", e)
            }
        }
        // The result is never null, and it is empty when nothing could be read.
        return events ?: PersistedEvents()
    }

    @JvmStatic
    fun resolveCreatedAt(message: Message): Date? {
        // createdAt wins, and createdLocallyAt is the fallback. The result is null only when both
        // are null.
        return message.createdAt ?: message.createdLocallyAt
    }

    @JvmStatic
    fun createdAtOrDefault(message: Message, default: Date): Date {
        return resolveCreatedAt(message) ?: default
    }

    @JvmStatic
    fun getThumbnailOrImageUrl(attachment: Attachment): String? {
        val localThumbUrl: String? = attachment.thumbUrl
        // thumbUrl is preferred, and imageUrl is used only when it is null.
        return localThumbUrl ?: attachment.imageUrl
    }

    @JvmStatic
    fun nextRandomInt(range: IntRange): Int {
        // The range is inclusive at both ends. An empty range such as 5..4 throws
        // IllegalArgumentException.
        return Random.nextInt(range)
    }

    /** A child view of the binding's root by id, as the screens' bindings look their views up. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    // Searches each direct child of the group for the id.
    @JvmStatic
    fun findDescendantView(root: View?, id: Int): View? {
        // The root itself is never matched, and a non-group root gives null.
        if (root !is ViewGroup) {
            return null
        }
        val childCount: Int = root.getChildCount()
        for (i in 0 until childCount) {
            // findViewById also checks the child itself. The first match in child order wins.
            val descendant: View? = root.getChildAt(i).findViewById(id)
            if (descendant != null) {
                return descendant
            }
        }
        return null
    }

    @JvmStatic
    fun migrateWorkDatabase(context: Context) {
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
            // The main database entry is added last, so the suffixed files are moved before it.
            val paths = migrationPaths.associate { migrationPath ->
                File(oldDatabasePath.path + migrationPath) to File(newDatabasePath.path + migrationPath)
            } + (oldDatabasePath to newDatabasePath)
            for (e in paths.entries) {
                val oldFile = e.key
                val newFile = e.value
                if (oldFile.exists()) {
                    if (newFile.exists()) {
                        Logger.get().warning(
                            Logger.tagWithPrefix("WrkDbPathHelper"),
                            "Over-writing contents of $newFile"
                        )
                    }
                    // A failed rename is only logged, and the loop goes on with the next file.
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
        if (parcelable != null) {
            // The 1/0 flag comes before the data, so a reader must read this int first.
            dest.writeInt(1)
            parcelable.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    @JvmStatic
    fun getDisjointParent(view: View): ViewParent? {
        val directParent = view.parent
        if (directParent != null) {
            return directParent
        }
        val disjointParent = view.getTag(R.id.view_tree_disjoint_parent)
        // A tag that is not a ViewParent gives null.
        return disjointParent as? ViewParent
    }

    @JvmStatic
    fun setToastTypeface(context: Context?, toast: Toast) {
        val toastView = toast.view
        // A null view or another layout leaves the toast unchanged. The first child must be a
        // TextView, or the cast throws.
        if (toastView is LinearLayout) {
            val message: TextView = toastView.getChildAt(0) as TextView
            val regularFont = ResourcesCompat.getFont(context!!, R.font.roboto)
            message.setTypeface(regularFont)
        }
    }

    @JvmStatic
    fun showShortToast(context: Context?, message: String?) {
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
    fun executeSql(connection: a7.a_2, sql: String) {
        // use closes the result of A0 even when u0 throws.
        connection.prepare(sql).use {
            it.step()
        }
    }

    @JvmStatic
    fun resolveTextOffset(
        stack: n0_2,
        offset: Int
    ): ResolvedTextDirection {
        val stackLayout: m0_2 = stack.layoutInput

        val stackSegmenter = stack.multiParagraph

        // Empty text always goes to stack.g.
        if (stackLayout.text.text.length != 0) {
            val line = stackSegmenter.getLineForOffset(offset)
            // The two offset checks stop offset - 1 and offset + 1 from leaving the text. For
            // length 5 at offset 0, only d(1) is compared.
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
        // For example, status 5 with message "busy" gives "Error code: 5, message: busy".
        var msg = "Error code: $status"
        if (message != null) {
            msg += ", message: $message"
        }
        // This always throws, even when message is null.
        throw SQLException(msg)
    }
}
