/*
 * Renders one of eight composable bodies chosen by an integer case, using five captured values
 * whose meaning and type depend on that case. Each secondary constructor fixes or passes through
 * the case index and maps its parameters onto the capture fields. invoke casts the first argument
 * to the composer and branches on the case. Six branches forward every capture to a single
 * composable function. Cases 1, 4 and 7 also read the second argument as change flags and build
 * their layout nodes inline with the composer.
 */
package ui.listing.compose

import p1.*
import buttons.Buttons
import callbacks.SelectionCallbackLambda
import com.oblera.scm.evrezo.ui.listing.model.ListingUiState
import filterui.FilterOptionItems
import filterui.OptionSelectedLambda
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import itemlist.ItemLists
import java.util.ArrayList
import listingfilter.ConditionOption
import listingfilter.SortOption
import listingscreen.ListingListLambda
import listingscreen.ListingStateLambda
import listingsingletons.ListingSingletons
import mapselection.MapSelections
import modifierlambdas.SemanticsLambda
import optionlist.OptionLists
import p1.h_2
import p1.i1_2
import p1.m
import p1.q_2
import p1.u0_2
import statelambdas.StateUpdateLambda

/**
 * Composable lambda shared by several call sites; [caseIndex] selects the body
 * and decides how the captured values are read.
 */
public class ComposeContentLambda private constructor(
    @JvmField public val caseIndex: Int,
    @JvmField public val captureB: Any?,
    @JvmField public val captureC: Any?,
    @JvmField public val captureD: Any?,
    @JvmField public val captureE: Any?,
    @JvmField public val captureF: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes the case at 2 and puts parameters into fields in a different order than they are
     * written. The first parameter (a modifier) becomes captureD and the third (a string) becomes
     * captureB, so callers must follow this order, not the field order.
     */
    public constructor(
        captureD: d2.s_2?,
        captureC: List<*>?,
        captureB: String?,
        captureE: Function1<*, *>?,
        captureF: Function1<*, *>?,
        flags: Int,
    ) : this(2, captureB, captureC, captureD, captureE, captureF)

    /**
     * Generic form: every capture stays untyped and the caller supplies caseIndex as the last
     * argument, which moves to the first primary-constructor slot.
     */
    public constructor(
        captureB: Any?,
        captureC: Any?,
        captureD: Any?,
        captureE: Any?,
        captureF: Any?,
        flags: Int,
        caseIndex: Int,
    ) : this(caseIndex, captureB, captureC, captureD, captureE, captureF)

    /**
     * Same as the generic form, but captureD is typed, which lets call sites pick this overload.
     * The case index is again the last parameter.
     */
    public constructor(
        captureB: Any?,
        captureC: Any?,
        captureD: wc0.e_2?,
        captureE: Any?,
        captureF: Any?,
        caseIndex: Int,
    ) : this(caseIndex, captureB, captureC, captureD, captureE, captureF)

    /**
     * Fixes the case at 6, which reads captureC as the item list and captureB, captureD and
     * captureF as callbacks. Parameter order differs from field order here too.
     */
    public constructor(
        captureC: List<*>?,
        captureB: Function1<*, *>?,
        captureD: Function1<*, *>?,
        captureE: d2.s_2?,
        captureF: Function3<*, *, *, *>?,
        flags: Int,
    ) : this(6, captureB, captureC, captureD, captureE, captureF)

    /**
     * Fixes the case at 5. The two maps go to captureD and captureE, and the string goes to
     * captureB, matching how case 5 unpacks them.
     */
    public constructor(
        captureD: Map<*, *>?,
        captureE: Map<*, *>?,
        captureC: List<*>?,
        captureB: String?,
        captureF: Function1<*, *>?,
        flags: Int,
    ) : this(5, captureB, captureC, captureD, captureE, captureF)

    /**
     * Every branch reads its captures with unchecked casts. A capture of the wrong type throws
     * ClassCastException when the branch runs, not when the object is built.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Marker for a slot that holds no remembered value yet
        val empty = m.a
        // A first argument that is not a q_2 fails here before any branch runs, whatever the case.
        val composer: q_2 = p0 as q_2
        when (caseIndex) {
            // Forwards the five captures unchanged, plus h_2.J(1) as the final flags argument. The
            // second invoke argument is ignored.
            0 -> {
                val s: String? = captureB as String?
                val attachments: List<*>? = captureC as List<*>?
                val reactions: List<*>? = captureD as List<*>?
                val messageActions: Set<*>? = captureE as Set<*>?
                val messageOptions: Function2<*, *, *>? = captureF as Function2<*, *, *>?
                com.bumptech.glide.d_2.e(
s,
attachments,
reactions,
messageActions,
messageOptions,
composer,
h_2.J(1),
)
            }
            // Builds a two-group option picker followed by a confirm button. location is never
            // read inside the body; it is handed to the button as its last callback.
            1 -> {
                val location: Function0<*>? = captureB as Function0<*>?
                val alertFrequency: ConditionOption? = captureC as ConditionOption?
                val advancedOptions: Function1<*, *>? = captureD as Function1<*, *>?
                val certification: SortOption? = captureE as SortOption?
                val onAlertFrequencyUpdated: Function1<*, *>? = captureF as Function1<*, *>?
                val changed: Int = p1 as Int
                // Shared by all three containers in this case as the second argument to j0.y_2.a,
                // together with mHorizontalCenter.
                val h: d2.i_2 = d2.d_2.m
                // Runs the body only when needed, otherwise skips the group
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val f: d2.p_2 = d2.p_2.b
                    // f is the base value reused for every modifier chain below. The outer
                    // container applies 16 and 8 to a chain started with 1.0f.
                    val m: d2.s_2 = j0.g_2.B(
j0.j2_2.d(f, 1.0f),
16.0f,
8.0f,
)
                    val mHorizontalCenter: j0.h_2 = j0.m.c
                    val rowMeasurePolicy: j0.z_2 = j0.y_2.a(mHorizontalCenter, h, composer, 0)
                    // The key hash, scope and materialized modifier are all read before
                    // composer.f0(). The setters at 137 to 145 then apply them in a fixed order:
                    // measure policy, local map, key hash, hash update, modifier.
                    val currentCompositeKeyHash: Int = java.lang.Long.hashCode(composer.T)
                    val currentRecomposeScope: i1_2 = composer.l()
                    val dummyModifier: d2.s_2 = d2.a_2.c(m, composer)
                    val nodeFactory: c3.f_2 = c3.g_2.b
                    composer.f0()
                    // The composer's flag chooses between creating a node with the factory and the
                    // alternative composer.p0() call. Each f0() in this file is later matched by
                    // one composer.p(true).
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy: c3.e_2 = c3.g_2.f
                    h_2.G(rowMeasurePolicy, setMeasurePolicy, composer)
                    val setLocalMap: c3.e_2 = c3.g_2.e
                    h_2.G(currentRecomposeScope, setLocalMap, composer)
                    val setKeyHash: c3.e_2 = c3.g_2.g
                    h_2.x(composer, currentCompositeKeyHash, setKeyHash)
                    val keyHashUpdate: c3.d_2 = c3.g_2.h
                    h_2.C(composer, keyHashUpdate)
                    val setModifier: c3.e_2 = c3.g_2.d
                    h_2.G(dummyModifier, setModifier, composer)
                    // The title style is looked up each time from the composer through l1.e8_2.a,
                    // so a change in that provided value restyles both headings.
                    val titleStyle: n3.q0_2 = (composer.j(l1.e8_2.a) as l1.d8_2).h
                    l1.o7_2.d(
"\u00c1llapot",
j0.g_2.C(f, 0.0f, 8.0f, 1),
0L,
0L,
null,
0L,
null,
null,
0L,
0,
false,
0,
0,
titleStyle,
composer,
54,
0,
131068,
)
                    // The options container uses a modifier built with SemanticsLambda(15). The
                    // sort container at 220 uses the same modifier.
                    val optionsModifier: d2.s_2 = k3.p_2.a(f, false, SemanticsLambda(15))
                    val optionsMeasurePolicy: j0.z_2 = j0.y_2.a(mHorizontalCenter, h, composer, 0)
                    val optionsKeyHash: Int = java.lang.Long.hashCode(composer.T)
                    val optionsLocalMap: i1_2 = composer.l()
                    val optionsMaterialized: d2.s_2 = d2.a_2.c(optionsModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    h_2.G(optionsMeasurePolicy, setMeasurePolicy, composer)
                    h_2.G(optionsLocalMap, setLocalMap, composer)
                    com.google.android.gms.internal.ads.mk_2.q(optionsKeyHash, composer, setKeyHash, composer, keyHashUpdate)
                    h_2.G(optionsMaterialized, setModifier, composer)
                    // Opens a keyed group around the loop. The matching composer.p(false) at 194
                    // closes it, so the two calls must stay paired.
                    composer.b0(-1069145737)
                    for (item in ConditionOption.entries) {
                        val label: String = item.label
                        // Selection is plain equality with the captured value. A null
                        // alertFrequency leaves every entry unselected.
                        val selected: Boolean = alertFrequency == item
                        // Both checks are joined with a non-short-circuit or, so the composer sees
                        // both calls on every pass. The click lambda is rebuilt when either
                        // reports true or the slot still holds the empty marker.
                        val invalid: Boolean = composer.f(advancedOptions) or composer.d(item.ordinal)
                        var onClick: Any? = composer.P()
                        if (invalid || onClick === empty) {
                            // The new lambda binds advancedOptions to this exact entry and is
                            // stored with m0, so the next pass reuses it while the inputs stay the
                            // same.
                            onClick = OptionSelectedLambda(advancedOptions, item, 0)
                            composer.m0(onClick)
                        }
                        FilterOptionItems.FilterOptionItem(label, selected, onClick as Function0<*>?, null, composer, 0)
                    }
                    composer.p(false)
                    // Closes the options container. The p(true) after it at 268 closes the outer
                    // container opened at 130.
                    composer.p(true)
                    // The same spacer with 16.0f is placed before and after the l1.o_2.f call to
                    // separate the two groups.
                    j0.g_2.g(j0.j2_2.e(f, 16.0f), composer)
                    l1.o_2.f(null, 0.0f, 0L, composer, 0, 7)
                    j0.g_2.g(j0.j2_2.e(f, 16.0f), composer)
                    val sortTitleStyle: n3.q0_2 = (composer.j(l1.e8_2.a) as l1.d8_2).h
                    l1.o7_2.d(
"Rendez\u00e9s",
j0.g_2.C(f, 0.0f, 8.0f, 1),
0L,
0L,
null,
0L,
null,
null,
0L,
0,
false,
0,
0,
sortTitleStyle,
composer,
54,
0,
131068,
)
                    val sortModifier: d2.s_2 = k3.p_2.a(f, false, SemanticsLambda(15))
                    // Rebuilds the same measure policy as the first group from j0.m.c and h, so
                    // both groups share the same arrangement.
                    val sortMeasurePolicy: j0.z_2 = j0.y_2.a(j0.m.c, h, composer, 0)
                    val sortKeyHash: Int = java.lang.Long.hashCode(composer.T)
                    val sortLocalMap: i1_2 = composer.l()
                    val sortMaterialized: d2.s_2 = d2.a_2.c(sortModifier, composer)
                    val sortNodeFactory: c3.f_2 = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(sortNodeFactory)
                    } else {
                        composer.p0()
                    }
                    h_2.G(sortMeasurePolicy, c3.g_2.f, composer)
                    h_2.G(sortLocalMap, c3.g_2.e, composer)
                    h_2.x(composer, sortKeyHash, c3.g_2.g)
                    h_2.C(composer, c3.g_2.h)
                    h_2.G(sortMaterialized, c3.g_2.d, composer)
                    // Uses a different group key than the first loop, so the two loops keep
                    // separate slot groups even though their bodies look alike.
                    composer.b0(-644940004)
                    for (item1 in SortOption.entries) {
                        val label1: String = item1.label
                        // certification is compared with each SortOption entry. At most one entry
                        // can match, and none match when it is null.
                        val selected1: Boolean = certification == item1
                        val invalid1: Boolean = composer.f(onAlertFrequencyUpdated) or composer.d(item1.ordinal)
                        var onClick1: Any? = composer.P()
                        if (invalid1 || onClick1 === empty) {
                            // Unlike the first loop, the sort callback comes from
                            // SelectionCallbackLambda with case 28, capturing
                            // onAlertFrequencyUpdated and the entry.
                            onClick1 = SelectionCallbackLambda(28, onAlertFrequencyUpdated, item1)
                            composer.m0(onClick1)
                        }
                        FilterOptionItems.FilterOptionItem(label1, selected1, onClick1 as Function0<*>?, null, composer, 0)
                    }
                    composer.p(false)
                    composer.p(true)
                    j0.g_2.g(j0.j2_2.e(f, 24.0f), composer)
                    // The button fills the width through the same 1.0f chain as the outer
                    // container, and it calls the captured location when clicked.
                    Buttons.PrimaryButton(
j0.j2_2.d(f, 1.0f),
"Alkalmaz",
null,
null,
0L,
0L,
null,
false,
false,
location,
composer,
54,
0,
1020,
)
                    composer.p(true)
                } else {
                    // The else branch runs only when the check at 117 is false, and then
                    // composer.V() replaces the whole body.
                    composer.V()
                }
            }
            // Reads captureD as the modifier because the case-2 constructor stored its first
            // parameter there. The call passes h_2.J(55) instead of 1.
            2 -> {
                val modifier: d2.s_2? = captureD as d2.s_2?
                val items: List<*>? = captureC as List<*>?
                val payload: String? = captureB as String?
                val onAlertFrequencyUpdated: Function1<*, *>? = captureE as Function1<*, *>?
                val shopNoteContent: Function1<*, *>? = captureF as Function1<*, *>?
                OptionLists.OptionList(
modifier,
items,
payload,
onAlertFrequencyUpdated,
shopNoteContent,
composer,
h_2.J(55),
)
            }
            3 -> {
                // This cast has a non-null target type, so a null captureB throws here. The other
                // four captures may be null.
                val activity: MediaGalleryPreviewActivity = captureB as MediaGalleryPreviewActivity
                val participants: ArrayList<*>? = captureC as ArrayList<*>?
                val screenOption: pf.n_2? = captureD as pf.n_2?
                val screens: ArrayList<*>? = captureE as ArrayList<*>?
                val eventsHandler: d2.s_2? = captureF as d2.s_2?
                activity.O(
participants,
screenOption,
screens,
eventsHandler,
composer,
h_2.J(1),
)
            }
            // The second invoke argument is read as change flags, and the same two-part check as
            // case 1 guards the body.
            4 -> {
                val navController: e1.h4_2? = captureB as e1.h4_2?
                val uiState: ListingUiState? = captureC as ListingUiState?
                val loadAdminMessages: Function1<*, *>? = captureD as Function1<*, *>?
                val handleBackPressedDispatcher: u0_2? = captureE as u0_2?
                val currentOrganizationViewProfileBackground: l0.y_2? = captureF as l0.y_2?
                val changed: Int = p1 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Both content lambdas capture the same uiState and loadAdminMessages. Each is
                    // registered under its own fixed key, so they stay distinct across
                    // recompositions.
                    val fabContent: x1.c_2 = x1.d_2.d(
-647745618,
composer,
ListingStateLambda(uiState, loadAdminMessages, handleBackPressedDispatcher, 27),
)
                    val bodyContent: x1.c_2 = x1.d_2.d(
-1799761032,
composer,
ListingListLambda(uiState, currentOrganizationViewProfileBackground, loadAdminMessages, 3),
)
                    // navController is the second argument, ListingSingletons.snackbarHost the
                    // fifth, the first content lambda the sixth and the second the sixteenth. The
                    // last two integers are flag masks and must match that argument layout.
                    e1.f4_2.a(null,
                    navController,
                    null,
                    null,
                    ListingSingletons.snackbarHost,
                    fabContent,
                    0,
                    false,
                    null,
                    0.0f,
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    bodyContent,
                    composer,
                    221184,
                    131021)
                } else {
                    composer.V()
                }
            }
            // Argument order for MapSelection is captureD, captureE, captureC, captureB, captureF,
            // which undoes the order used by the case-5 constructor.
            5 -> {
                val primaryMap: Map<*, *>? = captureD as Map<*, *>?
                val map: Map<*, *>? = captureE as Map<*, *>?
                val rowModel: List<*>? = captureC as List<*>?
                val searchData: String? = captureB as String?
                val listenerErrorMessage: Function1<*, *>? = captureF as Function1<*, *>?
                MapSelections.MapSelection(
primaryMap,
map,
rowModel,
searchData,
listenerErrorMessage,
composer,
h_2.J(1),
)
            }
            // Passes captureC first and captureB second to ItemList, again undoing the field order
            // set by the case-6 constructor, with h_2.J(9) as the flags.
            6 -> {
                val screen: List<*>? = captureC as List<*>?
                val onConfirmationAgreeClicked: Function1<*, *>? = captureB as Function1<*, *>?
                val user: Function1<*, *>? = captureD as Function1<*, *>?
                val showSpinner: d2.s_2? = captureE as d2.s_2?
                val manageConfigurationInteraction: Function3<*, *, *, *>? = captureF as Function3<*, *, *, *>?
                ItemLists.ItemList(
screen,
onConfirmationAgreeClicked,
user,
showSpinner,
manageConfigurationInteraction,
composer,
h_2.J(9),
)
            }
            // Wraps two captured composables inside one node whose modifier reports positioning
            // through a state callback.
            7 -> {
                val selectedConfigurationsOptionsList: d2.s_2? = captureB as d2.s_2?
                val snackbarHandler: u0_2? = captureC as u0_2?
                val summarySection: x1.c_2 = captureD as x1.c_2
                val onSpecificsVariantConfigurationSelected: z0.c_2 = captureE as z0.c_2
                val currentOrganizationViewProfileBackground: Function0<*>? = captureF as Function0<*>?
                val changed: Int = p1 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The callback is created only while the slot holds the empty marker. After
                    // that the stored StateUpdateLambda, bound to the first snackbarHandler seen,
                    // is reused.
                    var onPositioned: Any? = composer.P()
                    if (onPositioned === empty) {
                        onPositioned = StateUpdateLambda(snackbarHandler, 18)
                        composer.m0(onPositioned)
                    }
                    val positionedModifier: d2.s_2 = a3.z_2.m(selectedConfigurationsOptionsList, onPositioned as Function1<*, *>?)
                    // The measure policy comes from d2.d_2.a with true, rather than from the
                    // j0.y_2 factory used in case 1.
                    val measurePolicy: a3.r0_2 = j0.s_2.d(d2.d_2.a, true)
                    val keyHash: Int = java.lang.Long.hashCode(composer.T)
                    val localMap: i1_2 = composer.l()
                    val materializedModifier: d2.s_2 = d2.a_2.c(positionedModifier, composer)
                    val nodeFactory: c3.f_2 = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    h_2.G(measurePolicy, c3.g_2.f, composer)
                    h_2.G(localMap, c3.g_2.e, composer)
                    h_2.x(composer, keyHash, c3.g_2.g)
                    h_2.C(composer, c3.g_2.h)
                    h_2.G(materializedModifier, c3.g_2.d, composer)
                    // Both children are emitted after all five setters have run and before
                    // composer.p(true) closes the node, so they become its content.
                    summarySection.invoke(composer, 0)
                    onSpecificsVariantConfigurationSelected.b(currentOrganizationViewProfileBackground, composer, 6)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            else -> {
                // Any caseIndex outside 0 to 7, including negative values, lands here. Three
                // captures are cast to non-null types, while captureD is passed on without a cast.
                val isGrantingPermission: y20.a_2 = captureB as y20.a_2
                val navigateUp: d2.s_2 = captureC as d2.s_2
                val createListingState: v20.i_2 = captureE as v20.i_2
                val listingUiState: k2.e_2? = captureF as k2.e_2?
                val old: Int = h_2.J(1)
                p70.a0_2.f(
isGrantingPermission,
navigateUp,
captureD,
createListingState,
listingUiState,
composer,
old,
)
            }
        }
        // Every case returns Unit, so callers get no result from invoke; its output is what the
        // branches emit through the composer.
        return Unit
    }
}
