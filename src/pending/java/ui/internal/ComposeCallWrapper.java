/*
 * Compose restart lambda that, when called back with a Composer, re-invokes one of five
 * composables with arguments captured at construction. Each constructor fixes kind and spreads its
 * arguments over the shared untyped slots first, second, third, scope and onDone, plus enabled and
 * flags. invoke casts the slots back according to kind. The slot layout differs from kind to kind,
 * so a constructor and its matching branch must always be changed together.
 */
package ui.internal;

import app.drawing.DrawContext;
import app.lambdas.LambdaHolder;
import app.ui.compose3.CardButton;
import app.ui.compose3.CardState;
import app.ui.compose3.ChipGroup;
import app.ui.compose3.ChipState;
import app.ui.compose3.TagRow;
import app.ui.compose3.TagState;

import e4.SliderState;

import kotlinx.coroutines.CoroutineScope;

import k2.SwatchState;

import layout.Modifier2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import m3.FilterSet;

import p1.ComposeUtils;
import androidx.compose.runtime.Composer;
import p1.MutableState2;

import kotlin.Unit;

import x1.ColorSpec;

public final class ComposeCallWrapper implements Function2 {
	/**
	 * 0 draws surface content, 1 a chip group, 2 a card button, 3 a tag row and 4 the LambdaHolder
	 * content; only the constructors set it, so the default branch is reached only with 4.
	 */
	public final int kind;
	/**
	 * Holds a Modifier2 for kinds 0 to 3 and a CoroutineScope for kind 4.
	 */
	public final Object scope;
	/**
	 * Holds a Function0 for kinds 0 and 2, a DrawContext for kind 1 and a ColorSpec for kinds 3
	 * and 4.
	 */
	public final Object onDone;
	public final boolean enabled;
	/**
	 * Holds a String for kind 0, a FilterSet for 1, a SwatchState for 2 and a SliderState for 3
	 * and 4.
	 */
	public final Object first;
	/**
	 * Holds ContextMenuColors for kind 0, a ChipState for 1, a CardState for 2, a ColorSpec for 3
	 * and a TagState for 4.
	 */
	public final Object second;
	/**
	 * Holds a Function3 for kind 0, a DrawContext for 1, a ColorSpec for 2, a TagState for 3 and a
	 * MutableState2 for 4.
	 */
	public final Object third;
	/**
	 * Changed flags of the original call; every branch ORs in bit 0 before updateChangedFlags, so
	 * a stored 6 is passed on as 7.
	 */
	public final int flags;

	/**
	 * Kind 0 puts the string in first, the colors in second, the modifier in scope, the Function3
	 * in third and the Function0 in onDone, which is exactly how case 0 reads them back.
	 */
	public ComposeCallWrapper(String str, boolean z, ContextMenuColors contextMenuColors, Modifier2 modifier2, Function3 function3, Function0 function0, int i) {
		this.kind = 0;
		this.first = str;
		this.enabled = z;
		this.second = contextMenuColors;
		this.scope = modifier2;
		this.third = function3;
		this.onDone = function0;
		this.flags = i;
	}

	@Override // ld0.Function2
	public final Object invoke(Object obj, Object obj2) {
		switch (this.kind) {
			case 0:
				String str = (String) this.first;
				ContextMenuColors contextMenuColors = (ContextMenuColors) this.second;
				Modifier2 modifier2 = (Modifier2) this.scope;
				Function3 function3 = (Function3) this.third;
				Function0 function0 = (Function0) this.onDone;
				Composer composer = (Composer) obj;
				((Integer) obj2).intValue();
				int updateChangedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
				// This branch calls SurfaceContent.render directly, with the string first and the
				// modifier fourth, the same order SurfaceRenderer uses when it calls render.
				SurfaceContent.render(str, this.enabled, contextMenuColors, modifier2, function3, function0, composer, updateChangedFlags);
				break;
			case 1:
				FilterSet filterSet = (FilterSet) this.first;
				Modifier2 modifier22 = (Modifier2) this.scope;
				ChipState chipState = (ChipState) this.second;
				DrawContext drawContext = (DrawContext) this.third;
				DrawContext drawContext2 = (DrawContext) this.onDone;
				Composer composer2 = (Composer) obj;
				((Integer) obj2).intValue();
				int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.flags | 1);
				// Kind 1 passes enabled ahead of the filter set, repeating its constructor's
				// parameter order.
				ChipGroup.show(this.enabled, filterSet, modifier22, chipState, drawContext, drawContext2, composer2, updateChangedFlags2);
				break;
			case 2:
				Modifier2 modifier23 = (Modifier2) this.scope;
				Function0 function02 = (Function0) this.onDone;
				SwatchState swatchState = (SwatchState) this.first;
				CardState cardState = (CardState) this.second;
				ColorSpec colorSpec = (ColorSpec) this.third;
				Composer composer3 = (Composer) obj;
				((Integer) obj2).intValue();
				int updateChangedFlags3 = ComposeUtils.updateChangedFlags(this.flags | 1);
				CardButton.show(modifier23, function02, this.enabled, swatchState, cardState, colorSpec, composer3, updateChangedFlags3);
				break;
			case 3:
				SliderState sliderState = (SliderState) this.first;
				ColorSpec colorSpec2 = (ColorSpec) this.second;
				TagState tagState = (TagState) this.third;
				Modifier2 modifier24 = (Modifier2) this.scope;
				ColorSpec colorSpec3 = (ColorSpec) this.onDone;
				Composer composer4 = (Composer) obj;
				((Integer) obj2).intValue();
				int updateChangedFlags4 = ComposeUtils.updateChangedFlags(this.flags | 1);
				TagRow.show(sliderState, colorSpec2, tagState, modifier24, this.enabled, colorSpec3, composer4, updateChangedFlags4);
				break;
			default:
				SliderState sliderState2 = (SliderState) this.first;
				TagState tagState2 = (TagState) this.second;
				CoroutineScope coroutineScope = (CoroutineScope) this.scope;
				MutableState2 mutableState2 = (MutableState2) this.third;
				ColorSpec colorSpec4 = (ColorSpec) this.onDone;
				Composer composer5 = (Composer) obj;
				((Integer) obj2).intValue();
				int updateChangedFlags5 = ComposeUtils.updateChangedFlags(this.flags | 1);
				LambdaHolder.render(sliderState2, tagState2, coroutineScope, this.enabled, mutableState2, colorSpec4, composer5, updateChangedFlags5);
				break;
		}
		return Unit.INSTANCE;
	}

	/**
	 * Kind 2 stores the modifier and the callback in scope and onDone, and its three state objects
	 * in first, second and third; its branch passes them back in the constructor's order.
	 */
	public ComposeCallWrapper(Modifier2 modifier2, Function0 function0, boolean z, SwatchState swatchState, CardState cardState, ColorSpec colorSpec, int i) {
		this.kind = 2;
		this.scope = modifier2;
		this.onDone = function0;
		this.enabled = z;
		this.first = swatchState;
		this.second = cardState;
		this.third = colorSpec;
		this.flags = i;
	}

	/**
	 * Kind 4 is the only kind that keeps a CoroutineScope in scope and a MutableState2 in third.
	 */
	public ComposeCallWrapper(SliderState sliderState, TagState tagState, CoroutineScope coroutineScope, boolean z, MutableState2 mutableState2, ColorSpec colorSpec, int i) {
		this.kind = 4;
		this.first = sliderState;
		this.second = tagState;
		this.scope = coroutineScope;
		this.enabled = z;
		this.third = mutableState2;
		this.onDone = colorSpec;
		this.flags = i;
	}

	/**
	 * Kind 3 puts its two ColorSpec values in second and onDone; swapping them would go unnoticed,
	 * because both casts would still succeed.
	 */
	public ComposeCallWrapper(SliderState sliderState, ColorSpec colorSpec, TagState tagState, Modifier2 modifier2, boolean z, ColorSpec colorSpec2, int i) {
		this.kind = 3;
		this.first = sliderState;
		this.second = colorSpec;
		this.third = tagState;
		this.scope = modifier2;
		this.enabled = z;
		this.onDone = colorSpec2;
		this.flags = i;
	}

	/**
	 * Kind 1 puts its two DrawContext values in third and onDone in that order; as with kind 3, a
	 * swap would still pass both casts.
	 */
	public ComposeCallWrapper(boolean z, FilterSet filterSet, Modifier2 modifier2, ChipState chipState, DrawContext drawContext, DrawContext drawContext2, int i) {
		this.kind = 1;
		this.enabled = z;
		this.first = filterSet;
		this.scope = modifier2;
		this.second = chipState;
		this.third = drawContext;
		this.onDone = drawContext2;
		this.flags = i;
	}
}
