/*
 * Builds the delivery section of an offer screen in Jetpack Compose. SectionContent folds its
 * arguments into two change-flag words and lets the composer skip the body when nothing changed.
 * When it runs, it fills in defaults and remembered callbacks. Only for an available delivery type
 * does it emit a full-width column that passes a fixed string to o7_2.d and then draws a rounded
 * card whose body is an OfferCardContent. The card's checked, input and pending values live in
 * remembered MutableState, so they survive recomposition. A SectionContentLambda is registered so
 * the composer can rerun the call with the same arguments.
 */
package app.offer;

import app.common.DefaultActions;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.focus.FocusRequester;

import app.links.Price;

import app.order.ApprovalState;

import app.orders2.DeliveryType3;

import app.ui.components.PreviewScreensLambda;

import app.ui.components.UiComponentsKt;

import chat.ui.MessageCallbacks;

import chat.ui.list.OfferDialogContent;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.layout.Arrangement;

import layout.ColumnPolicies;

import androidx.compose.ui.layout.MeasurePolicy;

import layout.foundation.Paddings;

import layout.foundation.Sizes;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.Alignment;

import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.ui.Modifier;

import app.ui.compose3.g1;

import app.ui.compose3.o7_2;

import androidx.compose.ui.node.ComposeUiNode;

import node.NodeSetters;

import androidx.compose.runtime.CompositionLocalMap;

import runtime.ComposeHelpers;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import support.FieldHandlers;

import androidx.compose.foundation.DarkThemeKt;

public abstract class SectionComposables {
   /**
    * Each field is built once in the static initializer and shared by every caller; the number in
    * its name is the one passed to the wrapped object's constructor.
    */
   public static final ComposableLambda offerDialogLambda13;
   public static final ComposableLambda previewLambda10;
   public static final ComposableLambda previewLambda13;
   public static final ComposableLambda offerDialogLambda14;
   public static final ComposableLambda offerDialogLambda15;
   public static final ComposableLambda previewLambda1;
   public static final ComposableLambda previewLambda2;

   static {
      // Each ComposableLambdaImpl gets a fixed integer key, false as its second argument and the
      // content object built just before it; one local is reused per content type, so each
      // construction must directly follow the line that reassigns it.
      OfferDialogContent dialogContent = new OfferDialogContent(13);
      offerDialogLambda13 = new ComposableLambdaImpl(735151521, false, dialogContent);
      PreviewScreensLambda preview = new PreviewScreensLambda(10);
      previewLambda10 = new ComposableLambdaImpl(1236170028, false, preview);
      preview = new PreviewScreensLambda(13);
      previewLambda13 = new ComposableLambdaImpl(-406012014, false, preview);
      dialogContent = new OfferDialogContent(14);
      offerDialogLambda14 = new ComposableLambdaImpl(1620846876, false, dialogContent);
      dialogContent = new OfferDialogContent(15);
      offerDialogLambda15 = new ComposableLambdaImpl(335660337, false, dialogContent);
      preview = new PreviewScreensLambda(1);
      previewLambda1 = new ComposableLambdaImpl(-1862623435, false, preview);
      preview = new PreviewScreensLambda(2);
      previewLambda2 = new ComposableLambdaImpl(-1767944584, false, preview);
      preview = new PreviewScreensLambda(3);
      new ComposableLambdaImpl(1631471097, false, preview);
      preview = new PreviewScreensLambda(4);
      new ComposableLambdaImpl(-1006812351, false, preview);
      preview = new PreviewScreensLambda(5);
      new ComposableLambdaImpl(1507248954, false, preview);
      preview = new PreviewScreensLambda(6);
      new ComposableLambdaImpl(1014371385, false, preview);
      preview = new PreviewScreensLambda(7);
      new ComposableLambdaImpl(-1171746476, false, preview);
      preview = new PreviewScreensLambda(8);
      new ComposableLambdaImpl(-1847527975, false, preview);
      preview = new PreviewScreensLambda(9);
      new ComposableLambdaImpl(1650344305, false, preview);
      preview = new PreviewScreensLambda(11);
      new ComposableLambdaImpl(-1983645965, false, preview);
      preview = new PreviewScreensLambda(12);
      new ComposableLambdaImpl(-115739407, false, preview);
   }

   /**
    * changed carries the caller's per-argument change bits, and defaults has one bit per argument
    * that should take its default value, from bit 1 for state through bit 16 for onTertiary. Bit
    * 0, which belongs to modifier, is never tested. Every step goes through composer, so the
    * method must run inside a composition.
    */
   public static final void SectionContent(Modifier modifier, DeliveryType3 state, ApprovalState style, Price paddingTop, Price paddingBottom, Price paddingStart, Price paddingEnd, boolean expanded, boolean enabled, boolean checked, Function0 onClick, Function1 content, Function0 onSecondaryClick, Function0 onTertiaryClick, Function0 onPrimary, Function0 onSecondary, Function0 onTertiary, Composer composer, int changed, int defaults) {
      // Opens the restartable group that endRestartGroup closes below; both the skip path and the
      // run path must leave the groups balanced.
      composer.startRestartGroup(76066561);
      // Bit flags recording which arguments changed or were left at their defaults.
      int dirty = changed | 6;
      // Each argument owns three bits of a flag word, starting at bit 1. Within a group, 1 means
      // the composer saw the same value, 2 means a different one, and 3 is written for a defaulted
      // argument. So state sits at 0x30 (16 or 32) and style at 0x180 (128 or 256), up to checked
      // at 0x30000000.
      int stateDefault = defaults & 2;
      if (stateDefault != 0) {
         // A defaulted state rebuilds the word from changed with 0x36, which marks both modifier
         // (6) and state (0x30) with 3.
         dirty = changed | 0x36;
      } else if ((changed & 0x30) == 0) {
         // state is compared by ordinal, with null as -1, and only when the caller left its bits
         // at zero. expanded and checked follow the same rule, while the other arguments are
         // compared again on every call.
         dirty |= composer.changed(state == null ? -1 : state.ordinal()) ? 32 : 16;
      }

      int styleDefault = defaults & 4;
      if (styleDefault != 0) {
         dirty |= 0x180;
      } else {
         dirty |= composer.changed(style != null ? style.ordinal() : -1) ? 256 : 128;
      }

      int paddingTopDefault = defaults & 8;
      if (paddingTopDefault != 0) {
         dirty |= 0xc00;
      } else {
         dirty |= composer.changed(paddingTop) ? 2048 : 1024;
      }

      int paddingBottomDefault = defaults & 0x10;
      if (paddingBottomDefault != 0) {
         dirty |= 0x6000;
      } else {
         dirty |= composer.changed(paddingBottom) ? 16384 : 8192;
      }

      int paddingStartDefault = defaults & 0x20;
      if (paddingStartDefault != 0) {
         dirty |= 0x30000;
      } else {
         dirty |= composer.changed(paddingStart) ? 131072 : 65536;
      }

      int paddingEndDefault = defaults & 0x40;
      if (paddingEndDefault != 0) {
         dirty |= 0x180000;
      } else {
         dirty |= composer.changed(paddingEnd) ? 1048576 : 524288;
      }

      int expandedDefault = defaults & 0x80;
      if (expandedDefault != 0) {
         dirty |= 0xc00000;
      } else if ((changed & 0xc00000) == 0) {
         dirty |= composer.changed(expanded) ? 8388608 : 4194304;
      }

      int enabledDefault = defaults & 0x100;
      if (enabledDefault != 0) {
         dirty |= 0x6000000;
      } else {
         dirty |= composer.changed(enabled) ? 67108864 : 33554432;
      }

      int checkedDefault = defaults & 0x200;
      if (checkedDefault != 0) {
         dirty |= 0x30000000;
      } else if ((changed & 0x30000000) == 0) {
         dirty |= composer.changed(checked) ? 536870912 : 268435456;
      }

      int onClickDefault = defaults & 0x400;
      // dirty1 is a second word with the same layout for the seven callbacks, from onClick at bits
      // 1 to 3 through onTertiary at 0x180000. It starts fresh rather than from changed, so its
      // bit 0 stays clear.
      int dirty1;
      if (onClickDefault != 0) {
         // The values 6, 4 and 2 are 3, 2 and 1 shifted up one bit, meaning defaulted, changed and
         // unchanged.
         dirty1 = 6;
      } else if (composer.changed(onClick)) {
         dirty1 = 4;
      } else {
         dirty1 = 2;
      }

      int contentDefault = defaults & 0x800;
      if (contentDefault != 0) {
         dirty1 |= 0x30;
      } else {
         dirty1 |= composer.changed(content) ? 32 : 16;
      }

      int onSecondaryClickDefault = defaults & 0x1000;
      if (onSecondaryClickDefault != 0) {
         dirty1 |= 0x180;
      } else {
         dirty1 |= composer.changed(onSecondaryClick) ? 256 : 128;
      }

      int onTertiaryClickDefault = defaults & 0x2000;
      if (onTertiaryClickDefault != 0) {
         dirty1 |= 0xc00;
      } else {
         dirty1 |= composer.changed(onTertiaryClick) ? 2048 : 1024;
      }

      int onPrimaryDefault = defaults & 0x4000;
      if (onPrimaryDefault != 0) {
         dirty1 |= 0x6000;
      } else {
         dirty1 |= composer.changed(onPrimary) ? 16384 : 8192;
      }

      int onSecondaryDefault = defaults & 0x8000;
      if (onSecondaryDefault != 0) {
         dirty1 |= 0x30000;
      } else {
         dirty1 |= composer.changed(onSecondary) ? 131072 : 65536;
      }

      int onTertiaryDefault = defaults & 0x10000;
      dirty1 = onTertiaryDefault != 0 ? dirty1 | 0x180000 : dirty1 | (composer.changed(onTertiary) ? 1048576 : 524288);
      // The body runs unless every argument group has its low bit set (value 1 or 3) and bit 0 is
      // clear in both words; each mask selects bit 0 plus that low bit of each group. For example,
      // if all ten arguments in dirty were seen as the same, dirty & 0x12492493 equals 0x12492492.
      // If onClick changed, however, dirty1's first group holds 2, so bit 1 is clear, the second
      // test is true and the section recomposes.
      if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x92493) != 599186, dirty & 1)) {
         // Defaulted arguments are replaced only once the body is known to run: nullable ones
         // become null and the three booleans become false.
         if (stateDefault != 0) {
            state = null;
         }

         if (styleDefault != 0) {
            style = null;
         }

         if (paddingTopDefault != 0) {
            paddingTop = null;
         }

         if (paddingBottomDefault != 0) {
            paddingBottom = null;
         }

         if (paddingStartDefault != 0) {
            paddingStart = null;
         }

         if (paddingEndDefault != 0) {
            paddingEnd = null;
         }

         if (expandedDefault != 0) {
            expanded = false;
         }

         if (enabledDefault != 0) {
            enabled = false;
         }

         if (checkedDefault != 0) {
            checked = false;
         }

         // rememberedValue returns this sentinel for a slot not yet filled, so each block below
         // creates its value on first composition and reuses it afterwards.
         Object empty = Composer.Companion.getEmpty();
         if (onClickDefault != 0) {
            // Each defaulted callback gets its own remembered DefaultActions(13), or
            // MessageCallbacks(24) for content. Slots are read by position, so these blocks must
            // keep the same order and conditions between compositions.
            Object remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new DefaultActions(13);
               composer.updateRememberedValue(remembered);
            }

            onClick = (Function0)remembered;
         }

         if (contentDefault != 0) {
            Object remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new MessageCallbacks(24);
               composer.updateRememberedValue(remembered);
            }

            content = (Function1)remembered;
         }

         if (onSecondaryClickDefault != 0) {
            Object remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new DefaultActions(13);
               composer.updateRememberedValue(remembered);
            }

            onSecondaryClick = (Function0)remembered;
         }

         if (onTertiaryClickDefault != 0) {
            Object remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new DefaultActions(13);
               composer.updateRememberedValue(remembered);
            }

            onTertiaryClick = (Function0)remembered;
         }

         if (onPrimaryDefault != 0) {
            Object remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new DefaultActions(13);
               composer.updateRememberedValue(remembered);
            }

            onPrimary = (Function0)remembered;
         }

         if (onSecondaryDefault != 0) {
            Object remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new DefaultActions(13);
               composer.updateRememberedValue(remembered);
            }

            onSecondary = (Function0)remembered;
         }

         if (onTertiaryDefault != 0) {
            Object remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new DefaultActions(13);
               composer.updateRememberedValue(remembered);
            }

            onTertiary = (Function0)remembered;
         }

         Object rememberedHandler = composer.rememberedValue();
         // On first composition FieldHandlers.create supplies the FocusRequester; later
         // compositions reuse the remembered one, which is handed to the card.
         FocusRequester fieldHandler = (FocusRequester)(rememberedHandler == empty ? FieldHandlers.create(composer) : rememberedHandler);
         Modifier emptyModifier = Modifier.Companion;
         // The delivery section is shown only when a delivery type is available.
         if (state != null && state != DeliveryType3.NOT_AVAILABLE) {
            // The shown and empty branches use different replace-group keys, so leaving the shown
            // branch discards its remembered states and returning later starts them afresh.
            composer.startReplaceGroup(-1642474924);
            // checkedState is seeded from checked only when first created. If the section first
            // appears with checked true and is recomposed with checked false, the state still
            // holds true unless something writes to it.
            Object rememberedChecked = composer.rememberedValue();
            if (rememberedChecked == empty) {
               rememberedChecked = ComposeHelpers.mutableStateOf(checked);
               composer.updateRememberedValue(rememberedChecked);
            }

            MutableState checkedState = (MutableState)rememberedChecked;
            // inputState starts as an empty string and pendingState as null; like checkedState,
            // both persist across recompositions and go to the card.
            Object rememberedInput = composer.rememberedValue();
            if (rememberedInput == empty) {
               rememberedInput = ComposeHelpers.mutableStateOf("");
               composer.updateRememberedValue(rememberedInput);
            }

            MutableState inputState = (MutableState)rememberedInput;
            Object rememberedPending = composer.rememberedValue();
            if (rememberedPending == empty) {
               rememberedPending = ComposeHelpers.mutableStateOf(null);
               composer.updateRememberedValue(rememberedPending);
            }

            MutableState pendingState = (MutableState)rememberedPending;
            Modifier fullWidth = Sizes.fillMaxWidth(emptyModifier, 1.0F);
            // The same spacing of 16 is passed to both padding calls below.
            float spacing = 16;
            Modifier columnModifier = Paddings.padding(fullWidth, spacing, 0.0F, spacing, spacing, 2);
            MeasurePolicy measurePolicy = ColumnPolicies.policy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = NodeSetters.factory;
            // On first composition a new layout node is built through NodeSetters.factory; on
            // recomposition the existing node is reused, and the setters that follow apply to
            // whichever node is current.
            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(factory);
            } else {
               composer.useNode();
            }

            ComposeHelpers.set(measurePolicy, NodeSetters.setMeasurePolicy, composer);
            ComposeHelpers.set(locals, NodeSetters.setLocalMap, composer);
            ComposeHelpers.setCompositeKeyHash(composer, hashCode, NodeSetters.setCompositeKeyHash);
            ComposeHelpers.applyUpdate(composer, NodeSetters.onDeactivatedCheck);
            ComposeHelpers.set(materialized, NodeSetters.setModifier, composer);
            TextStyle textStyle = g1.c(composer).h;
            long textColor = g1.b(composer).q;
            o7_2.d("Sz\u00e1ll\u00edt\u00e1s", Paddings.padding(emptyModifier, 0.0F, 0.0F, 0.0F, spacing, 7), textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer, 54, 0, 131064);
            Modifier surfaceModifier = Sizes.fillMaxWidth(emptyModifier, 1.0F);
            // The value is 0 when the system is in dark theme and 1 otherwise, for example 1 under
            // a light theme; it is passed to RoundedSurface.
            float elevation = DarkThemeKt.isSystemInDarkTheme(composer, 0) ? (float)0 : 1;
            // The card body is an OfferCardContent holding the arguments, the focus requester and
            // the three remembered states. rememberComposableLambda keeps one lambda per position
            // and refreshes what it wraps, so building a new OfferCardContent on each pass keeps
            // the lambda's identity.
            UiComponentsKt.RoundedSurface(surfaceModifier, RoundedCornerShapeKt.RoundedCornerShape(8), 0L, null, elevation, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-445182132, true, inColumn(new OfferCardContent(state, expanded, onClick, paddingTop, style, paddingBottom, onPrimary, enabled, paddingEnd, onTertiary, onTertiaryClick, fieldHandler, onSecondary, paddingStart, content, onSecondaryClick, checkedState, inputState, pendingState)), composer, 54), composer, 1572870, 44);
            // Closes the node opened by startReusableNode; whatever was emitted in between becomes
            // its children.
            composer.endNode();
            composer.endReplaceGroup();
         } else {
            // When the delivery type is null or NOT_AVAILABLE nothing is emitted, but the empty
            // group still keeps the two branches distinct.
            composer.startReplaceGroup(-1624411007);
            composer.endReplaceGroup();
         }

         modifier = emptyModifier;
      } else {
         // When shouldExecute returns false, the group's previous output is kept and the arguments
         // stay exactly as passed.
         composer.skipToGroupEnd();
      }

      // A null scope means this group needs no rerun. Otherwise the saved SectionContentLambda
      // reruns SectionContent with these arguments and the original changed and defaults words,
      // not the computed dirty words.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new SectionContentLambda(modifier, state, style, paddingTop, paddingBottom, paddingStart, paddingEnd, expanded, enabled, checked, onClick, content, onSecondaryClick, onTertiaryClick, onPrimary, onSecondary, onTertiary, changed, defaults));
      }

   }

   /** RoundedSurface lays its content out in a column and calls it without a scope: the card body gets the column's. */
   private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> inColumn(OfferCardContent card) {
      // changed is forwarded as is to the card, and Unit satisfies Function2's return type.
      return (c, changed) -> {
         card.invoke(j0.a0_2.a, c, changed);
         return kotlin.Unit.INSTANCE;
      };
   }
}
