/*
 * Static helpers sit in one companion object: Kotlin reflection type utilities, an RxJava-style
 * global error sink, a Bundle reader, a network-body reader, a capacity-growth rule, and Compose
 * functions for an attachment picker, attachment list, upload progress, themes, image plugins and
 * an order screen. The only shared state is the volatile errorHandler, which onError reads. Each
 * composable opens a restart group, builds dirty flags from the composer's comparisons, skips or
 * emits, then registers a block that reruns it with changed or 1. Both builtin lookups start from
 * getOverriddenBuiltinWithDifferentJvmName, hasTypeParameterRecursiveBounds relies on
 * containsTypeConstructor, option buttons feed pickerOptionButton, and attachmentList draws items
 * through attachmentItem.
 */
package app.chat.ui4

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import form.data.OrderUiState
import kotlinx.coroutines.flow.Flow
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import androidx.activity.result.ActivityResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.luminance
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalContentAlpha
import com.skydoves.landscapist.components.ImagePluginComponent
import coil3.network.NetworkResponseBody
import okio.Buffer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.exceptions.MissingBackpressureException
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import com.google.android.gms.internal.ads.mk_2
import com.google.android.gms.internal.measurement.c5_2
import com.oblera.iberica.evrezo.R
import androidx.compose.material.TextFieldColors
import app.ui2.TextFieldColorsBridge
import androidx.compose.material.LocalContentColor
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import j0.c2_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import java.util.ArrayDeque
import java.util.concurrent.Callable
import app.ui.compose3.j6_2
import app.ui.compose3.o7_2
import app.lambdas.LambdaDispatcher
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithDifferentJvmName
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.load.java.ClassicBuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt
import com.skydoves.landscapist.plugins.ImagePlugin
import androidx.compose.ui.graphics.painter.Painter
import com.skydoves.landscapist.ImageOptions
import kotlin.reflect.jvm.internal.impl.types.typesApproximation.CapturedTypeApproximationKt
import app.ui.callbacks.n_2 as SubtypePathNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.combinedClickable

abstract class AttachmentUi {

    constructor()

    constructor(unused: Int)

    companion object {

        // Marked @Volatile so a handler installed on one thread is seen by onError running on
        // another. While it is null, onError prints the error and hands it to the current thread's
        // uncaught exception handler.
        @JvmStatic
        @Volatile
        var errorHandler: Consumer<in Throwable>? = null

        // Reads the built-ins from the type's constructor. Nothing is cached here, so each call
        // goes through the constructor again.
        @JvmStatic
        fun builtIns(type: KotlinType): KotlinBuiltIns {
            return type.constructor.builtIns
        }

        // Returns the scope's descriptors for the chosen filter, with no restriction on names.
        // With mask 1 the kindFilter argument may be null. With bit 0 clear, a null kindFilter
        // reaches filter!! and throws NullPointerException.
        @JvmStatic
        fun contributedDescriptors(
            scope: ResolutionScope,
            kindFilter: DescriptorKindFilter?,
            mask: Int
        ): Collection<*> {
            // When bit 0 of mask is set, the passed kindFilter is ignored and DescriptorKindFilter.ALL is used
            // instead.
            val filter = if ((mask and 1) != 0) DescriptorKindFilter.ALL else kindFilter
            // Every name passes (the scope's ALL_NAME_FILTER).
            return scope.getContributedDescriptors(filter!!) { true }
        }

        // Returns the JVM name recorded for the special builtin that a builtin descriptor
        // overrides, or null. The overridden builtin is first mapped back to its property when it
        // is an accessor. A property then looks up its getter name by fully qualified name, and a
        // simple function looks up its name by its computed JVM signature. A non-builtin
        // descriptor, or any lookup that misses its map, ends with null.
        @JvmStatic
        fun getJvmMethodNameIfSpecial(callableMemberDescriptor: CallableMemberDescriptor): String? {
            // Only builtin descriptors are looked up. All others end with null.
            val special = if (KotlinBuiltIns.isBuiltIn(callableMemberDescriptor)) {
                // The override search runs only for builtin descriptors, so user-declared members
                // never reach the maps below.
                getOverriddenBuiltinWithDifferentJvmName(callableMemberDescriptor)
            } else {
                null
            }
            if (special != null) {
                // getPropertyIfAccessor turns a getter or setter back into its property, so
                // accessors take the PropertyDescriptor branch below.
                val original = DescriptorUtilsKt.getPropertyIfAccessor(special)
                if (original is PropertyDescriptor) {
                    KotlinBuiltIns.isBuiltIn(original)
                    // Searches this property and the members it overrides for the first one whose
                    // fully qualified name is a special builtin property. That match, not the
                    // property itself, keys the getter-name map.
                    val overridden = DescriptorUtilsKt.firstOverridden(DescriptorUtilsKt.getPropertyIfAccessor(original), false) { ClassicBuiltinSpecialProperties.INSTANCE.hasBuiltinSpecialPropertyFqName(it) }
                    if (overridden != null) {
                        // For a PropertyDescriptor the JVM name comes from the getter name map, keyed by
                        // the fqName of the overridden descriptor.
                        val name = BuiltinSpecialProperties.INSTANCE.getPROPERTY_FQ_NAME_TO_JVM_GETTER_NAME_MAP()[DescriptorUtilsKt.getFqNameSafe(overridden)]
                        if (name != null) {
                            // asString returns the plain identifier held by the Name.
                            return name.asString()
                        }
                    }
                } else if (original is SimpleFunctionDescriptor) {
                    // For a SimpleFunctionDescriptor the name is looked up by its JVM signature. A null
                    // signature gives no name.
                    val signatures = (SpecialGenericSignatures.Companion as SpecialGenericSignatures.Companion).getSIGNATURE_TO_JVM_REPRESENTATION_NAME()
                    val signature = MethodSignatureMappingKt.computeJvmSignature(original)
                    val name = if (signature == null) null else signatures[signature]
                    if (name != null) {
                        return name.asString()
                    }
                }
            }
            return null
        }

        // Returns the builtin member that descriptor overrides when that builtin is listed as
        // having a different JVM name, or null. A descriptor whose name is in neither short-name
        // set returns null without walking any overrides.
        @JvmStatic
        fun getOverriddenBuiltinWithDifferentJvmName(descriptor: CallableMemberDescriptor): CallableMemberDescriptor? {
            // The name checks come first. Only a descriptor whose own name, or whose property's name (for
            // an accessor), is listed goes on to the override search.
            if ((SpecialGenericSignatures.Companion as SpecialGenericSignatures.Companion).getORIGINAL_SHORT_NAMES().contains(descriptor.name) || BuiltinSpecialProperties.INSTANCE.getSPECIAL_SHORT_NAMES().contains(DescriptorUtilsKt.getPropertyIfAccessor(descriptor).name)) {
                // PropertyDescriptor and PropertyAccessorDescriptor search for a special builtin property, while SimpleFunctionDescriptor
                // searches for a builtin function with another JVM name. Any other descriptor kind gives null.
                if (descriptor is PropertyDescriptor || descriptor is PropertyAccessorDescriptor) {
                    // The predicate maps each candidate accessor to its property before the fqName
                    // test, so an overriding getter still matches a special builtin property.
                    return DescriptorUtilsKt.firstOverridden(descriptor, false) { ClassicBuiltinSpecialProperties.INSTANCE.hasBuiltinSpecialPropertyFqName(DescriptorUtilsKt.getPropertyIfAccessor(it)) }
                }
                if (descriptor is SimpleFunctionDescriptor) {
                    // Requiring SimpleFunctionDescriptor in the predicate keeps property
                    // candidates from matching on the function path.
                    return DescriptorUtilsKt.firstOverridden(descriptor, false) { it is SimpleFunctionDescriptor && BuiltinMethodsWithDifferentJvmName.INSTANCE.isBuiltinFunctionWithDifferentNameInJvm(it) }
                }
            }
            return null
        }

        // Finds either kind of special builtin that descriptor overrides. It first looks for one
        // with a different JVM name, then for one whose signature has erased value parameters and
        // special signature info. It returns null when neither search finds anything.
        @JvmStatic
        fun getOverriddenSpecialBuiltin(descriptor: CallableMemberDescriptor): CallableMemberDescriptor? {
            // A builtin with a different JVM name takes precedence over the special-signature search
            // below.
            val builtin = getOverriddenBuiltinWithDifferentJvmName(descriptor)
            if (builtin != null) {
                return builtin
            }
            val name: Name = descriptor.name
            // Names with no erased-parameter builtin short-circuit to null without walking overrides.
            if (!BuiltinMethodsWithSpecialGenericSignature.INSTANCE.getSameAsBuiltinMethodWithErasedValueParameters(name)) {
                return null
            }
            // A candidate must be a builtin and must have special signature info.
            // getSpecialSignatureInfo returning null rules the candidate out.
            return DescriptorUtilsKt.firstOverridden(descriptor, false) { KotlinBuiltIns.isBuiltIn(it) && BuiltinMethodsWithSpecialGenericSignature.getSpecialSignatureInfo(it) != null }
        }

        // Returns the ActivityResult stored under key. It returns null when the key is absent or
        // holds another Parcelable type.
        @JvmStatic
        fun getParcelable(bundle: Bundle, key: String?): Any? {
            // On API 34 and above the lookup is typed.
            if (Build.VERSION.SDK_INT >= 34) {
                // From API 34 the class-checked overload performs the type test itself.
                return bundle.getParcelable(key, ActivityResult::class.java)
            }
            val type = ActivityResult::class.java
            // Below API 34 the untyped overload is used and isInstance does the check. isInstance
            // is false for null, so a missing key also ends at null.
            val parcelable: Parcelable? = bundle.getParcelable(key)
            if (type.isInstance(parcelable)) {
                return parcelable
            }
            return null
        }

        // Picks the upper bound that stands for a type parameter. Example: for bounds
        // Comparable<T> and Number, Comparable's classifier is an interface and is passed over, so
        // Number is returned. For Comparable<T> and CharSequence, which are both interfaces,
        // Comparable<T> comes back as the first bound.
        @JvmStatic
        fun getRepresentativeUpperBound(typeParameter: TypeParameterDescriptor): KotlinType {
            // The loop below keeps the first upper bound whose classifier is a class. Bounds whose
            // classifier is not a ClassDescriptor are passed over.
            typeParameter.upperBounds.isEmpty()
            var representative: KotlinType? = null
            // The first bound that is a class (neither an interface nor an annotation class) wins.
            for (bound in typeParameter.upperBounds) {
                val classifier = (bound as KotlinType).constructor.declarationDescriptor
                val classDescriptor = classifier as? ClassDescriptor
                if (classDescriptor != null && classDescriptor.kind != ClassKind.INTERFACE
                    && classDescriptor.kind != ClassKind.ANNOTATION_CLASS
                ) {
                    representative = bound
                    break
                }
            }
            // When no bound is a class, the result is the first bound.
            if (representative == null) {
                // first() throws NoSuchElementException if the parameter has no upper bounds at
                // all.
                return typeParameter.upperBounds.first()
            }
            return representative
        }

        // Joins projectId and appId into the console address by plain string concatenation, with
        // no encoding. A null argument appears as the text null.
        @JvmStatic
        fun performanceConsoleUrl(projectId: String?, appId: String?): String {
            return "https://console.firebase.google.com/project/" + projectId + "/performance/app/android:" + appId
        }

        // Walks classDescriptor's superclasses, with Any excluded, looking for the first non-Java
        // one from which the class declaring specialCallableDescriptor is reachable as a
        // supertype. For that superclass it returns true unless the superclass is itself a
        // builtin. Reachability comes from a breadth-first search over supertypes, and the
        // matching supertype is then rebuilt with concrete arguments along the path. It returns
        // false when no such superclass exists.
        @JvmStatic
        fun hasRealKotlinSuperClassWithOverrideOf(
            classDescriptor: ClassDescriptor,
            specialCallableDescriptor: CallableMemberDescriptor
        ): Boolean {
            val containingDeclaration = specialCallableDescriptor.containingDeclaration
            // Casting the containing declaration to ClassDescriptor throws ClassCastException when
            // the special member is not declared in a class. The declaring class's default type is
            // the supertype being searched for.
            val builtinType: KotlinType = (containingDeclaration as ClassDescriptor).defaultType
            // This walks the superclass chain upward. JavaClassDescriptor entries are skipped but still used
            // to reach the next superclass.
            var superClass = DescriptorUtilsKt.getSuperClassNotAny(classDescriptor)
            while (superClass != null) {
                if (superClass !is JavaClassDescriptor) {
                    // A null default type stops the walk with IllegalArgumentException, carrying
                    // the message built below.
                    val subtype: SimpleType? = superClass.defaultType
                    if (subtype == null) {
                        val message = String.format(
                            "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                            "subtype", "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure",
                            "findCorrespondingSupertype"
                        )
                        throw IllegalArgumentException(message)
                    }
                    // The queue is breadth-first: poll takes from the head and new nodes go to the
                    // tail, so supertypes nearer the superclass are tried before farther ones.
                    // Each node is built from a type and the node it was reached from, which is
                    // null for the start.
                    val queue = ArrayDeque<SubtypePathNode>()
                    var result: KotlinType? = null
                    queue.add(SubtypePathNode(subtype, null))
                    val supertypeConstructor: TypeConstructor? = builtinType.constructor
                    while (!queue.isEmpty()) {
                        val current = queue.poll()
                        var currentType: KotlinType = current.a
                        val constructor: TypeConstructor? = currentType.constructor
                        if (constructor == null) {
                            throw NullPointerException()
                        }
                        if (supertypeConstructor == null) {
                            throw NullPointerException()
                        }
                        // A non-matching constructor queues all of its direct supertypes, each
                        // linked to the current node, and the loop moves on.
                        if (constructor != supertypeConstructor) {
                            for (supertype in constructor.supertypes as Collection<KotlinType>) {
                                queue.add(SubtypePathNode(supertype, current))
                            }
                            continue
                        }
                        // The result is nullable if the matched type, or any type on the path
                        // back, is marked nullable.
                        var nullable = currentType.isMarkedNullable
                        var step = current.b
                        // Walks back from the match toward the start, substituting at each step.
                        // Example: with class A : B<String> and B<T> : List<T>, the search reaches
                        // List<T>. The step through B<String> maps T to String, giving
                        // List<String>. The step through A, which has no arguments, leaves it
                        // unchanged.
                        while (step != null) {
                            val stepType = step.a
                            val arguments = stepType.arguments
                            val substitution = TypeConstructorSubstitution.Companion
                            // When a step has any non-invariant argument, the projections go
                            // are captured and the result approximated. Otherwise the
                            // substitution result is used directly.
                            if (arguments.any { (it as TypeProjection).projectionKind != Variance.INVARIANT }) {
                                val projections = CapturedTypeConstructorKt.wrapWithCapturingSubstitution(substitution.create(stepType.constructor, stepType.arguments), true)
                                // Captured projections are substituted first. The upper half of
                                // the approximated pair is then kept as the new current type.
                                currentType = CapturedTypeApproximationKt.approximateCapturedTypes(TypeSubstitutor.create(projections).safeSubstitute(currentType, Variance.INVARIANT)).upper
                            } else {
                                // Plain substitution maps the step constructor's parameters
                                // straight to that step's arguments.
                                val projections = substitution.create(stepType.constructor, stepType.arguments)
                                currentType = TypeSubstitutor.create(projections).safeSubstitute(currentType, Variance.INVARIANT)
                            }
                            nullable = nullable || stepType.isMarkedNullable
                            step = step.b
                        }
                        val substitutedConstructor: TypeConstructor? = currentType.constructor
                        if (substitutedConstructor == null) {
                            throw NullPointerException()
                        }
                        // Substitution must not change the constructor. If it did, the
                        // AssertionError below stops the walk, with both constructors in its
                        // message.
                        if (substitutedConstructor != supertypeConstructor) {
                            val message = "Type constructors should be equals!\nsubstitutedSuperType: " +
                                substitutedConstructor + ", \n\nsupertype: " +
                                supertypeConstructor + " \n" +
                                substitutedConstructor.equals(supertypeConstructor)
                            throw AssertionError(message)
                        }
                        // The accumulated nullability is applied to the rebuilt supertype, and the
                        // search stops at this first match.
                        result = TypeUtils.makeNullableAsSpecified(currentType, nullable)
                        break
                    }
                    // The first superclass that reaches the builtin decides the answer. A builtin
                    // superclass yields false at once, without trying superclasses further up.
                    if (result != null) {
                        return !KotlinBuiltIns.isBuiltIn(superClass)
                    }
                }
                // A superclass with no path, or a Java one, hands over to its own superclass. The
                // chain ends when getSuperClassNotAny returns null.
                superClass = DescriptorUtilsKt.getSuperClassNotAny(superClass)
            }
            return false
        }

        // Reports whether some upper bound of typeParameter refers back to the parameter itself.
        // Example: for T : Comparable<T>, the bound Comparable<T> contains T's constructor. The
        // result is true with a null selfConstructor, also true when selfConstructor is
        // Comparable's constructor, and false for any other constructor. A parameter with no
        // bounds gives false.
        @JvmStatic
        fun hasTypeParameterRecursiveBounds(
            typeParameter: TypeParameterDescriptor,
            selfConstructor: TypeConstructor?,
            visited: Set<*>?
        ): Boolean {
            val upperBounds = typeParameter.upperBounds
            if (!upperBounds.isEmpty()) {
                for (bound in upperBounds as List<KotlinType>) {
                    // visited is passed through so that containsTypeConstructor can stop at
                    // parameters listed in it.
                    if (containsTypeConstructor(bound, typeParameter.defaultType.constructor, visited)
                        && (selfConstructor == null || bound.constructor == selfConstructor)
                    ) {
                        return true
                    }
                }
            }
            return false
        }

        // Bit 1 of mask (value 2) drops selfConstructor, so any self-referencing bound counts.
        // Example: mask 2 with any selfConstructor behaves like passing null. visited is always
        // null on this path.
        @JvmStatic
        fun hasTypeParameterRecursiveBoundsDefault(
            typeParameter: TypeParameterDescriptor,
            selfConstructor: TypeConstructor?,
            mask: Int
        ): Boolean {
            return hasTypeParameterRecursiveBounds(
                typeParameter,
                if ((mask and 2) != 0) null else selfConstructor,
                null
            )
        }

        @JvmStatic
        fun makeNullable(type: KotlinType): KotlinType {
            return TypeUtils.makeNullableAsSpecified(type, true)
        }

        // Delivers an error that has nowhere else to go. A null error becomes a
        // NullPointerException with a fixed message. The six listed exception types pass as they
        // are, and anything else, for example an IOException, is wrapped in
        // UndeliverableException.
        @JvmStatic
        fun onError(error: Throwable?) {
            // The handler is read once into a local. A concurrent change to errorHandler therefore
            // cannot switch handlers partway through this call.
            val handler = errorHandler
            val delivered: Throwable = if (error == null) {
                // The handler and the uncaught handler always receive a non-null throwable,
                // because null is replaced before delivery.
                NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
            } else if (error !is OnErrorNotImplementedException && error !is MissingBackpressureException && error !is IllegalStateException
                && error !is NullPointerException && error !is IllegalArgumentException
                && error !is CompositeException
            ) {
                UndeliverableException(error)
            } else {
                error
            }
            if (handler != null) {
                try {
                    handler.accept(delivered)
                    return
                } catch (handlerError: Throwable) {
                    handlerError.printStackTrace()
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, handlerError)
                }
            }
            delivered.printStackTrace()
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, delivered)
        }

        // Reads the whole response body into an in-memory Buffer and closes the body on every
        // path.
        @JvmStatic
        suspend fun readToBuffer(source: NetworkResponseBody): Buffer {
            // The failure is remembered so the finally block can add a close failure to it. On success
            // the body is simply closed.
            var failure: Throwable? = null
            try {
                val buffer = Buffer()
                source.writeTo(buffer)
                return buffer
            } catch (t: Throwable) {
                failure = t
                throw t
            } finally {
                // On the error path, a failing close is attached as suppressed, so the original
                // throwable keeps propagating. On the success path, an exception from close
                // propagates and the filled buffer is not returned.
                if (failure == null) source.close() else runCatching { source.close() }.exceptionOrNull()?.let(failure::addSuppressed)
            }
        }

        // When neither the type nor the new annotations have any entries, the same instance is
        // returned untouched. Otherwise the unwrapped type gets its attributes rebuilt around the
        // new annotations.
        @JvmStatic
        fun replaceAnnotations(type: KotlinType, annotations: Annotations): KotlinType {
            if (type.annotations.isEmpty() && annotations.isEmpty()) {
                return type
            }
            return type.unwrap().replaceAttributes(TypeAttributesKt.replaceAnnotations(type.attributes, annotations))
        }

        // Replaces every type argument with a star projection of its parameter. Example:
        // List<String> becomes List<*>. A flexible type has its lower and upper bounds rewritten
        // separately before they are joined again. Types with no parameters, or whose constructor
        // has no declaration descriptor, are left as they are.
        @JvmStatic
        fun replaceArgumentsWithStarProjections(type: KotlinType): KotlinType {
            val unwrapped = type.unwrap()
            val replaced: UnwrappedType
            if (unwrapped is FlexibleType) {
                var lowerBound: SimpleType = unwrapped.lowerBound
                if (!lowerBound.constructor.parameters.isEmpty() && lowerBound.constructor.declarationDescriptor != null) {
                    val parameters = lowerBound.constructor.parameters
                    val projections = ArrayList<TypeProjection>(parameters.size)
                    for (parameter in parameters as Iterable<TypeParameterDescriptor>) {
                        // Each parameter yields one star projection of that parameter, so the
                        // argument count always equals the parameter count.
                        projections.add(StarProjectionImpl(parameter))
                    }
                    // replace keeps the bound's existing attributes, so annotations survive the
                    // rewrite.
                    lowerBound = TypeSubstitutionKt.replace(lowerBound, projections, lowerBound.attributes)
                }
                var upperBound: SimpleType = unwrapped.upperBound
                if (!upperBound.constructor.parameters.isEmpty() && upperBound.constructor.declarationDescriptor != null) {
                    val parameters = upperBound.constructor.parameters
                    val projections = ArrayList<TypeProjection>(parameters.size)
                    for (parameter in parameters as Iterable<TypeParameterDescriptor>) {
                        projections.add(StarProjectionImpl(parameter))
                    }
                    upperBound = TypeSubstitutionKt.replace(upperBound, projections, upperBound.attributes)
                }
                // The two rewritten bounds are rejoined into one flexible type. Either bound may
                // be the original when it had no parameters.
                replaced = KotlinTypeFactory.flexibleType(lowerBound, upperBound)
            } else {
                if (unwrapped !is SimpleType) {
                    // Only FlexibleType and SimpleType are handled. Any other unwrapped kind throws.
                    throw androidx.fragment.app.i0_2(0, 0)
                }
                // A simple type goes through the same parameter test and rewrite as each flexible
                // bound above.
                var simple: UnwrappedType = unwrapped
                if (!simple.constructor.parameters.isEmpty() && simple.constructor.declarationDescriptor != null) {
                    val parameters = simple.constructor.parameters
                    val projections = ArrayList<TypeProjection>(parameters.size)
                    for (parameter in parameters as Iterable<TypeParameterDescriptor>) {
                        projections.add(StarProjectionImpl(parameter))
                    }
                    simple = TypeSubstitutionKt.replace(unwrapped, projections, unwrapped.attributes)
                }
                replaced = simple
            }
            // The rewritten type inherits the enhancement of the original unwrapped type.
            return TypeWithEnhancementKt.inheritEnhancement(replaced, unwrapped)
        }

        // Lays out the picker options from state and actions. The skip test (dirty and 0x13) == 18
        // holds only when both arguments compared equal (2 + 16) and bit 0 of changed is clear. A
        // changed state contributes 4 instead of 2, so the body runs.
        @JvmStatic
        fun attachmentPickerOptions(state: picker.PickerRowOptions, actions: picker.PickerRowState, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1360769869)
            val dirty = (if (composer.changed(state)) 4 else 2) or changed or (if (composer.changed(actions)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier = Modifier.fillMaxWidth(1.0f)
                val padding = 16f
                // The same 16dp padding goes on all four sides.
                val contentPadding = PaddingValues(padding.dp, padding.dp, padding.dp, padding.dp)
                val alignment: Alignment.Vertical = Alignment.CenterVertically
                val arrangement: androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical = Arrangement.Center
                composer.startReplaceGroup(-551526601)
                // The remembered content lambda is rebuilt only when state's slot reads 4, when
                // actions' slot reads 32, or when nothing is stored yet. Otherwise the stored
                // lambda is reused across recompositions.
                val invalid = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0x70) != 32) 0 else 1)
                var content = composer.rememberedValue()
                if (invalid != 0 || content == Composer.Empty) {
                    content = LambdaDispatcher(14, state, actions)
                    composer.updateRememberedValue(content)
                }
                val listContent = content as Function1<*, *>
                composer.endReplaceGroup()
                pd.d_2.f(modifier, null, contentPadding, arrangement, alignment, null, false, listContent, composer, 221574, 202)
            }
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                // endRestartGroup returns null when no scope has to be kept. Otherwise the block
                // reruns this function with the same arguments, and or 1 sets bit 0 of changed for
                // that rerun.
                scope.updateScope { restartComposer: Composer, _: Int -> attachmentPickerOptions(state, actions, restartComposer, changed or 1) }
            }
        }

        // Only item is compared here (4 changed, 2 same). onClick is passed straight to the call
        // below and reaches the restart block unchanged.
        @JvmStatic
        fun iconButtonItem(item: qf.a_2, onClick: () -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1858536937)
            if ((((if (composer.changed(item)) 4 else 2) or changed) and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                c5_2.a(onClick, null, x1.d_2.d(-386512338, composer, b80.f_2(5, item)), composer, 390, 2)
            }
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { restartComposer: Composer, _: Int -> iconButtonItem(item, onClick, restartComposer, changed or 1) }
            }
        }

        // A picker option for taking a photo. The same string serves as both the content
        // description and the label. 0L is passed as tint, and pickerOptionButton replaces it with
        // a theme colour on a normal call.
        @JvmStatic
        fun takePhotoOption(onClick: () -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(-404649395)
            // onClick is compared by identity through composer.changedInstance. Mask 3 equal to 2 means
            // unchanged and bit 0 clear.
            val dirty = (if (composer.changedInstance(onClick)) 4 else 2) or changed
            if ((dirty and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // dirty and 0xe forwards onClick's comparison bits into pickerOptionButton's first
                // slot, where onClick also sits. There they are ORed with that function's own
                // comparison.
                pickerOptionButton(
                    onClick, dd.k_2.o(R.drawable.stream_compose_ic_media_picker, 0, composer),
                    dd.o_2.q(R.string.stream_ui_message_composer_capture_media_take_photo, composer),
                    dd.o_2.q(R.string.stream_ui_message_composer_capture_media_take_photo, composer), 0L, composer,
                    dirty and 0xe
                )
            }
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { restartComposer: Composer, _: Int -> takePhotoOption(onClick, restartComposer, changed or 1) }
            }
        }

        @JvmStatic
        fun imageFailurePlugins(
            component: ImagePluginComponent,
            modifier: Modifier,
            imageOptions: ImageOptions,
            reason: Throwable?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(334390494)
            val plugins = (if (component is ImagePluginComponent) component.plugins else emptyList<Any?>()) as Iterable<*>
            val failurePlugins = ArrayList<Any?>()
            for (plugin in plugins) {
            }
            val iterator = failurePlugins.iterator()
            if (iterator.hasNext()) {
                throw ClassCastException(iterator.next().toString())
            }
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { restartComposer: Composer, _: Int -> imageFailurePlugins(component, modifier, imageOptions, reason, restartComposer, changed or 1) }
            }
        }

        // Composes each plugin from component that is an ImagePlugin.LoadingStatePlugin, in list
        // order. Other plugins are dropped. Skipping requires the composer to allow it and
        // component, modifier and imageOptions all to compare equal.
        @JvmStatic
        fun imageLoadingPlugins(
            component: ImagePluginComponent,
            modifier: Modifier,
            imageOptions: ImageOptions,
            content: ComposableLambda?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-1603288356)
            val dirty = (if (composer.changed(component)) 4 else 2) or changed or (if (composer.changed(modifier)) 32 else 16) or
                (if (composer.changed(imageOptions)) 256 else 128)
            if ((dirty and 0x16db) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val plugins = (if (component is ImagePluginComponent) component.plugins else emptyList<Any?>()) as Iterable<*>
                val loadingPlugins = ArrayList<ImagePlugin.LoadingStatePlugin>()
                for (plugin in plugins) {
                    // Only ImagePlugin.LoadingStatePlugin plugins take part in loading. All other plugins are ignored
                    // here.
                    if (plugin is ImagePlugin.LoadingStatePlugin) {
                        loadingPlugins.add(plugin)
                    }
                }
                for (plugin in loadingPlugins) {
                    // Each loading plugin is composed inside its own replaceable group, opened and
                    // closed around the call.
                    composer.startReplaceableGroup(-1355283365)
                    a30.LoadingPlugins.compose(plugin, modifier, imageOptions, content, composer, (dirty shr 3) and 0xe)
                    composer.endReplaceGroup()
                }
            }
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { restartComposer: Composer, _: Int -> imageLoadingPlugins(component, modifier, imageOptions, content, restartComposer, changed or 1) }
            }
        }

        @JvmStatic
        fun imageSuccessPlugins(
            component: ImagePluginComponent,
            modifier: Modifier,
            imageModel: Any?,
            imageOptions: ImageOptions,
            imageBitmap: ImageBitmap?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1998038945)
            val plugins = (if (component is ImagePluginComponent) component.plugins else emptyList<Any?>()) as Iterable<*>
            val successPlugins = ArrayList<Any?>()
            for (plugin in plugins) {
            }
            val iterator = successPlugins.iterator()
            if (iterator.hasNext()) {
                throw ClassCastException(iterator.next().toString())
            }
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { restartComposer: Composer, _: Int -> imageSuccessPlugins(component, modifier, imageModel, imageOptions, imageBitmap, restartComposer, changed or 1) }
            }
        }

        // Draws one clickable item for each attachment of the message read from attachmentState,
        // inside a layout node emitted directly here. Clicks run a callback built from
        // onAttachmentClick, the attachment and the factories list read from a composition local.
        // Long clicks run a remembered fixed action.
        @JvmStatic
        fun attachmentList(
            attachmentState: l70.b_2,
            modifier: Modifier,
            onAttachmentClick: Function2<*, *, *>,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-1585905649)
            // A zero in the caller's bits for attachmentState means the caller did not know, so
            // the composer compares it here. Any other value keeps the caller's verdict. The same
            // rule applies to modifier (0x30) and onAttachmentClick (0x180) below.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(attachmentState)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onAttachmentClick)) 256 else 128)
            }
            // The body runs unless the composer is skipping and all three slots read "same" (2 +
            // 16 + 128 = 146) with bit 0 clear.
            if ((dirty and 0x93) != 146 || !composer.skipping) {
                val message: Message = attachmentState.a
                val factories = composer.consume(t80.f_2.j) as List<*>
                val measurePolicy = j0.y_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                // materialize resolves the modifier against this composer before the node receives
                // it through SetModifier.
                val materialized = composer.materialize(modifier)
                val nodeConstructor = ComposeUiNode.Constructor
                // The node is created on first insertion and reused afterwards. This
                // startReusableNode is matched by the endNode after the item loop.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                p1.h_2.G(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                p1.h_2.G(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is written only when inserting, or when it differs from
                // the stored value.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    mk_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                p1.h_2.G(materialized, ComposeUiNode.SetModifier, composer)
                composer.startReplaceGroup(-834354018)
                // Items follow the message's attachment order. With no attachments, the node is
                // emitted with no children.
                val iterator: Iterator<Attachment> = message.attachments.iterator()
                while (iterator.hasNext()) {
                    val attachment = iterator.next()
                    // Each item fills the width and has 2dp padding on every side.
                    val itemModifier = Modifier.padding(2f.dp).fillMaxWidth(1.0f)
                    composer.startReplaceGroup(-834344858)
                    var interaction = composer.rememberedValue()
                    val empty = Composer.Empty
                    // The interaction source is created only when nothing is stored at this
                    // position. Later recompositions reuse it.
                    if (interaction == empty) {
                        interaction = mk_2.n(composer)
                    }
                    val interactionSource = interaction as androidx.compose.foundation.interaction.MutableInteractionSource
                    var defaultAction = kotlin.jvm.internal.k_2.i(-834338142, composer, false)
                    // The long-click action is built once, when nothing is stored, and then kept.
                    if (defaultAction == empty) {
                        defaultAction = ga.b_2(13)
                        composer.updateRememberedValue(defaultAction)
                    }
                    val defaultCallback = defaultAction as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-834342401)
                    // The click callback is rebuilt when onAttachmentClick's slot reads 256
                    // (changed), when this attachment differs, or when the factories instance
                    // changes. This way the stored lambda captures the current values.
                    val invalid = ((dirty and 0x380) == 256) or composer.changed(attachment) or composer.changedInstance(factories)
                    var clickAction = composer.rememberedValue()
                    if (invalid || clickAction == empty) {
                        clickAction = s_2(onAttachmentClick, attachment, factories)
                        composer.updateRememberedValue(clickAction)
                    }
                    val clickCallback = clickAction as () -> Unit
                    composer.endReplaceGroup()
                    // Passing changed as 0 leaves every comparison to attachmentItem itself.
                    attachmentItem(
                        attachment,
                        itemModifier.combinedClickable(interactionSource, null, onLongClick = defaultCallback, onClick = clickCallback),
                        composer,
                        0
                    )
                }
                composer.endReplaceGroup()
                // Closes the node opened before the loop. Every item above becomes a child of it.
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { restartComposer: Composer, _: Int -> attachmentList(attachmentState, modifier, onAttachmentClick, restartComposer, changed or 1) }
            }
        }

        // Draws one attachment inside a container styled from two theme composition locals, with
        // an inner content lambda built from the attachment. It skips only when attachment and
        // modifier both compared equal (2 + 16 = 18), bit 0 is clear and the composer is skipping.
        @JvmStatic
        fun attachmentItem(attachment: Attachment, modifier: Modifier, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1581924920)
            val dirty = (if (composer.changed(attachment)) 4 else 2) or changed or (if (composer.changed(modifier)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val color = (composer.consume(t80.f_2.a) as t80.x_2).g
                // (dirty shr 3) and 0xe moves modifier's bits into the first slot, where modifier
                // is passed. Example: a changed modifier's 32 becomes 4.
                j6_2.a(
                    modifier, (composer.consume(t80.f_2.d) as t80.b0_2).e, color, 0L, 0.0f, 0.0f, null,
                    x1.d_2.d(1256238861, composer, z_2(attachment)), composer,
                    ((dirty shr 3) and 0xe) or 0xc00000, 120
                )
            }
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { restartComposer: Composer, _: Int -> attachmentItem(attachment, modifier, restartComposer, changed or 1) }
            }
        }

        // Follows the takePhotoOption pattern, using the file-picker icon and the files string as
        // both description and label.
        @JvmStatic
        fun filesOption(onClick: () -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(1358336316)
            val dirty = (if (composer.changedInstance(onClick)) 4 else 2) or changed
            if ((dirty and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                pickerOptionButton(
                    onClick, dd.k_2.o(R.drawable.stream_compose_ic_file_picker, 0, composer),
                    dd.o_2.q(R.string.stream_compose_files_option, composer),
                    dd.o_2.q(R.string.stream_compose_files_option, composer), 0L, composer, dirty and 0xe
                )
            }
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { restartComposer: Composer, _: Int -> filesOption(onClick, restartComposer, changed or 1) }
            }
        }

        // Wraps content in a theme whose colours are a copy of LocalColors with primary, secondary
        // and onPrimary replaced. The replacements come from packed Long values, and toULong keeps
        // their bit pattern.
        @JvmStatic
        fun materialTheme(content: ComposableLambda, composer: Composer, changed: Int) {
            composer.startRestartGroup(1708450543)
            // composer.inserting receives bit 0 and whether the argument bits differ from 2. The theme
            // body runs only when this returns true.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                e1.v0_2.g(
                    composer.consume(LocalColors).copy(
                        primary = Color(f20.a_2.a.toULong()), secondary = Color(f20.a_2.a(composer).toULong()),
                        onPrimary = Color(f20.a_2.l(composer).toULong())
                    ),
                    f20.d_2.e(composer), null, content, composer, 3072, 4
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { restartComposer: Composer, _: Int -> materialTheme(content, restartComposer, changed or 1) }
            }
        }

        // Wraps content in the dark or the light palette. On a call with bit 0 of changed clear,
        // darkTheme is replaced by the system setting. Example: uiMode UI_MODE_NIGHT_YES or
        // UI_MODE_TYPE_NORMAL, masked with UI_MODE_NIGHT_MASK, leaves UI_MODE_NIGHT_YES, so the
        // dark palette is chosen.
        @JvmStatic
        fun appTheme(changed: Int, composer: Composer, content: ComposableLambda, darkTheme: Boolean) {
            var isDark = darkTheme
            composer.startRestartGroup(251685419)
            val dirty = changed or 2
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                composer.startDefaults()
                // When bit 0 is set and composer.defaultsInvalid is false, the stored values are kept by
                // skipping. Otherwise isDark is taken from the system's night mode.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                } else {
                    isDark = (composer.consume(LocalConfiguration).uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                }
                composer.endDefaults()
                // isDark selects one of the two palettes. The other arguments are the same on
                // every call.
                e1.v0_2.g(if (isDark) f20.a_2.n0 else f20.a_2.m0, f20.d_2.a, f20.b_2.a, content, composer, 3504, 0)
            } else {
                composer.skipToGroupEnd()
            }
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                // The restart block passes isDark, so a rerun that keeps its defaults reuses the
                // palette already chosen.
                scope.updateScope { restartComposer: Composer, _: Int -> appTheme(changed or 1, restartComposer, content, isDark) }
            }
        }

        // Follows the takePhotoOption pattern, using the image-picker icon and the images string
        // as both description and label.
        @JvmStatic
        fun imagesOption(onClick: () -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1310652433)
            val dirty = (if (composer.changedInstance(onClick)) 4 else 2) or changed
            if ((dirty and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                pickerOptionButton(
                    onClick, dd.k_2.o(R.drawable.stream_compose_ic_image_picker, 0, composer),
                    dd.o_2.q(R.string.stream_compose_images_option, composer),
                    dd.o_2.q(R.string.stream_compose_images_option, composer), 0L, composer, dirty and 0xe
                )
            }
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { restartComposer: Composer, _: Int -> imagesOption(onClick, restartComposer, changed or 1) }
            }
        }

        // Passes a value taken from option, together with modifier, on to the call below. (dirty
        // shl 3) and 0x380 moves modifier's bits from the second slot to the third, where modifier
        // sits in that call. Example: a changed modifier's 32 becomes 256.
        @JvmStatic
        fun optionIcon(option: m70.a_2, modifier: Modifier, composer: Composer, changed: Int) {
            composer.startRestartGroup(298564266)
            // When the caller's bits for option are zero, option is compared here by instance.
            // Otherwise the caller's verdict is kept. modifier follows the same rule at 0x30.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(option)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                d0.o_2.c(option.a, null, modifier, null, null, 0.0f, null, composer, ((dirty shl 3) and 0x380) or 0x30, 120)
            }
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { restartComposer: Composer, _: Int -> optionIcon(option, modifier, restartComposer, changed or 1) }
            }
        }

        // Hosts the order screen. It remembers a MutableState that starts at null, obtains a list
        // state, and builds an effect handler that reacts to the effect flow with the navigation
        // and value callbacks. It also builds a load handler tied to uiState.error. Finally it
        // passes uiState.type.title, screenState, onNavigateBack and a content lambda built from
        // uiState, contentHandler, onIntent, listState and the MutableState.
        @JvmStatic
        fun contentScreen(
            uiState: OrderUiState,
            effect: Flow<*>,
            onIntent: (Any?) -> Unit,
            onNavigateBack: () -> Unit,
            firstHandler: () -> Unit,
            secondHandler: () -> Unit,
            thirdHandler: () -> Unit,
            valueHandler: (Any?) -> Unit,
            contentHandler: () -> Unit,
            fourthHandler: () -> Unit,
            fifthHandler: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1440002400)
            val dirty = changed or (if (composer.changed(uiState)) 4 else 2) or (if (composer.changedInstance(effect)) 32 else 16) or
                (if (composer.changedInstance(onIntent)) 256 else 128) or (if (composer.changedInstance(onNavigateBack)) 2048 else 1024) or
                (if (composer.changedInstance(firstHandler)) 16384 else 8192) or (if (composer.changedInstance(secondHandler)) 131072 else 65536) or
                (if (composer.changedInstance(thirdHandler)) 1048576 else 524288) or (if (composer.changedInstance(valueHandler)) 8388608 else 4194304) or
                (if (composer.changedInstance(contentHandler)) 67108864 else 33554432) or
                (if (composer.changedInstance(fourthHandler)) 536870912 else 268435456)
            // Ten parameters fill dirty, three bits each above bit 0 (bits 1-30). fifthHandler,
            // the eleventh, therefore gets its own word, dirty1.
            val dirty1 = if (composer.changedInstance(fifthHandler)) 4 else 2
            // 306783378 (0x12492492) has 2 in each of the ten slots. The first argument is true
            // when any slot differs from that value or fifthHandler's slot is not 2.
            if (composer.shouldExecute((dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2, dirty and 1)) {
                val screenState = rw.g_2.m(composer)
                var remembered = composer.rememberedValue()
                val empty = Composer.Empty
                // The MutableState is created once, holding null, and is kept for as long as this
                // call site stays in the composition.
                if (remembered == empty) {
                    remembered = p1.h_2.z(null)
                    composer.updateRememberedValue(remembered)
                }
                val mutableState = remembered as MutableState<Any?>
                val listState = l0.a0_2.a(composer)
                // Effect, listState and each callback handed to the handler below take part in
                // this test. A new instance of any of them therefore rebuilds the handler.
                val invalidEffect = composer.changedInstance(effect) or ((dirty and 0x1c00) == 2048) or ((dirty and 0x380000) == 1048576) or
                    ((dirty and 0x1c00000) == 8388608) or ((dirty and 0xe000000) == 67108864) or composer.changed(listState) or
                    ((dirty1 and 0xe) == 4) or ((dirty and 0x70000000) == 536870912) or ((dirty and 0xe000) == 16384) or
                    ((dirty and 0x70000) == 131072)
                var effectHandler = composer.rememberedValue()
                if (invalidEffect || effectHandler == empty) {
                    // ui.order.OrderEffectHandler is this effect (R8's u00.v_2) with one callback more, onTimeout,
                    // which its collector never calls: it gets a no-op.
                    effectHandler = ui.order.OrderEffectHandler(
                        effect as Flow<event.OrderEvent>, onNavigateBack, thirdHandler, valueHandler, contentHandler, listState, fifthHandler,
                        fourthHandler, firstHandler, secondHandler, {}, mutableState
                    )
                    composer.updateRememberedValue(effectHandler)
                }
                p1.h_2.h(effect, effectHandler as Function2<*, *, *>, composer)
                val stateKey = uiState.error
                // The load handler is rebuilt when uiState compared different (its slot reads 4)
                // or when screenState is a new instance.
                val invalidState = ((dirty and 0xe) == 4) or composer.changedInstance(screenState)
                var stateHandler = composer.rememberedValue()
                if (invalidState || stateHandler == empty) {
                    stateHandler = ui.order.OrderLoadEffect(uiState, screenState, null, 1)
                    composer.updateRememberedValue(stateHandler)
                }
                // Keyed on uiState.error, this restarts only when that field changes, not on every new
                // uiState.
                p1.h_2.h(stateKey, stateHandler as Function2<*, *, *>, composer)
                // (dirty shl 3) and 0xe000 moves onNavigateBack's bits 10-12 up to 13-15. That is
                // the fifth slot, where onNavigateBack is passed in this call.
                rw.g_2.l(
                    uiState.type.title, screenState, null, null, onNavigateBack,
                    x1.d_2.d(1263966597, composer, ui.order.OrderStateContent(uiState, contentHandler, onIntent, listState, mutableState)),
                    composer, ((dirty shl 3) and 0xe000) or 0x30000, 12
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { restartComposer: Composer, _: Int -> contentScreen(
                    uiState, effect, onIntent, onNavigateBack, firstHandler, secondHandler, thirdHandler,
                    valueHandler, contentHandler, fourthHandler, fifthHandler, restartComposer, changed or 1
                ) }
            }
        }

        @JvmStatic
        fun pollOption(onClick: () -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(-303802152)
            val dirty = (if (composer.changedInstance(onClick)) 4 else 2) or changed
            if ((dirty and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                pickerOptionButton(
                    onClick, dd.k_2.o(R.drawable.stream_compose_ic_poll, 0, composer),
                    dd.o_2.q(R.string.stream_compose_poll_option, composer),
                    dd.o_2.q(R.string.stream_compose_poll_option, composer), 0L, composer, dirty and 0xe
                )
            }
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { restartComposer: Composer, _: Int -> pollOption(onClick, restartComposer, changed or 1) }
            }
        }

        // Skips when the composer is skipping, tab and state compare equal, and items is the same
        // instance (items uses changedInstance). In that case the masked flags read 2 + 16 + 128 =
        // 146 with bit 0 clear.
        @JvmStatic
        fun pickerTab(tab: n80.m, items: List<*>, state: n80.a0_2, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1841519182)
            if ((((if (composer.changed(tab)) 4 else 2) or changed or (if (composer.changedInstance(items)) 32 else 16) or
                    (if (composer.changed(state)) 256 else 128)) and 0x93) == 146 && composer.skipping
            ) {
                composer.skipToGroupEnd()
            } else {
                val properties = e4.w_2(3)
                c5_2.a(state.e, properties, x1.d_2.d(1273276027, composer, d80.k_2(tab, state, items, 6)), composer, 432, 0)
            }
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { restartComposer: Composer, _: Int -> pickerTab(tab, items, state, restartComposer, changed or 1) }
            }
        }

        // Emits a layout node that fills the width, uses vertical centring and Arrangement.Start,
        // and holds three children. The children are a 12dp-sized element, an 8dp-sized element,
        // and the progress text in the theme's text style and colour.
        @JvmStatic
        fun uploadProgress(uploadedBytes: Long, totalBytes: Long, composer: Composer, changed: Int) {
            composer.startRestartGroup(-267164129)
            // The Long arguments are compared by value through composer.changed. uploadedBytes uses bits
            // 1-2 and totalBytes uses 16/32.
            val dirty = (if ((changed and 6) == 0) changed or (if (composer.changed(uploadedBytes)) 4 else 2) else changed) or
                (if (composer.changed(totalBytes)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val base = Modifier
                val modifier = base.fillMaxWidth(1.0f)
                val alignment: Alignment.Vertical = Alignment.CenterVertically
                val measurePolicy: MeasurePolicy = c2_2.a(Arrangement.Start, alignment, composer, 48)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                // The node's setup follows the same order as in attachmentList: create or reuse,
                // measure policy, locals, key hash, then modifier.
                val materialized = composer.materialize(modifier)
                val nodeConstructor = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                p1.h_2.G(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                p1.h_2.G(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    mk_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                p1.h_2.G(materialized, ComposeUiNode.SetModifier, composer)
                se.p_2.e(6, 0, base.size(12f.dp), composer)
                j0.g_2.g(base.size(8f.dp), composer)
                // Both counts pass through the same conversion before filling the string's two
                // arguments, with uploadedBytes first.
                val text = dd.o_2.r(
                    R.string.stream_compose_upload_progress,
                    arrayOf<Any?>(a.a_2.p(uploadedBytes), a.a_2.p(totalBytes)),
                    composer
                )
                val style: androidx.compose.ui.text.TextStyle = (composer.consume(t80.f_2.c) as t80.c0_2).g
                o7_2.b(
                    text, null, (composer.consume(t80.f_2.a) as t80.x_2).c, 0L, null, 0L, null, 0L, 0, false, 0, 0, style,
                    composer, 0, 0, 65530
                )
                composer.endNode()
            }
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { restartComposer: Composer, _: Int -> uploadProgress(uploadedBytes, totalBytes, restartComposer, changed or 1) }
            }
        }

        // Draws one picker option: a centred stack with 8dp padding holding a circular card, then
        // an 8dp-high element, then the label text with 4dp top padding. The card's content is
        // built from onClick, icon, contentDescription and iconTint. tint is replaced by a theme
        // colour unless the call keeps its defaults.
        @JvmStatic
        fun pickerOptionButton(
            onClick: () -> Unit,
            icon: Painter,
            contentDescription: String,
            text: String,
            tint: Long,
            composer: Composer,
            changed: Int
        ) {
            var iconTint = tint
            composer.startRestartGroup(-573613993)
            val dirty = changed or (if (composer.changedInstance(onClick)) 4 else 2) or (if (composer.changedInstance(icon)) 32 else 16) or
                (if (composer.changed(contentDescription)) 256 else 128) or (if (composer.changed(text)) 2048 else 1024) or 0x2000
            // or 0x2000 marks tint's slot (bits 13-15) as unchanged, so the test covers only
            // onClick, icon, contentDescription and text. All five slots at "same" give 2 + 16 +
            // 128 + 1024 + 8192 = 9362.
            if ((dirty and 0x2493) == 9362 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                val finalDirty: Int
                // With bit 0 of changed set and defaults still valid, the tint from the earlier
                // run is kept. Otherwise iconTint is read from the theme. Both branches clear
                // tint's slot (0xe000) from the flags.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    finalDirty = dirty and 0xe000.inv()
                } else {
                    iconTint = (composer.consume(t80.f_2.a) as t80.x_2).k
                    finalDirty = dirty and 0xe000.inv()
                }
                composer.endDefaults()
                val horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
                val arrangement: androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical = Arrangement.Center
                val spacing = 8f
                val base = Modifier
                val modifier = base.padding(spacing.dp)
                val measurePolicy = j0.y_2.a(arrangement, horizontalAlignment, composer, 54)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val nodeConstructor = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                p1.h_2.G(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                p1.h_2.G(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    mk_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                p1.h_2.G(materialized, ComposeUiNode.SetModifier, composer)
                val shape: RoundedCornerShape = CircleShape
                val smallSpacing = 4f
                val cardElevation = l1.o_2.t(62, smallSpacing)
                val colorsLocal = t80.f_2.a
                val cardColors = l1.o_2.s((composer.consume(colorsLocal) as t80.x_2).h, composer, 0)
                // size(72dp) comes before padding(12dp), so the outer box is fixed at 72dp and 72
                // - 2 × 12 = 48dp is left within the padding.
                l1.o_2.c(
                    h2.g_2.b(base, shape).size(72f.dp).padding(12f.dp), shape, cardColors, cardElevation, null,
                    x1.d_2.d(769575791, composer, n80.p_2(onClick, icon, contentDescription, iconTint)), composer,
                    196608, 16
                )
                j0.g_2.g(base.height(spacing.dp), composer)
                val style: androidx.compose.ui.text.TextStyle = (composer.consume(t80.f_2.c) as t80.c0_2).g
                val textColor = (composer.consume(colorsLocal) as t80.x_2).c
                // (finalDirty shr 9) and 0xe moves text's bits 10-12 into the first slot, where
                // text is passed. Example: a changed text's 2048 becomes 4.
                o7_2.b(
                    text, base.padding(0.0f.dp, smallSpacing.dp, 0.0f.dp, 0.0f.dp), textColor, 0L, null, 0L, null, 0L, 0,
                    false, 0, 0, style, composer, ((finalDirty shr 9) and 0xe) or 0x30, 0, 65528
                )
                composer.endNode()
            }
            val scope: ScopeUpdateScope? = composer.endRestartGroup()
            if (scope != null) {
                // The restart block passes iconTint, the value chosen above, rather than the tint
                // originally passed in.
                scope.updateScope { restartComposer: Composer, _: Int -> pickerOptionButton(onClick, icon, contentDescription, text, iconTint, restartComposer, changed or 1) }
            }
        }

        @JvmStatic
        fun asTypeProjection(type: KotlinType): TypeProjection {
            return TypeProjectionImpl(type)
        }

        // Calls the callable once, on the caller's thread, and returns its result as a Scheduler.
        // A non-Scheduler result fails the cast, and that ClassCastException is caught like any
        // other failure.
        @JvmStatic
        fun callRequireNonNull(callable: Callable<*>): Scheduler {
            try {
                val result = callable.call()
                // A null result is rejected with this message. Every failure, including that one,
                // leaves through ExceptionHelper.wrapOrThrow.
                java.util.Objects.requireNonNull(result, "Scheduler Callable result can't be null")
                return result as Scheduler
            } catch (e: Throwable) {
                throw ExceptionHelper.wrapOrThrow(e)
            }
        }

        // Builds TextFieldColors for an outlined field from the current content colour and alpha,
        // LocalColors and colour resources. Every colour is carried as a packed Long and passed by
        // position to TextFieldColorsBridge.k1_2.
        @JvmStatic
        fun outlinedTextFieldColors(composer: Composer): TextFieldColors {
            // Colours are packed Longs: the alpha copy and the luminance of one.
            fun alpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
            fun luminance(color: Long): Float = Color(color.toULong()).luminance()
            // The indicator and label colours start from colour resources. The overrides below are
            // guarded by bits of the constant 0x1e7f9f, and bits 0x20, 0x40, 0x8000 and 0x10000
            // are all clear in it (0x1e7f9f and 0x20 is 0). The resource values therefore reach
            // the result.
            var focusedIndicatorColor = dd.h_2.d(R.color.divider_outlined_border, composer)
            var unfocusedIndicatorColor = dd.h_2.d(R.color.divider_outlined_border, composer)
            var unfocusedLabelColor = dd.h_2.d(R.color.text_secondary, composer)
            var focusedLabelColor = dd.h_2.d(R.color.text_secondary, composer)
            val contentColorLocal = LocalContentColor
            val contentColor = composer.consume(contentColorLocal).value.toLong()
            // The text color is the current content color with the current content alpha.
            val textColor = alpha(composer.consume(LocalContentAlpha), contentColor)
            val textContentColor = composer.consume(contentColorLocal).value.toLong()
            val colorsLocal = LocalColors
            if (composer.consume(colorsLocal).isLight) {
                luminance(textContentColor)
            } else {
                luminance(textContentColor)
            }
            // copy sets the alpha instead of scaling it. Example: a text colour at alpha 0.87
            // gives a disabled colour at 0.38, not 0.87 × 0.38.
            val disabledTextColor = alpha(0.38f, textColor)
            val backgroundColor = Color.Transparent.value.toLong()
            // The cursor uses the theme's primary colour, and the error cursor uses the theme's
            // error colour.
            val cursorColor = composer.consume(colorsLocal).primary.value.toLong()
            val errorCursorColor = composer.consume(colorsLocal).error.value.toLong()
            if ((0x1e7f9f and 0x20) != 0) {
                val primaryColor = composer.consume(colorsLocal).primary.value.toLong()
                val luminanceColor = composer.consume(contentColorLocal).value.toLong()
                focusedIndicatorColor = alpha(
                    if (if (composer.consume(colorsLocal).isLight) luminance(luminanceColor) > 0.5 else luminance(luminanceColor) < 0.5) 1.0f else 0.87f,
                    primaryColor
                )
            }
            if ((0x1e7f9f and 0x40) != 0) {
                val onSurfaceColor = composer.consume(colorsLocal).onSurface.value.toLong()
                val luminanceColor = composer.consume(contentColorLocal).value.toLong()
                if (composer.consume(colorsLocal).isLight) {
                    luminance(luminanceColor)
                } else {
                    luminance(luminanceColor)
                }
                unfocusedIndicatorColor = alpha(0.38f, onSurfaceColor)
            }
            val indicatorContentColor = composer.consume(contentColorLocal).value.toLong()
            if (composer.consume(colorsLocal).isLight) {
                luminance(indicatorContentColor)
            } else {
                luminance(indicatorContentColor)
            }
            // The disabled indicator is the resource border colour at alpha 0.38, because
            // unfocusedIndicatorColor keeps its resource value.
            val disabledIndicatorColor = alpha(0.38f, unfocusedIndicatorColor)
            val errorIndicatorColor = composer.consume(colorsLocal).error.value.toLong()
            // Leading and trailing icons use the onSurface color at 0.54 alpha.
            val leadingIconColor = alpha(0.54f, composer.consume(colorsLocal).onSurface.value.toLong())
            val leadingContentColor = composer.consume(contentColorLocal).value.toLong()
            if (composer.consume(colorsLocal).isLight) {
                luminance(leadingContentColor)
            } else {
                luminance(leadingContentColor)
            }
            // The disabled leading and trailing icons reuse the 0.54 icon colours, reset to alpha
            // 0.38.
            val disabledLeadingIconColor = alpha(0.38f, leadingIconColor)
            val trailingIconColor = alpha(0.54f, composer.consume(colorsLocal).onSurface.value.toLong())
            val trailingContentColor = composer.consume(contentColorLocal).value.toLong()
            if (composer.consume(colorsLocal).isLight) {
                luminance(trailingContentColor)
            } else {
                luminance(trailingContentColor)
            }
            val disabledTrailingIconColor = alpha(0.38f, trailingIconColor)
            val errorTrailingIconColor = composer.consume(colorsLocal).error.value.toLong()
            if ((0x1e7f9f and 0x8000) != 0) {
                val primaryColor = composer.consume(colorsLocal).primary.value.toLong()
                val luminanceColor = composer.consume(contentColorLocal).value.toLong()
                focusedLabelColor = alpha(
                    if (if (composer.consume(colorsLocal).isLight) luminance(luminanceColor) > 0.5 else luminance(luminanceColor) < 0.5) 1.0f else 0.87f,
                    primaryColor
                )
            }
            if ((0x1e7f9f and 0x10000) != 0) {
                val onSurfaceColor = composer.consume(colorsLocal).onSurface.value.toLong()
                val luminanceColor = composer.consume(contentColorLocal).value.toLong()
                unfocusedLabelColor = alpha(
                    if (if (composer.consume(colorsLocal).isLight) luminance(luminanceColor) > 0.5 else luminance(luminanceColor) < 0.5) 0.74f else 0.6f,
                    onSurfaceColor
                )
            }
            val labelContentColor = composer.consume(contentColorLocal).value.toLong()
            if (composer.consume(colorsLocal).isLight) {
                luminance(labelContentColor)
            } else {
                luminance(labelContentColor)
            }
            // The disabled label is the secondary text resource colour at alpha 0.38.
            val disabledLabelColor = alpha(0.38f, unfocusedLabelColor)
            val errorLabelColor = composer.consume(colorsLocal).error.value.toLong()
            val onSurfaceColor = composer.consume(colorsLocal).onSurface.value.toLong()
            val placeholderContentColor = composer.consume(contentColorLocal).value.toLong()
            // The placeholder alpha is 0.74 when the luminance of the content color is on the side
            // of 0.5 that isLight selects, and 0.6 otherwise.
            val placeholderColor = alpha(
                if (if (composer.consume(colorsLocal).isLight) luminance(placeholderContentColor) > 0.5 else luminance(placeholderContentColor) < 0.5) 0.74f else 0.6f,
                onSurfaceColor
            )
            val disabledPlaceholderContentColor = composer.consume(contentColorLocal).value.toLong()
            if (composer.consume(colorsLocal).isLight) {
                luminance(disabledPlaceholderContentColor)
            } else {
                luminance(disabledPlaceholderContentColor)
            }
            // The disabled placeholder keeps the onSurface base of the placeholder and sets its
            // alpha to 0.38.
            val disabledPlaceholderColor = alpha(0.38f, placeholderColor)
            return TextFieldColorsBridge.k1_2(
                textColor, disabledTextColor, cursorColor, errorCursorColor, focusedIndicatorColor,
                unfocusedIndicatorColor, errorIndicatorColor, disabledIndicatorColor, leadingIconColor,
                disabledLeadingIconColor, leadingIconColor, trailingIconColor, disabledTrailingIconColor,
                errorTrailingIconColor, backgroundColor, focusedLabelColor, unfocusedLabelColor, disabledLabelColor,
                errorLabelColor, placeholderColor, disabledPlaceholderColor, composer
            )
        }

        // Reports whether constructor occurs in type, either as type's own constructor or,
        // searched depth first, inside its type arguments. The first match ends the search with
        // true. Example: looking for T in Comparable<List<T>> checks Comparable, then List<T>,
        // then T, which matches.
        @JvmStatic
        fun containsTypeConstructor(type: KotlinType, constructor: TypeConstructor, visited: Set<*>?): Boolean {
            if (type.constructor != constructor) {
                val classifier = type.constructor.declarationDescriptor
                val descriptor = if (classifier is ClassifierDescriptorWithTypeParameters) classifier else null
                val parameters = if (descriptor != null) descriptor.declaredTypeParameters else null
                val indexedArguments = type.arguments.withIndex()
                // The emptiness test only short-circuits for a Collection. Either way, a type
                // without arguments ends with false.
                if ((indexedArguments as Any) !is Collection<*> || !(indexedArguments as Collection<*>).isEmpty()) {
                    val iterator = indexedArguments.iterator()
                    var found: Boolean
                    do {
                        if (!iterator.hasNext()) {
                            return false
                        }
                        val entry = iterator.next()
                        val index = entry.index
                        val argument = entry.value
                        // parameters is null when the classifier has no declared parameter list,
                        // and getOrNull gives null past the list's end. Such arguments are never
                        // excluded through visited.
                        val parameter = if (parameters != null) parameters.getOrNull(index) else null
                        // An argument is not descended into when its parameter is in visited, or
                        // when it is a star projection. The visited set is what stops endless recursion
                        // through self-referencing bounds.
                        found = if (parameter != null && visited != null && visited.contains(parameter) || argument.isStarProjection) {
                            false
                        } else {
                            val argumentType: KotlinType = argument.type
                            // The recursion passes the same visited set down unchanged, so an
                            // exclusion applies at every depth.
                            containsTypeConstructor(argumentType, constructor, visited)
                        }
                    } while (!found)
                    // The loop exits only when an argument matched, so reaching this line means a
                    // match was found.
                    return true
                }
                return false
            }
            return true
        }

        // A projection kind equal to the parameter's declared variance is redundant and is stored
        // as INVARIANT. Example: for a parameter declared out T, OUT_VARIANCE becomes INVARIANT
        // while IN_VARIANCE is kept. With no parameter, the kind is kept as given.
        @JvmStatic
        fun createProjection(type: KotlinType, projectionKind: Variance, typeParameter: TypeParameterDescriptor?): TypeProjection {
            return TypeProjectionImpl(
                if ((if (typeParameter != null) typeParameter.variance else null) == projectionKind) Variance.INVARIANT else projectionKind,
                type
            )
        }

        // Computes a grown capacity. Example: old 10 and min 11 give 10 + 5 + 1 = 16. Old 10 and
        // min 40 first give 16, which is too small, so highestOneBit(39) = 32 is shifted to 64. A
        // negative minCapacity is rejected with IllegalArgumentException.
        @JvmStatic
        fun expandedCapacity(oldCapacity: Int, minCapacity: Int): Int {
            if (minCapacity < 0) {
                throw IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements")
            }
            // No growth is needed, so oldCapacity is returned unchanged, however much larger than
            // minCapacity it is.
            if (minCapacity <= oldCapacity) {
                return oldCapacity
            }
            var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
            if (newCapacity < minCapacity) {
                // Rounds up to a power of two that is at least minCapacity. For minCapacity above
                // 2^30, the shift gives Int.MIN_VALUE, which the check below turns into
                // Int.MAX_VALUE.
                newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
            }
            // A negative value means the growth overflowed.
            return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
        }

        // Collects into result the type parameters that type refers to, in first-seen order
        // because result is a LinkedHashSet. A type parameter other than baseType is added and not
        // descended into. baseType's own parameter is expanded through its upper bounds, and any
        // other type is searched through its arguments. Example: with baseType T and T : Map<K,
        // List<V>>, the walk adds K, then V.
        @JvmStatic
        fun extractTypeParametersFromUpperBounds(
            type: KotlinType,
            baseType: SimpleType,
            result: LinkedHashSet<Any?>,
            visited: Set<*>?
        ) {
            val classifier = type.constructor.declarationDescriptor
            if (classifier is TypeParameterDescriptor) {
                if (type.constructor != baseType.constructor) {
                    result.add(classifier)
                    return
                }
                // Each upper bound of baseType's parameter is searched with the same baseType and
                // result, so parameters found in every bound land in the one set.
                for (bound in classifier.upperBounds as List<KotlinType>) {
                    extractTypeParametersFromUpperBounds(bound, baseType, result, visited)
                }
            } else {
                val argumentClassifier = type.constructor.declarationDescriptor
                val descriptor = if (argumentClassifier is ClassifierDescriptorWithTypeParameters) argumentClassifier else null
                val parameters = if (descriptor != null) descriptor.declaredTypeParameters else null
                val iterator = type.arguments.iterator()
                var index = 0
                while (iterator.hasNext()) {
                    val nextIndex = index + 1
                    val argument = iterator.next()
                    val parameter = if (parameters != null) parameters.getOrNull(index) else null
                    // An argument is skipped if its parameter is in visited, if it is a star
                    // projection, if result already holds its classifier, or if it is
                    // baseType itself. The visited check and the baseType check keep the recursion
                    // finite on cyclic bounds.
                    if ((parameter == null || visited == null || !visited.contains(parameter)) && !argument.isStarProjection
                        && !result.contains(argument.type.constructor.declarationDescriptor) && argument.type.constructor != baseType.constructor
                    ) {
                        val argumentType: KotlinType = argument.type
                        extractTypeParametersFromUpperBounds(argumentType, baseType, result, visited)
                    }
                    // index advances for every argument, whether skipped or not, so each argument
                    // stays matched to its parameter by position.
                    index = nextIndex
                }
            }
        }
    }
}
