/*
 * Gathers many unrelated callbacks and helpers in one class: each constructor fills the untyped
 * slots first and second with the objects one role needs, and each method casts those slots back
 * to the types it expects. A method called on an instance built for another role fails with
 * ClassCastException. Roles include a settings continuation that fetches, caches and publishes
 * settings, URL and HTTP result forwarding, map, font and task callbacks, a work-tag query, and a
 * lock-count release. The annotation loader methods share one path: read an extension list from a
 * proto through the protocol in first, default to empty, and map each entry through
 * loadAnnotation. The kind field is read only by getRoot and toString.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package app.dispatch3

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.RuntimeRemoteException
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.WorkTagDao_Impl
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.VectorConverter
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import com.google.firebase.crashlytics.internal.settings.CachedSettingsIo
import com.bumptech.glide.util.Preconditions
import kotlin.collections.EmptyList
import kotlin.collections.collectionSizeOrDefault
import com.android.volley.Response.ErrorListener
import com.android.volley.VolleyError
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.textfield.TextInputLayout
import com.oblera.scm.evrezo.ui.ad.adview.parameter.view.AdDetailParametersView
import adlog.AdLog
import com.google.firebase.crashlytics.internal.common.CommonUtils
// Inferred from its callers: CompactMap is ArrayMap.
import androidx.collection.ArrayMap as CompactMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import dbutil.DbUtil
import androidx.compose.ui.unit.Density
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationAndConstantLoader
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationLoader
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer.Class as ClassProtoContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer
import com.bumptech.glide.load.engine.cache.DiskCacheWriteLocker.WriteLock
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind
import flow.DefaultEquivalence
import flow.DefaultKeySelector
import flow.EquivalenceCheck
import flow.SourceFlow
import androidx.core.provider.FontsContractCompat.FontRequestCallback as FontCallback
import androidx.core.provider.FontRequestWorker.TypefaceResult
import com.google.android.gms.internal.location.zzdz as ServiceClient
import com.google.android.gms.common.api.internal.ListenerHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.ExecutorCallbackCalls
import retrofit2.Response
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LayoutNodeAccess
import androidx.compose.ui.node.LayoutNode.LayoutState
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.GlobalPositionAwareModifierNode as PositionAwareNode
import androidx.compose.ui.node.requireCoordinator
import app.complaints.DispatchingFunction as ResultListener
import com.google.android.gms.maps.OnMapReadyCallback as MapCallback
import com.google.android.gms.maps.internal.IMapFragmentDelegate as MapDelegate
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation as AnnotationProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Annotation.Argument.Value as ArgumentValue
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Constructor as ConstructorProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.EnumEntry as EnumEntryProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function as FunctionProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property as PropertyProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter as TypeParameterProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type as TypeProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.ValueParameter as ValueParameterProto
import androidx.compose.ui.Modifier.Node as ModifierNode
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import org.json.JSONException
import org.json.JSONObject
import com.google.firebase.crashlytics.internal.settings.SettingsJsonParser
import app.ui.callbacks.RequestCodeDialog as EnterPhoneDialog
import com.bumptech.glide.load.engine.cache.DiskCacheWriteLocker.WriteLockPool as ObjectPool
import androidx.core.util.Preconditions as Checks
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import kotlin.reflect.jvm.internal.impl.serialization.SerializerExtensionProtocol
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt as ProtoExtensions
import reedsolomon.GaloisField
import reedsolomon.GaloisPolynomial
import fragmentresults.FragmentResults
import androidx.room.RoomDatabase as Database
import androidx.room.RoomSQLiteQuery as SqlQuery
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollDeltaBetweenPasses
import androidx.compose.foundation.lazy.layout.ScrollDeltaAccess
import com.google.firebase.crashlytics.internal.settings.SettingsController
import com.google.firebase.crashlytics.internal.settings.SettingsSpiCall
import java.util.concurrent.Callable
import com.google.firebase.crashlytics.internal.settings.SettingsRequest
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationDeserializer as ComponentHolder
import androidx.compose.runtime.snapshots.Snapshot.Companion as Snapshots
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.common.api.internal.zaad as PendingTaskRegistry
import com.google.android.gms.common.api.internal.PendingTasksAccess
import com.google.android.gms.tasks.Tasks
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import urlloading.UrlLoadListener
import urlloading.UrlLoader
import androidx.compose.runtime.collection.MutableVector
import org.yaml.snakeyaml.DumperOptions.Version
import androidx.viewbinding.ViewBinding
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers as BackgroundWorkers

/**
 * Holds one of several small callbacks and helpers; [kind] tells which one this instance is,
 * and [first] and [second] hold its state.
 */
class Delegate : SuccessContinuation<Any?, Any?>, OnCompleteListener<Any?>, AnnotationLoader<AnnotationDescriptor>,
    AnnotationAndConstantLoader<AnnotationDescriptor, Any>, OnCanceledListener, ErrorListener, Callback<Any?>, ViewBinding {
    /**
     * Numeric role tag set by the constructors; getRoot picks its view cast for 22 to 25, toString
     * formats specially only for 15, and the kind-only constructor uses it to choose what to
     * store.
     */
    @JvmField
    val kind: Int

    /**
     * First untyped slot; its type depends on the constructor, for example the serializer protocol
     * for kind 9, the URL for kind 17 or the lock map for the default kind-only case.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second untyped slot, typed by the same constructor as first; for kind 9 it is the annotation
     * deserializer that loadAnnotation uses.
     */
    @JvmField
    var second: Any? = null

    /**
     * Takes second before first; the four-argument constructor with the flag takes them in the
     * opposite order, so swapping constructors swaps the slots.
     */
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Ignores its result argument and fetches the settings JSON synchronously. When JSON arrives,
     * it parses it, caches it to a file with its expiry, logs it, stores the instance id in shared
     * preferences, publishes the settings and completes the pending settings task. When it returns
     * at all, it returns a task already completed with null; InterruptedException or
     * ExecutionException from the blocking fetch propagates to the caller.
     */
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(result: Any?): Task<Any?> {
        val controller = second as SettingsController
        // The SPI call runs on the network executor while this thread blocks in get() until it
        // finishes; first must hold the workers and second the settings controller.
        val settingsJson = (first as BackgroundWorkers).network.executor.submit(Callable { (controller.settingsSpiCall as SettingsSpiCall).invoke(controller.settingsRequest as SettingsRequest, true) }).get() as JSONObject?
        var writer: FileWriter? = null
        // A null response skips everything below, so the cached file, the stored settings and the
        // settings task all stay as they were.
        if (settingsJson != null) {
            val settings = (controller.settingsJsonParser as SettingsJsonParser).parseSettingsJson(settingsJson)
            val cachedSettingsIo = controller.cachedSettingsIo as CachedSettingsIo
            // The expiry comes from the parsed settings and is put into the raw JSON before
            // writing, so the cached file carries the same expires_at the parsed object has.
            val expiresAtMillis = settings.expiresAtMillis
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            // A write failure is only logged: the method still logs the settings, saves the
            // instance id and publishes the settings after it.
            try {
                settingsJson.put("expires_at", expiresAtMillis)
                writer = FileWriter(cachedSettingsIo.cachedSettingsFile as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                // Runs on success and failure alike, closing whichever writer was assigned before
                // the exception.
                CommonUtils.closeOrLog(writer, "Failed to close settings writer.")
            }
            controller.logSettings(settingsJson, "Loaded settings: ")
            val instanceId = (controller.settingsRequest as SettingsRequest).instanceId
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the preferences file.
            val editor = (controller.context as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            // apply() commits the edit asynchronously, so the preference may not be on disk when
            // the settings are published.
            editor.apply()
            (controller.settings as AtomicReference<Any?>).set(settings)
            ((controller.settingsTask as AtomicReference<*>).get() as TaskCompletionSource<Any?>).trySetResult(settings)
        }
        // The continuation's own result carries no settings; callers get them from the completed
        // settings task instead.
        return Tasks.forResult(null)
    }

    /**
     * Logs the failed URL with the Volley error, then always calls the listener with null, so the
     * listener hears back on failure as well as success.
     */
    override fun onErrorResponse(error: VolleyError) {
        val url = first as String?
        val errorText = error.toString()
        // A null URL becomes "null" through toString, length 4. The 21 covers the 20 characters of
        // "Failed to load URL: " plus the newline. For a 10-character URL and a 30-character error
        // text, the builder starts with capacity 61.
        val length = url.toString().length
        val length1 = errorText.length
        AdLog.error(StringBuilder(length + 21 + length1).append("Failed to load URL: ").append(url).append("\n")
            .append(errorText).toString())
        (second as UrlLoadListener).onLoaded(null)
    }

    /**
     * The list iterated is always the empty list, so this returns an empty ArrayList whatever the
     * proto holds.
     */
    override fun loadPropertyBackingFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<AnnotationDescriptor> {
        val annotations: List<*> = EmptyList
        val list = ArrayList<AnnotationDescriptor>((annotations as Iterable<*>).collectionSizeOrDefault(10))
        for (annotation in annotations as Iterable<AnnotationProto>) {
            list.add(loadAnnotation(annotation, container.nameResolver as NameResolver))
        }
        return list
    }

    /**
     * Needs first to be the SupportMapFragment stored by the kind 8 constructor; a null callback
     * throws NullPointerException at the !! before the fragment is reached.
     */
    fun setMapCallback(callback: MapCallback?) {
        // The map fragment hands the callback to its map delegate, which calls it once the map is
        // ready (SupportMapFragment.getMapAsync; a failed binder call is rethrown unchecked there).
        (first as SupportMapFragment).getMapAsync(callback!!)
    }

    /**
     * Reads the compile-time value extension through the protocol in first. A property without one
     * yields null, and otherwise the deserializer in second turns the raw value into a constant of
     * expectedType.
     */
    override fun loadPropertyConstant(container: ProtoContainer, proto: PropertyProto, expectedType: KotlinType): Any? {
        val value = ProtoExtensions.getExtensionOrNull(proto, (first as SerializerExtensionProtocol).compileTimeValue) as ArgumentValue?
        if (value == null) {
            return null
        }
        return (second as ComponentHolder).resolveValue(expectedType, value, container.nameResolver as NameResolver)
    }

    /**
     * Passes the listener key in second to the service client in first, with true and a new
     * completion source that nothing else keeps. A RemoteException is swallowed, so cancellation
     * never throws it.
     */
    override fun onCanceled() {
        val client = first as ServiceClient
        val listenerKey = second as ListenerHolder.ListenerKey<*>
        try {
            client.zzw(listenerKey, true, TaskCompletionSource<Boolean>())
        } catch (e: RemoteException) {
        }
    }

    /**
     * Only proto and container are used: the callable, its kind and the parameter index do not
     * affect the result.
     */
    override fun loadValueParameterAnnotations(
        container: ProtoContainer,
        callableProto: MessageLite,
        kind: AnnotatedCallableKind,
        parameterIndex: Int,
        proto: ValueParameterProto
    ): List<AnnotationDescriptor> {
        // The parameter annotation extension may be absent; the null check below turns that into
        // an empty list, so the result is never null.
        var annotations = proto.getExtension((first as SerializerExtensionProtocol).parameterAnnotation) as List<*>?
        if (annotations == null) {
            annotations = EmptyList
        }
        // For a collection, collectionSizeOrDefault returns its size, so the list is sized
        // exactly; the 10 would apply only to an iterable that is not a collection.
        val list = ArrayList<AnnotationDescriptor>((annotations as Iterable<*>).collectionSizeOrDefault(10))
        for (annotation in annotations as Iterable<AnnotationProto>) {
            list.add(loadAnnotation(annotation, container.nameResolver as NameResolver))
        }
        return list
    }

    /** The loader interface of the kotlin-reflect in the build also asks for context parameters: they carry their annotations as value parameters do. */
    override fun loadContextParameterAnnotations(container: ProtoContainer, callableProto: MessageLite, kind: AnnotatedCallableKind,
        parameterIndex: Int, proto: ValueParameterProto?): List<AnnotationDescriptor> =
        if (proto == null) emptyList() else loadValueParameterAnnotations(container, callableProto, kind, parameterIndex, proto)

    /**
     * Kinds 22 to 25 cast first to their matching view type, and any other kind uses the
     * LinearLayout cast. A first of another type throws ClassCastException rather than falling
     * back.
     */
    override fun getRoot(): View {
        return when (kind) {
            22 -> first as LinearLayout
            23 -> first as TextInputLayout
            24 -> first as AdDetailParametersView
            25 -> first as ConstraintLayout
            else -> first as LinearLayout
        }
    }

    /**
     * The call argument is ignored; the failure is reported for the call held in second, and the
     * callback runs on that call's callback executor rather than the calling thread.
     */
    override fun onFailure(call: Call<Any?>, error: Throwable) {
        val executor = ExecutorCallbackCalls.callbackExecutor(second as Call<*>)
        val callback = first as Callback<Any?>
        executor.execute { callback.onFailure(second as Call<Any?>, error) }
    }

    /**
     * Hands the finished task to the registry in second together with the completion source in
     * first, as stored by the kind 10 constructor.
     */
    override fun onComplete(task: Task<Any?>) {
        PendingTasksAccess.onComplete(second as PendingTaskRegistry, first as TaskCompletionSource<*>, task)
    }

    /**
     * Unlike the container-based loaders, this resolves names with the nameResolver passed in,
     * because a type proto comes with no container.
     */
    override fun loadTypeAnnotations(proto: TypeProto, nameResolver: NameResolver): ArrayList<AnnotationDescriptor> {
        var annotations = proto.getExtension((first as SerializerExtensionProtocol).typeAnnotation) as List<*>?
        if (annotations == null) {
            annotations = EmptyList
        }
        val list = ArrayList<AnnotationDescriptor>((annotations as Iterable<*>).collectionSizeOrDefault(10))
        for (annotation in annotations as Iterable<AnnotationProto>) {
            list.add(loadAnnotation(annotation, nameResolver))
        }
        return list
    }

    /**
     * Reads the class annotation extension from the container's class proto, and resolves each
     * entry with the container's own name resolver.
     */
    override fun loadClassAnnotations(container: ClassProtoContainer): ArrayList<AnnotationDescriptor> {
        var annotations = container.classProto.getExtension((first as SerializerExtensionProtocol).classAnnotation) as List<*>?
        if (annotations == null) {
            annotations = EmptyList
        }
        val list = ArrayList<AnnotationDescriptor>((annotations as Iterable<*>).collectionSizeOrDefault(10))
        for (annotation in annotations as Iterable<AnnotationProto>) {
            list.add(loadAnnotation(annotation, container.nameResolver as NameResolver))
        }
        return list
    }

    /**
     * Annotation default values are never produced here; every property yields null.
     */
    override fun loadAnnotationDefaultValue(container: ProtoContainer, proto: PropertyProto, expectedType: KotlinType): Any? {
        return null
    }

    /**
     * Needs second to be the wrapped call whose executor and cancel state decide delivery, and
     * first to be the callback that receives the result.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val executor = ExecutorCallbackCalls.callbackExecutor(second as Call<*>)
        val callback = first as Callback<Any?>
        // The response is passed on to the wrapped callback on the callback executor, not on the
        // calling thread; a call cancelled meanwhile reports a failure instead.
        executor.execute {
            // Second is read again inside the runnable, so the cancel check sees the call's state
            // when the runnable runs, not when the response arrived.
            val outer = second as Call<Any?>
            if (outer.isCanceled) callback.onFailure(outer, IOException("Canceled")) else callback.onResponse(outer, response)
        }
    }

    /**
     * Enum entries carry their annotations in their own extension; an entry without it yields an
     * empty list.
     */
    override fun loadEnumEntryAnnotations(container: ProtoContainer, proto: EnumEntryProto): List<AnnotationDescriptor> {
        var annotations = proto.getExtension((first as SerializerExtensionProtocol).enumEntryAnnotation) as List<*>?
        if (annotations == null) {
            annotations = EmptyList
        }
        val list = ArrayList<AnnotationDescriptor>((annotations as Iterable<*>).collectionSizeOrDefault(10))
        for (annotation in annotations as Iterable<AnnotationProto>) {
            list.add(loadAnnotation(annotation, container.nameResolver as NameResolver))
        }
        return list
    }

    /**
     * A function proto passes at once, and a property proto passes only with kind ordinal 1, 2 or
     * 3; anything else throws IllegalStateException. A proto that passes still gets an empty list,
     * since the iterated list is always empty.
     */
    override fun loadExtensionReceiverParameterAnnotations(container: ProtoContainer, proto: MessageLite, kind: AnnotatedCallableKind): List<AnnotationDescriptor> {
        if (proto !is FunctionProto) {
            if (proto !is PropertyProto) {
                throw IllegalStateException(("Unknown message: " + proto).toString())
            }
            val ordinal = kind.ordinal
            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                throw IllegalStateException(("Unsupported callable kind with property proto for receiver annotations: " +
                    when (kind.ordinal + 1) {
                        1 -> "FUNCTION"
                        2 -> "PROPERTY"
                        3 -> "PROPERTY_GETTER"
                        4 -> "PROPERTY_SETTER"
                        else -> "null"
                    }).toString())
            }
        }
        // Fixed empty list: receiver annotations are never read from the proto, so validation
        // above is the method's only effect.
        val annotations: List<*> = EmptyList
        val list = ArrayList<AnnotationDescriptor>((annotations as Iterable<*>).collectionSizeOrDefault(10))
        for (annotation in annotations as Iterable<AnnotationProto>) {
            list.add(loadAnnotation(annotation, container.nameResolver as NameResolver))
        }
        return list
    }

    /**
     * As with backing fields, the delegate field always gets an empty list whatever the proto
     * holds.
     */
    override fun loadPropertyDelegateFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<AnnotationDescriptor> {
        val annotations: List<*> = EmptyList
        val list = ArrayList<AnnotationDescriptor>((annotations as Iterable<*>).collectionSizeOrDefault(10))
        for (annotation in annotations as Iterable<AnnotationProto>) {
            list.add(loadAnnotation(annotation, container.nameResolver as NameResolver))
        }
        return list
    }

    /**
     * Type parameters are resolved with the given nameResolver, as type annotations are, since no
     * container is passed.
     */
    override fun loadTypeParameterAnnotations(proto: TypeParameterProto, nameResolver: NameResolver): ArrayList<AnnotationDescriptor> {
        var annotations = proto.getExtension((first as SerializerExtensionProtocol).typeParameterAnnotation) as List<*>?
        if (annotations == null) {
            annotations = EmptyList
        }
        val list = ArrayList<AnnotationDescriptor>((annotations as Iterable<*>).collectionSizeOrDefault(10))
        for (annotation in annotations as Iterable<AnnotationProto>) {
            list.add(loadAnnotation(annotation, nameResolver))
        }
        return list
    }

    /**
     * Chooses the extension by proto type: constructor and function protos each have one, and a
     * property proto picks by kind ordinal. Ordinal 1 reads the property extension, 2 the getter
     * and 3 the setter; any other ordinal throws, as does a proto of another type.
     */
    override fun loadCallableAnnotations(container: ProtoContainer, proto: MessageLite, kind: AnnotatedCallableKind): List<AnnotationDescriptor> {
        val protocol = first as SerializerExtensionProtocol
        var annotations: List<*>?
        if (proto is ConstructorProto) {
            annotations = proto.getExtension(protocol.constructorAnnotation) as List<*>?
        } else if (proto is FunctionProto) {
            annotations = proto.getExtension(protocol.functionAnnotation) as List<*>?
        } else {
            if (proto !is PropertyProto) {
                throw IllegalStateException(("Unknown message: " + proto).toString())
            }
            // Kind 0 with a property proto ends in the throw below, just as ordinals 4 and above
            // do.
            val ordinal = kind.ordinal
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw IllegalStateException("Unsupported callable kind with property proto")
                    }
                    annotations = proto.getExtension(protocol.propertySetterAnnotation) as List<*>?
                } else {
                    annotations = proto.getExtension(protocol.propertyGetterAnnotation) as List<*>?
                }
            } else {
                annotations = proto.getExtension(protocol.propertyAnnotation) as List<*>?
            }
        }
        // An absent extension yields null here; turning it into the empty list lets the loop and
        // the result stay non-null.
        if (annotations == null) {
            annotations = EmptyList
        }
        val list = ArrayList<AnnotationDescriptor>((annotations as Iterable<*>).collectionSizeOrDefault(10))
        for (annotation in annotations as Iterable<AnnotationProto>) {
            list.add(loadAnnotation(annotation, container.nameResolver as NameResolver))
        }
        return list
    }

    /**
     * Returns the distinct tags stored for one work spec id from the database in first. A null id
     * binds SQL NULL, and since "=" never matches NULL in SQL, that yields an empty list.
     */
    fun getTagsForWorkSpec(workSpecId: String?): ArrayList<String?> {
        val database: Database = first as WorkDatabase_Impl
        // The acquired query comes from Room's pool and must go back through release(), which the
        // finally block below does even when reading fails.
        val query = SqlQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        // Room throws here when called on the main thread, unless the database was built to allow
        // main-thread queries.
        database.assertNotMainThread()
        val cursor = androidx.room.util.query(database, query, false, null)
        val tags = try {
            // The cursor's row count sizes the list, so it does not grow while rows are added.
            val result = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                // A NULL tag column is kept as a null entry, so the list can contain null.
                result.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            result
        } finally {
            // The cursor is closed before the query is released, on both the normal and the
            // exception path.
            cursor.close()
            query.release()
        }
        return tags
    }

    /**
     * Every list-building loader funnels each annotation proto through here; it needs second to
     * hold the deserializer the kind 9 constructor builds.
     */
    override fun loadAnnotation(proto: AnnotationProto, nameResolver: NameResolver): AnnotationDescriptor {
        return (second as ComponentHolder).deserializeAnnotation(proto, nameResolver)
    }

    /**
     * Only kind 15 has its own text, built from a version in first and a map in second. Null slots
     * print as "null", so a null version with an empty map gives VersionTagsTuple<null, {}>.
     */
    override fun toString(): String {
        return when (kind) {
            15 -> String.format("VersionTagsTuple<%s, %s>", first as Version?, second as HashMap<*, *>?)
            else -> super.toString()
        }
    }

    /**
     * Result code 0 delivers the typeface, possibly null, to the callback. Any other code is
     * passed to the failure callback, and both run on the executor in second.
     */
    private fun deliverTypeface(result: TypefaceResult) {
        val executor = second as java.util.concurrent.Executor
        val callback = first as FontCallback
        // Read into locals before posting, so the runnables use the values as they were when this
        // method ran.
        val resultCode = result.mResult
        if (resultCode == 0) {
            val typeface: Typeface? = result.mTypeface
            executor.execute { callback.onTypefaceRetrieved(typeface) }
            return
        }
        executor.execute { callback.onTypefaceRequestFailed(resultCode) }
    }

    /**
     * Under this instance's monitor, lowers the count of threads interested in the lock for
     * safeKey. A key with no lock fails checkNotNull, and a count below 1 throws. For example, a
     * count of 2 drops to 1 and the lock stays mapped. A count of 1 drops to 0, and the lock is
     * removed and offered to the pool.
     */
    fun release(safeKey: String?) {
        val writeLock: WriteLock?
        synchronized(this) {
            writeLock = (first as HashMap<String?, WriteLock?>)[safeKey]
            Preconditions.checkNotNull(writeLock, "Argument must not be null")
            val interestedThreads = writeLock!!.interestedThreads
            if (interestedThreads < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                    + ", interestedThreads: " + writeLock.interestedThreads)
            }
            val remaining = interestedThreads - 1
            writeLock.interestedThreads = remaining
            if (remaining == 0) {
                val removed = (first as HashMap<String?, WriteLock?>).remove(safeKey) as WriteLock
                // The map entry for safeKey must still be the lock just counted down; a different
                // object means the map changed under this key, and it throws.
                if (removed != writeLock) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock
                        + ", but actually removed: " + removed + ", safeKey: " + safeKey)
                }
                val pool = second as ObjectPool
                // The pool's deque is locked on its own. It keeps at most 10 spare locks, so an
                // eleventh released lock is dropped.
                synchronized(pool.pool as ArrayDeque<Any?>) {
                    if ((pool.pool as ArrayDeque<Any?>).size < 10) {
                        (pool.pool as ArrayDeque<Any?>).offer(removed)
                    }
                }
            }
        }
        // The real lock is released only after the count and map updates, outside the monitor;
        // every path that does not throw reaches it.
        writeLock!!.lock.unlock()
    }

    /**
     * Does nothing without an activity. The phone number goes into the dialog's arguments only
     * when it is non-null, so a null number leaves the dialog with no arguments.
     */
    fun showEnterPhoneDialog(phoneNumber: String?) {
        val activity = first as FragmentActivity?
        if (activity != null) {
            val dialog = EnterPhoneDialog()
            if (phoneNumber != null) {
                val bundle = Bundle()
                bundle.putString("argument_phone_number", phoneNumber)
                dialog.arguments = bundle
            }
            dialog.show(activity.supportFragmentManager, EnterPhoneDialog.TAG)
            // Registered after show(). ResultListener(20, this) receives the "enter_phone_dialog"
            // result with this instance attached.
            FragmentResults.listen(dialog, "enter_phone_dialog", ResultListener(20, this))
        }
    }

    /**
     * Needs second to hold the scroll delta state, which the kind-only constructor creates for
     * kind 12.
     */
    fun animateOffset(distance: Float, density: Density, scope: CoroutineScope) {
        // Foundation's LazyLayoutScrollDeltaBetweenPasses.updateScrollDeltaForApproach: a delta past
        // its threshold cancels the running animation and animates the (combined) delta back to 0.
        ScrollDeltaAccess.update(second as LazyLayoutScrollDeltaBetweenPasses, distance, density, scope)
    }

    // The flag only selects this argument order.
    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 8. Second is set before the null check, so a null fragment throws after the delegate is
     * stored; the delegate itself may be null.
     */
    constructor(fragment: SupportMapFragment?, delegate: MapDelegate?) {
        kind = 8
        second = delegate
        Checks.checkNotNull(fragment)
        first = fragment
    }

    /**
     * Kind 10, the shape onComplete reads: completion source in first, registry in second.
     */
    constructor(registry: PendingTaskRegistry, completionSource: TaskCompletionSource<*>?) {
        kind = 10
        first = completionSource
        second = registry
    }

    /**
     * Kind 17, read by onErrorResponse; the loader argument is not stored.
     */
    constructor(loader: UrlLoader?, url: String?, listener: UrlLoadListener?) {
        kind = 17
        first = url
        second = listener
    }

    /**
     * Kind 9. The protocol goes to first and a deserializer built from the module to second; a
     * null notFoundClasses throws at the !!.
     */
    constructor(module: ModuleDescriptor, notFoundClasses: NotFoundClasses?, protocol: SerializerExtensionProtocol) {
        kind = 9
        first = protocol
        second = ComponentHolder(module, notFoundClasses!!)
    }

    /**
     * Kind 3 stores an empty layout node vector and 6 leaves both slots null. Kind 12 stores
     * scroll delta state, and 13 an empty AtomicReference with an empty ArrayMap. Any other kind
     * gets the lock map and pool that release() expects.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // The vector starts with room for 16 nodes and size 0.
            3 -> first = MutableVector(arrayOfNulls<LayoutNode>(16), 0)
            6 -> {}
            12 -> {
                // The scroll delta between passes, a float animation state starting at 0.
                second = LazyLayoutScrollDeltaBetweenPasses()
            }
            13 -> {
                first = AtomicReference<Any?>()
                second = CompactMap<Any?, Any?>(0)
            }
            else -> {
                first = HashMap<Any?, Any?>()
                second = ObjectPool()
            }
        }
    }

    /**
     * Kind 0: getTagsForWorkSpec reads the database from first.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        first = database
        // WorkManager's own tag DAO holds the work tag insertion adapter and the delete statement.
        second = WorkTagDao_Impl(database)
    }

    /**
     * Kind 1: second starts as a list holding the one-coefficient polynomial {1} over the field in
     * first.
     */
    constructor(field: GaloisField) {
        kind = 1
        first = field
        val list = ArrayList<Any?>()
        second = list
        list.add(GaloisPolynomial(field, intArrayOf(1)))
    }

    /**
     * Kind 19 records the development platform in first and its version in second. A Unity version
     * string resource gives "Unity" and that string. Otherwise a bundled Flutter notice asset
     * gives "Flutter" and null, and with neither both stay null.
     */
    constructor(holder: Context) {
        kind = 19
        val context = holder
        val resourceId = CommonUtils.getResourcesIdentifier(context, "com.google.firebase.crashlytics.unity_version", "string")
        // getResourcesIdentifier returns 0 when no such string resource exists, which sends
        // detection to the Flutter check.
        if (resourceId != 0) {
            first = "Unity"
            val version = context.resources.getString(resourceId)
            second = version
            val message = "Unity Editor version is: " + version
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
        } else {
            if (context.assets != null) {
                try {
                    // The stream is opened only to test that the asset exists, then closed at
                    // once; an IOException means no Flutter bundle.
                    val stream = context.assets.open("flutter_assets/NOTICES.Z")
                    stream.close()
                    first = "Flutter"
                    second = null
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
                    }
                    // Returning here keeps the Flutter result; falling through would reset both
                    // slots to null.
                    return
                } catch (e: IOException) {
                    // no Flutter assets bundled
                }
            }
            first = null
            second = null
        }
    }

    /**
     * Kind 11 stores the source and the given equivalence as they are; the default selector and
     * equivalence are read into locals and not stored.
     */
    constructor(source: SourceFlow?, equivalence: EquivalenceCheck?) {
        this.kind = 11
        val keySelector = DefaultKeySelector.INSTANCE
        val areEquivalent = DefaultEquivalence.INSTANCE
        first = source
        second = equivalence
    }

    companion object {
        /**
         * Walks the tree depth first, but descends only through nodes with more than 0 globally
         * positioned observers. For example, a root with 2 observers dispatches and visits its
         * children, while a child with 0 neither dispatches nor visits its own children.
         */
        @JvmStatic
        internal fun dispatchHierarchy(layoutNode: LayoutNode) {
            if (layoutNode.globallyPositionedObservers > 0) {
                // The node's own dispatch: callbacks fire only when it is idle, has no pending
                // measure or layout, is not deactivated and is attached.
                LayoutNodeAccess.dispatchOnPositionedCallbacks(layoutNode)
                // The flag is cleared even when the state checks skipped the callbacks.
                LayoutNodeAccess.setNeedsOnGloballyPositionedDispatch(layoutNode, false)
                // The children are visited by index in their stored order, each one recursively.
                val children = LayoutNodeAccess.children(layoutNode)
                val size = children.size
                for (index in 0 until size) {
                    dispatchHierarchy(children[index])
                }
            }
        }
    }
}
