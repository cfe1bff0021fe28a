/*
 * Captures every argument of one SectionContent call so the composer can rerun it. invoke discards
 * the incoming flag value, sets bit 0 on the saved change flags, passes them through
 * ComposeHelpers.updateChangedFlags, and calls SectionContent again with the stored arguments and
 * defaults.
 */
package app.offer;

import app.links.Price;

import app.order.ApprovalState;

import app.orders2.DeliveryType3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class SectionContentLambda implements Function2 {
   public final boolean checked;
   public final Function1 content;
   /**
    * Holds the defaults word from the original call unchanged, so each rerun defaults the same
    * arguments.
    */
   public final int defaultFlags;
   public final boolean enabled;
   public final boolean expanded;
   public final Function0 onClick;
   public final Function0 onPrimary;
   public final Function0 onSecondary;
   public final Function0 onSecondaryClick;
   public final Function0 onTertiary;
   public final Function0 onTertiaryClick;
   public final Price paddingBottom;
   public final Price paddingEnd;
   public final Price paddingStart;
   public final Price paddingTop;
   public final Modifier modifier;
   /**
    * This is the caller's original changed word, not the computed dirty bits, so every rerun
    * recomputes those.
    */
   public final int changedFlags;
   public final ApprovalState style;
   public final DeliveryType3 state;

   /**
    * Parameters follow SectionContent's order without the composer; the two trailing ints become
    * changedFlags and defaultFlags.
    */
   public SectionContentLambda(Modifier modifier, DeliveryType3 state, ApprovalState style, Price paddingTop, Price paddingBottom, Price paddingStart, Price paddingEnd, boolean expanded, boolean enabled, boolean checked, Function0 onClick, Function1 content, Function0 onSecondaryClick, Function0 onTertiaryClick, Function0 onPrimary, Function0 onSecondary, Function0 onTertiary, int changeFlags, int defaultFlags) {
      super();
      this.modifier = modifier;
      this.state = state;
      this.style = style;
      this.paddingTop = paddingTop;
      this.paddingBottom = paddingBottom;
      this.paddingStart = paddingStart;
      this.paddingEnd = paddingEnd;
      this.expanded = expanded;
      this.enabled = enabled;
      this.checked = checked;
      this.onClick = onClick;
      this.content = content;
      this.onSecondaryClick = onSecondaryClick;
      this.onTertiaryClick = onTertiaryClick;
      this.onPrimary = onPrimary;
      this.onSecondary = onSecondary;
      this.onTertiary = onTertiary;
      this.changedFlags = changeFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      Composer composer = (Composer)composerArg;
      ((Number)flagsArg).intValue();
      // Bit 0 is the bit SectionContent passes to shouldExecute as its second argument, so each
      // rerun sets it for that call.
      int updatedFlags = ComposeHelpers.updateChangedFlags(this.changedFlags | 1);
      // The arguments go back in SectionContent's order, so adding a parameter there means
      // updating this call, the constructor and the capture in SectionContent together.
      SectionComposables.SectionContent(this.modifier, this.state, this.style, this.paddingTop, this.paddingBottom, this.paddingStart, this.paddingEnd, this.expanded, this.enabled, this.checked, this.onClick, this.content, this.onSecondaryClick, this.onTertiaryClick, this.onPrimary, this.onSecondary, this.onTertiary, composer, updatedFlags, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
