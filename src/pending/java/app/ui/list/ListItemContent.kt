/*
 * Composes one inbox list entry for a lazy-list index: a bordered box holds a column whose first
 * row shows the title and a switch bound to isScheduled, followed by a text field when the item
 * has an id and is scheduled. The border color is one theme color when highlight is null and
 * another otherwise. The switch and field callbacks are kept in composer slots and rebuilt only
 * when their inputs change. Both callbacks receive scheduledBottomItemState, index, item and
 * onScheduledBottomItemBoundsChanged. Every group and node opened here is closed in reverse order
 * on each path.
 */
package app.ui.list

import p1.*
import app.orders.m0_2

import android.content.Context

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.google.android.gms.internal.ads.mk_2
import com.google.android.gms.internal.measurement.y3_2

import d3.j1_2

import j0.c2_2
import j0.j2_2
import j0.k1_2
import j0.t1_2
import j0.y_2

import app.ui.compose3.k6
import app.ui.compose3.n6_2
import app.ui.compose3.o7_2
import app.ui.compose3.u7_2

import p1.u0_2

import t80.b0_2
import t80.x_2

class ListItemContent(
    val items: List<InboxListItemUiState>,
    val spacing: Float,
    val contentPadding: t1_2,
    val scheduledBottomItemState: u0_2<*>,
    val onScheduledBottomItemBoundsChanged: (Int) -> Unit,
) : Function4<l0.e_2, Int, p1.q_2, Int, Unit> {
    @Suppress("LongMethod", "UNCHECKED_CAST")
    override fun invoke(
        lazyItemScope: l0.e_2,
        index: Int,
        composer: p1.q_2,
        flags: Int,
    ) {
        // flags is rebuilt below as change bits for the scope and index are added to what the
        // caller passed.
        @Suppress("NAME_SHADOWING") var flags = flags

        // Record whether the scope and the index changed since the last composition
        if ((flags and 6) == 0) {
            // Only when the caller left both scope bits empty is the composer asked: 4 marks the
            // scope changed and 2 unchanged.
            flags = flags or if (composer.f(lazyItemScope)) 4 else 2
        }
        if ((flags and 0x30) == 0) {
            // The index uses bits 0x30 the same way: 32 changed, 16 unchanged.
            flags = flags or if (composer.d(index)) 32 else 16
        }

        // 0x93 selects bits 0x80, 0x10, 0x02 and 0x01, and 146 is 0x92, so skipping needs scope
        // unchanged (2), index unchanged (16), 0x80 set and bit 0x01 clear; only then, and only if
        // E() also holds, does V() skip the whole body.
        if ((flags and 0x93) == 146 && composer.E()) {
            composer.V()
        } else {
            // items[index] throws if index is outside the list.
            val item = items[index]
            composer.b0(-1576041058)
            val modifier = d2.p_2.b
            val animatedModifier = m0_2.a(j2_2.d(modifier, 1.0f), null, 3)
            val editField = item.id
            val isScheduled = item.isScheduled
            // An item that has an id and is scheduled gets double the spacing, so spacing 8 gives
            // 16; any other item gets 8.
            val sizedModifier = j2_2.e(
                animatedModifier,
                if (editField != null && isScheduled) spacing * 2 else spacing,
            )
            val borderWidth = 1f
            val borderColor: Long
            // Each branch opens its own keyed group. Only the nullness of highlight matters: null
            // selects theme color f and any value selects m.
            if (item.highlight == null) {
                composer.b0(-1575783356)
                borderColor = (composer.j(t80.f_2.a) as x_2).f
                composer.p(false)
            } else {
                composer.b0(-1575690232)
                borderColor = (composer.j(t80.f_2.a) as x_2).m
                composer.p(false)
            }
            val shapesLocal = t80.f_2.d
            // The 1f border and h2.g_2.b both use the same theme shape k, and d0.o_2.f then
            // applies theme color f.
            val containerModifier = d0.o_2.f(
                h2.g_2.b(
                    d0.o_2.g(sizedModifier, borderWidth, borderColor, (composer.j(shapesLocal) as b0_2).k),
                    (composer.j(shapesLocal) as b0_2).k,
                ),
                ch0.b_2.l(composer).f,
                k2.b0_2.b,
            )

            val boxMeasurePolicy = j0.s_2.d(d2.d_2.a, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocalMap = composer.l()
            val boxModifier = d2.a_2.c(containerModifier, composer)
            val nodeFactory = c3.g_2.b
            // Node pattern used for the box, column and row: create with nodeFactory when S is
            // true, otherwise reuse the existing node via p0. Then set measure policy, locals and
            // modifier, and set the key hash only when inserting or when the stored hash P()
            // differs.
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = c3.g_2.f
            p1.h_2.G(boxMeasurePolicy, setMeasurePolicy, composer)
            val setLocalMap = c3.g_2.e
            p1.h_2.G(boxLocalMap, setLocalMap, composer)
            val setKeyHash = c3.g_2.g
            if (composer.S || composer.P() != boxKeyHash) {
                mk_2.p(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = c3.g_2.d
            p1.h_2.G(boxModifier, setModifier, composer)

            val layoutDirection = composer.j(j1_2.n) as a4.m
            val fillWidthModifier = j2_2.d(modifier, 1.0f)
            val centerAlignment = d2.d_2.e
            val alignedModifier = j0.w_2.a.a(fillWidthModifier, centerAlignment)
            val padding = contentPadding
            // Only horizontal padding is applied, with contentPadding's start and end resolved for
            // the current layout direction; top and bottom are 0.
            val paddedModifier = j0.g_2.E(
                alignedModifier,
                j0.g_2.m(padding, layoutDirection),
                0.0f,
                j0.g_2.l(padding, layoutDirection),
                0.0f,
                10,
            )
            val columnMeasurePolicy = y_2.a(j0.m.c, d2.d_2.m, composer, 0)
            val columnKeyHash = composer.T.hashCode()
            val columnLocalMap = composer.l()
            val columnModifier = d2.a_2.c(paddedModifier, composer)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            p1.h_2.G(columnMeasurePolicy, setMeasurePolicy, composer)
            p1.h_2.G(columnLocalMap, setLocalMap, composer)
            if (composer.S || composer.P() != columnKeyHash) {
                mk_2.p(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            p1.h_2.G(columnModifier, setModifier, composer)
            composer.b0(1340167183)

            val rowBaseModifier = j2_2.d(modifier, 1.0f)
            val verticalCenter = d2.d_2.k
            val rowMeasurePolicy = c2_2.a(j0.m.a, verticalCenter, composer, 48)
            val rowKeyHash = composer.T.hashCode()
            val rowLocalMap = composer.l()
            val rowModifier = d2.a_2.c(rowBaseModifier, composer)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            p1.h_2.G(rowMeasurePolicy, setMeasurePolicy, composer)
            p1.h_2.G(rowLocalMap, setLocalMap, composer)
            if (composer.S || composer.P() != rowKeyHash) {
                mk_2.p(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            p1.h_2.G(rowModifier, setModifier, composer)

            val titleBaseModifier = j2_2.d(modifier, 1.0f)
            val weight = 1.0
            // With the constant 1.0, weightCheck is 1, so the error call is never reached here;
            // the same result guards the field's weight later.
            val weightCheck = if (weight > 0.0) 1 else if (weight == 0.0) 0 else -1
            if (weightCheck <= 0) {
                k0.a_2.a("invalid weight; must be greater than zero")
            }
            val titleModifier = titleBaseModifier.f(k1_2(1.0f, true))
            o7_2.b(
                item.title, titleModifier, ch0.b_2.l(composer).a, y3_2.q(16), null, 0L, null, 0L, 0, false, 0, 0,
                null, composer, 3072, 0, 131056,
            )

            val defaultColors = l1.o_2.u(composer)
            val accentColor = ch0.b_2.l(composer).n
            val accentBorderColor = ch0.b_2.l(composer).n
            val mutedColor = ch0.b_2.l(composer).c
            val mutedBorderColor = ch0.b_2.l(composer).c
            // 16L is the unspecified color; those fall back to the defaults
            val switchColors = k6(
                defaultColors.a,
                if (accentColor == 16L) defaultColors.b else accentColor,
                if (accentBorderColor == 16L) defaultColors.c else accentBorderColor,
                defaultColors.d,
                defaultColors.e,
                if (mutedColor == 16L) defaultColors.f else mutedColor,
                if (mutedBorderColor != 16L) mutedBorderColor else defaultColors.g,
                defaultColors.h,
                defaultColors.i,
                defaultColors.j,
                defaultColors.k,
                defaultColors.l,
                defaultColors.m,
                defaultColors.n,
                defaultColors.o,
                defaultColors.p,
            )
            val checked = item.isScheduled
            composer.b0(-43749823)
            val bottomItemState = scheduledBottomItemState
            val stateChanged = composer.f(bottomItemState)
            // Index bits 32 count as changed directly. With bits 16, 0x10 xor 0x30 is 32, which is
            // not above 32, so the index counts as unchanged. A result above 32, for example when
            // 0x40 is also set, defers to composer.d(index).
            val indexFlags = (flags and 0x70) xor 0x30
            // The operands are joined with or rather than ||, so every composer call here runs on
            // each composition whatever earlier ones returned.
            val changed = stateChanged or
                (indexFlags > 32 && composer.d(index) || (flags and 0x30) == 32) or
                composer.f(item)
            val boundsChanged = onScheduledBottomItemBoundsChanged
            val anyChanged = changed or composer.f(boundsChanged)
            var checkedChange = composer.P()
            val emptySlot = p1.m.a
            // The stored listener from P() is replaced and written back with m0 when any input
            // changed or the slot still holds the empty marker p1.m.a.
            if (anyChanged || checkedChange === emptySlot) {
                checkedChange = ItemCheckedChangeListener(bottomItemState, index, item, boundsChanged)
                composer.m0(checkedChange)
            }
            val onCheckedChange = checkedChange as (Boolean) -> Unit
            composer.p(false)
            // The switch shows isScheduled, calls the remembered listener on toggle, and gets its
            // content from a lambda keyed -1491032273 around b80.f_2(6, item).
            n6_2.a(
                checked, onCheckedChange, null, x1.d_2.d(-1491032273, composer, b80.f_2(6, item)), false,
                switchColors, composer, 3072, 84,
            )
            composer.p(true)

            val itemField = item.id
            // With no id, this closes only the group keyed 1340167183; the other branch closes its
            // own inner group and then that one.
            if (itemField == null) {
                composer.p(false)
            } else {
                // The Android Context is read only for items with an id and is handed to the field
                // listener.
                val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
                composer.b0(736045019)
                if (isScheduled) {
                    val fieldBaseModifier = j2_2.d(modifier, 1.0f)
                    if (weightCheck <= 0) {
                        k0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val fieldModifier = fieldBaseModifier.f(k1_2(1.0f, true))
                    // The field shows id.value through toString and uses id.hint as its hint.
                    val fieldValue = itemField.value.toString()
                    val fieldHint = itemField.hint
                    val fieldShape = r0.e_2.a(0)
                    val keyboardOptions = s0.r0_2(9, 123)
                    val fieldPadding = j0.g_2.d(0.0f, 4, 1)
                    composer.b0(736060802)
                    // The field listener also depends on itemField and context, compared with h,
                    // plus the same index test as the switch; or again makes every call run.
                    val fieldChanged = composer.f(bottomItemState) or
                        composer.h(itemField) or
                        (indexFlags > 32 && composer.d(index) || (flags and 0x30) == 32) or
                        composer.f(item) or
                        composer.h(context) or
                        composer.f(boundsChanged)
                    var valueChange = composer.P()
                    if (fieldChanged || valueChange === emptySlot) {
                        valueChange = ItemFieldChangeListener(
                            scheduledBottomItemState,
                            itemField,
                            index,
                            item,
                            context,
                            onScheduledBottomItemBoundsChanged,
                        )
                        composer.m0(valueChange)
                    }
                    val onValueChange = valueChange as (String) -> Unit
                    composer.p(false)
                    // Draws the field with the weighted full-width modifier, shape r0.e_2.a(0),
                    // the s0.r0_2(9, 123) keyboard options, and trailing content keyed -910658755
                    // around u7_2(3, item).
                    th.a_2.h(
                        fieldValue, onValueChange, fieldModifier, fieldHint, false, 0, 0, fieldShape, fieldPadding,
                        keyboardOptions, x1.d_2.d(-910658755, composer, u7_2(3, item)), composer, 100663296, 112,
                    )
                }
                composer.p(false)
                composer.p(false)
            }
            // Closes, in order, the column node, the box node and the group opened with key
            // -1576041058.
            composer.p(true)
            composer.p(true)
            composer.p(false)
        }
    }
}
