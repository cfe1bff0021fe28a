/*
 * Packs many unrelated two-argument callbacks into one Function2 and picks the body by id. The
 * cases include Compose content lambdas that take a Composer and changed flags, and savers that
 * reduce a list or grid state to index and offset. Others measure intrinsic sizes, read sheet or
 * pull-to-refresh values, or map connection states to UserState. Arguments are cast without
 * checks, so a caller must build the object with the id whose types it passes, or a
 * ClassCastException follows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package chat.user.ui

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotatedStringSaver
import androidx.compose.ui.layout.Measurable
import t80.UserItemSlots
import com.oblera.iberica.evrezo.R
import app.events.k_2
import io.getstream.chat.android.client.clientstate.UserState
import androidx.compose.foundation.lazy.LazyListState
import app.ui.compose3.o2_2
import androidx.compose.material3.SheetState
import app.ui.compose3.o7_2
import androidx.compose.material3.SheetValue
import androidx.compose.material3.ColorScheme
import androidx.compose.material.icons.filled.Clear
import app.ui.compose3.s0_2
import app.connection.state.i_2
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.saveable.SaveableStateRegistry
import p1.h_2
import androidx.compose.runtime.Composer
import app.location.search.LocationSearchUi
import androidx.compose.ui.text.style.TextDecoration

// The byte parameter only tells this constructor apart from the one below.
public class UserStateLambda(
  marker: Byte,
  @JvmField public val id: Int,
) : Function2<Any?, Any?, Any?> {

  // Always selects case 0; the argument is not used.
  public constructor(arity: Int) : this(0, 0)

  /**
   * Each case reads only what it needs: case 0 uses p1 alone, while the savers and the state
   * mappings read p2 and ignore p1.
   */
  public override operator fun invoke(p1: Any?, p2: Any?): Any? = when (id) {
    0 -> {
        UserItemSlots.c(h_2.J(1), p1 as Composer)
        Unit
    }
    1 -> {
        val state = p2 as LazyListState
        // The two values are passed to listOf as one array, in this order.
        val integers = arrayOf(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
        // A list scrolled to item 3 with 40 px of that item hidden yields [3, 40].
        listOf(*integers)
    }
    // Cases 2 to 5 and 7 to 10 give the same four intrinsic queries in two orders, and p2 is the
    // size on the other axis.
    2 -> (p1 as Measurable).maxIntrinsicHeight(p2 as Int)
    3 -> (p1 as Measurable).maxIntrinsicWidth(p2 as Int)
    4 -> (p1 as Measurable).minIntrinsicHeight(p2 as Int)
    5 -> (p1 as Measurable).minIntrinsicWidth(p2 as Int)
    // This reads the value the sheet has settled on, not the one it is moving toward.
    6 -> (p2 as SheetState).currentValue as SheetValue?
    7 -> (p1 as Measurable).minIntrinsicWidth(p2 as Int)
    8 -> (p1 as Measurable).maxIntrinsicWidth(p2 as Int)
    9 -> (p1 as Measurable).maxIntrinsicHeight(p2 as Int)
    10 -> (p1 as Measurable).minIntrinsicHeight(p2 as Int)
    11 -> {
        val composer = p1 as Composer
        val changed = p2 as Int
        // Bit 0 forces the body; low bits equal to 2 mean nothing changed, and shouldExecute decides between
        // emitting and skipping.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // The tint is the onSecondary colour of the ColorScheme read through composer.consume,
            // passed as its packed Long value.
            o2_2.a(k_2.o(R.drawable.baseline_tune_24_primary, 0, composer), "Szűrés", null,
                (composer.consume(s0_2.a) as ColorScheme).onSecondary.value.toLong(), composer, 56, 4)
        } else {
            // When skipping, the output this group emitted earlier stays in place.
            composer.skipToGroupEnd()
        }
        Unit
    }
    // Cases 12 to 17 turn a connection state into a UserState; 15 and 17 read neither argument and
    // return NotSet.
    12 -> UserState.UserSet((p2 as i_2).a)
    13 -> UserState.AnonymousUserSet((p2 as app.connection.state.h_2).a)
    14 -> UserState.UserSet((p2 as app.connection.state.k_2).a)
    15 -> UserState.NotSet
    16 -> UserState.AnonymousUserSet((p2 as app.connection.state.k_2).a)
    17 -> UserState.NotSet
    // Every item gets a span of one cell, whatever the arguments.
    18 -> androidx.compose.foundation.lazy.grid.GridItemSpan(1)
    19 -> {
        val state = p2 as LazyGridState
        val integers = arrayOf(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
        listOf(*integers)
    }
    20 -> {
        val map = (p2 as SaveableStateRegistry).performSave()
        // An empty map becomes null, so a registry with no entries saves nothing.
        if (map.isEmpty()) null else map
    }
    21 -> (p2 as androidx.compose.material3.pulltorefresh.PullToRefreshState).distanceFraction as Float?
    22 -> {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Cases 22 to 25 follow the same run-or-skip pattern as case 11 and differ only in the
            // call they make.
            o7_2.d("Távolság", null, 0L, 0L, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, composer, 6, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
    23 -> {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            LocationSearchUi.showToggleSection(null, null, null, false, null, composer, 3072, 23)
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
    24 -> {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            o2_2.b(androidx.compose.material.icons.Icons.Filled.Clear, "Clear text", null, 0L, composer, 48, 12)
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
    25 -> {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            o7_2.d("Keresés helye", null, 0L, 0L, null, 0L, null, null,
                0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
    // Cases 26 and 27 do nothing and return Unit.
    26 -> Unit
    // Any id not matched above, including a negative one, falls to the last branch and returns the
    // TextDecoration's mask.
    27 -> Unit
    28 -> {
        val scope = p1 as SaverScope
        val value = p2 as AnnotatedString
        // The text and its annotation ranges, as compose's own AnnotatedString saver keeps them.
        with(AnnotatedStringSaver) { scope.save(value) }
    }
    else -> (p2 as TextDecoration).mask
  }
}
