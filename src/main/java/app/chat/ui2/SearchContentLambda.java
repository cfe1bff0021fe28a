/*
 * Renders one small piece of composable UI per instance. The integer variant picks what is drawn,
 * and the single stored string supplies the content. The Compose runtime calls invoke with a
 * Composer and a changed-flags Integer. Most variants read those flags to decide whether to draw
 * or skip their group. Six variants ignore the second argument and call a composable helper with
 * forced flags instead. Variant 17 builds a whole row node by hand: either a fixed hint or the
 * query text, a weighted spacer and a trailing icon.
 */
package app.chat.ui2;

import com.google.android.gms.internal.measurement.b4_2;
import com.oblera.iberica.evrezo.R;

import app.chat.compose2.ChatComposables;
import checks.Preconditions;
import common.ResultKt;
import conversation.ConversationTitle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.ColorKt;
import layout.Arrangements;
import layout.foundation.Paddings;
import androidx.compose.foundation.layout.LayoutWeightElement;
import layout.RowPolicies;
import androidx.compose.ui.layout.MeasurePolicy;
import app.ui2.ActionButtonComposables;
import app.ui2.Texts;
import f20.LocalTypography;
import f20.a_2;
import app.ui.compose3.o7_2;
import androidx.compose.ui.node.ComposeUiNode;
import uinode.NodeSetters;
import app.chat.compose3.OfferComponents;
import app.resources.PainterResources;
import app.resources.StringResources;
import androidx.compose.runtime.CompositionLocalMap;
import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.Alignment;
import app.styles.Alignments;
import app.styles.EmptyModifier;
import androidx.compose.ui.Modifier;
import app.styles.ModifierMaterializer;

/**
 * A constructor sets variant and text once and nothing changes them afterwards, so the same object
 * draws the same content on every recomposition.
 */
public final class SearchContentLambda implements Function2 {
   // Selects which composable body this instance runs.
   public final int variant;
   /**
    * Sole content input: most variants show it directly, variant 11 passes it as a format
    * argument, and variant 17 checks whether it is empty to choose between a hint and the query
    * itself.
    */
   public final String text;

   public SearchContentLambda(String str, int i) {
      this.variant = i;
      this.text = str;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      switch (this.variant) {
         case 0:
            Composer composer = (Composer) obj;
            // Passing 1 sets the lowest changed-flag bit, which in Compose's flag scheme forces
            // the callee to run rather than skip. The incoming flags in obj2 play no part.
            int updateChangedFlags = ComposeHelpers.updateChangedFlags(1);
            ResultKt.header(this.text, composer, updateChangedFlags);
            // Forwarding variants break out of the switch and return Unit through the shared
            // return after it.
            break;
         case 1:
            Composer composer2 = (Composer) obj;
            int updateChangedFlags2 = ComposeHelpers.updateChangedFlags(1);
            ResultKt.header(this.text, composer2, updateChangedFlags2);
            break;
         case 2:
            Composer composer3 = (Composer) obj;
            int updateChangedFlags3 = ComposeHelpers.updateChangedFlags(1);
            ResultKt.label(this.text, composer3, updateChangedFlags3);
            break;
         case 3:
            Composer composer4 = (Composer) obj;
            int updateChangedFlags4 = ComposeHelpers.updateChangedFlags(1);
            ResultKt.label(this.text, composer4, updateChangedFlags4);
            break;
         case 4:
            Composer composer5 = (Composer) obj;
            int intValue5 = (Integer) obj2;
            // A low two-bit value of 2 means the caller reports the parameters as unchanged, so
            // the composer may skip. For example, flags 2 give 2 & 3 = 2 and pass false, while
            // flags 3 give 3 and pass true. The low bit is passed separately as the force flag.
            if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
               TextStyle style5 = LocalTypography.current(composer5).getBodyStyle();
               o7_2.text(this.text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style5, composer5, 0, 0, 131070);
            } else {
               // When skipping, skipToGroupEnd keeps the previously composed text in place and
               // keeps the composer's group structure balanced.
               composer5.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         case 5:
            Composer composer6 = (Composer) obj;
            int intValue6 = (Integer) obj2;
            if (composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
               TextStyle style6 = LocalTypography.current(composer6).getBodyStyle();
               o7_2.text(this.text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style6, composer6, 0, 0, 131070);
            } else {
               composer6.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         case 6:
            Composer composer7 = (Composer) obj;
            int intValue7 = (Integer) obj2;
            if (composer7.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
               // Variants 6 to 9 differ from 4 and 5 by passing a padded modifier and the label
               // style instead of the body style.
               Modifier modifier7 = Paddings.padding(EmptyModifier.base, 12, 0.0F, 0.0F, 0.0F, 14);
               TextStyle style7 = LocalTypography.current(composer7).getLabelStyle();
               o7_2.text(this.text, modifier7, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style7, composer7, 48, 0, 131068);
            } else {
               composer7.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         case 7:
            Composer composer8 = (Composer) obj;
            int intValue8 = (Integer) obj2;
            if (composer8.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
               Modifier modifier8 = Paddings.padding(EmptyModifier.base, 12, 0.0F, 0.0F, 0.0F, 14);
               TextStyle style8 = LocalTypography.current(composer8).getLabelStyle();
               o7_2.text(this.text, modifier8, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style8, composer8, 48, 0, 131068);
            } else {
               composer8.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         case 8:
            Composer composer9 = (Composer) obj;
            int intValue9 = (Integer) obj2;
            if (composer9.shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
               Modifier modifier9 = Paddings.padding(EmptyModifier.base, 12, 0.0F, 0.0F, 0.0F, 14);
               TextStyle style9 = LocalTypography.current(composer9).getLabelStyle();
               o7_2.text(this.text, modifier9, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style9, composer9, 48, 0, 131068);
            } else {
               composer9.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         case 9:
            Composer composer10 = (Composer) obj;
            int intValue10 = (Integer) obj2;
            if (composer10.shouldExecute((intValue10 & 3) != 2, intValue10 & 1)) {
               Modifier modifier10 = Paddings.padding(EmptyModifier.base, 12, 0.0F, 0.0F, 0.0F, 14);
               TextStyle style10 = LocalTypography.current(composer10).getLabelStyle();
               o7_2.text(this.text, modifier10, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style10, composer10, 48, 0, 131068);
            } else {
               composer10.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         case 10:
            Composer composer11 = (Composer) obj;
            int updateChangedFlags5 = ComposeHelpers.updateChangedFlags(1);
            OfferComponents.UpdatedAtLabel(this.text, composer11, updateChangedFlags5);
            break;
         case 11:
            Composer composer12 = (Composer) obj;
            int intValue12 = (Integer) obj2;
            if (composer12.shouldExecute((intValue12 & 3) != 2, intValue12 & 1)) {
               // The no_results string is formatted with the text as its one argument, so a search
               // for "abc" shows that template filled with "abc". The illustration and the title
               // come from fixed resources that do not depend on the text.
               ChatComposables.emptyState(null, StringResources.formatStringResource(R.string.no_results, new Object[]{this.text}, composer12), PainterResources.painterResource(R.drawable.empty_listing, 0, composer12), StringResources.stringResource(R.string.listing_empty_title, composer12), composer12, 512, 1);
            } else {
               composer12.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         case 12:
            Composer composer13 = (Composer) obj;
            int updateChangedFlags6 = ComposeHelpers.updateChangedFlags(1);
            ConversationTitle.show(this.text, composer13, updateChangedFlags6);
            break;
         case 13:
            Composer composer14 = (Composer) obj;
            int intValue14 = (Integer) obj2;
            if (composer14.shouldExecute((intValue14 & 3) != 2, intValue14 & 1)) {
               TextStyle style14 = LocalTypography.current(composer14).getBodyStyle();
               // Unlike variants 4 and 5, this passes an explicit color from a_2.textSecondary
               // together with the body style.
               long color14 = a_2.textSecondary(composer14);
               o7_2.text(this.text, null, color14, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style14, composer14, 0, 0, 131066);
            } else {
               composer14.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         case 14:
            Composer composer15 = (Composer) obj;
            int intValue15 = (Integer) obj2;
            if (composer15.shouldExecute((intValue15 & 3) != 2, intValue15 & 1)) {
               TextStyle style15 = LocalTypography.current(composer15).getTitleStyle();
               long color15 = a_2.l(composer15);
               // Texts.text has a different parameter order from o7_2.text: its extra null slot
               // sits just before the style. Arguments cannot be moved between the two calls by
               // position.
               Texts.text(this.text, null, color15, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style15, composer15, 0, 0, 65530);
            } else {
               composer15.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         case 15:
            Composer composer16 = (Composer) obj;
            int intValue16 = (Integer) obj2;
            if (composer16.shouldExecute((intValue16 & 3) != 2, intValue16 & 1)) {
               // Same call as variant 14 except that the caption style replaces the title style.
               TextStyle style16 = LocalTypography.current(composer16).getCaption();
               long color16 = a_2.l(composer16);
               Texts.text(this.text, null, color16, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style16, composer16, 0, 0, 65530);
            } else {
               composer16.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         case 16:
            Composer composer17 = (Composer) obj;
            int intValue17 = (Integer) obj2;
            if (composer17.shouldExecute((intValue17 & 3) != 2, intValue17 & 1)) {
               Modifier modifier17 = Paddings.padding(EmptyModifier.base, 16, 0.0F, 0.0F, 0.0F, 14);
               TextStyle style17 = LocalTypography.current(composer17).getTitleStyle();
               long color17 = a_2.a(composer17);
               o7_2.text(this.text, modifier17, color17, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style17, composer17, 48, 0, 131064);
            } else {
               composer17.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         case 17:
            Composer composer18 = (Composer) obj;
            int intValue18 = (Integer) obj2;
            if (composer18.shouldExecute((intValue18 & 3) != 2, intValue18 & 1)) {
               // Gathers everything the row node needs before it is emitted: a start-arranged,
               // vertically centered measure policy, the compound key hash, the current
               // composition locals and the materialized padded modifier.
               Alignment.Vertical verticalBias = Alignments.CENTER_VERTICALLY;
               Modifier padded = Paddings.paddingSymmetricDefaults(EmptyModifier.base, 8, 0.0f, 2);
               MeasurePolicy measurePolicy = RowPolicies.measurePolicy(Arrangements.START, verticalBias, composer18, 48);
               int hashCode = Long.hashCode(composer18.getCompoundKeyHash());
               CompositionLocalMap locals = composer18.getCurrentCompositionLocalMap();
               Modifier materialized = ModifierMaterializer.materialize(padded, composer18);
               Function0<ComposeUiNode> constructor = NodeSetters.CONSTRUCTOR;
               // Emit the row node, creating it only while inserting.
               composer18.startReusableNode();
               if (composer18.getInserting()) {
                  composer18.createNode(constructor);
               } else {
                  composer18.useNode();
               }
               // These setters apply the measure policy, locals, key hash and modifier to the node
               // just created or reused. They must run after startReusableNode, and the texts,
               // spacer and icon below become the row's children until endNode.
               ComposeHelpers.set(measurePolicy, NodeSetters.SET_MEASURE_POLICY, composer18);
               ComposeHelpers.set(locals, NodeSetters.SET_COMPOSITION_LOCALS, composer18);
               ComposeHelpers.setCompositeKeyHash(composer18, hashCode, NodeSetters.SET_COMPOSITE_KEY_HASH);
               ComposeHelpers.applyUpdate(composer18, NodeSetters.VERIFY_NODE);
               ComposeHelpers.set(materialized, NodeSetters.SET_MODIFIER, composer18);
               String query = this.text;
               // Each branch gets its own replace group with a distinct key. When the first
               // character is typed, the slots of the hint group are replaced by the query group
               // rather than mixed with it.
               if (query.length() == 0) {
                  composer18.startReplaceGroup(6826344);
                  Texts.text("Mit keresel?", null, a_2.hint(composer18), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, LocalTypography.current(composer18).getBodyStyle(), composer18, 6, 0, 65530);
                  composer18.endReplaceGroup();
               } else {
                  composer18.startReplaceGroup(7049451);
                  // A non-empty query is shown with the body style and the a_2.l color; the hint
                  // branch above uses a_2.hint.
                  Texts.text(query, null, a_2.l(composer18), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, LocalTypography.current(composer18).getBodyStyle(), composer18, 0, 0, 65530);
                  composer18.endReplaceGroup();
               }
               if (!(1.0F > 0.0)) {
                  Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
               }
               // A weight of 1 with fill set to true lets the spacer take all leftover width,
               // which pushes the search icon to the far end of the row.
               Paddings.spacer(new LayoutWeightElement(1.0F, true), composer18);
               // "Search" is passed as the icon's content description.
               ActionButtonComposables.icon(b4_2.m(), "Search", null, a_2.iconTint(composer18), composer18, 48, 4);
               // Closes the node opened by startReusableNode. Without it, the composer's node and
               // group nesting would not match.
               composer18.endNode();
            } else {
               composer18.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         case 18:
            Composer composer19 = (Composer) obj;
            int intValue19 = (Integer) obj2;
            if (composer19.shouldExecute((intValue19 & 3) != 2, intValue19 & 1)) {
               // 0xFFFFFFFF is fully opaque white in ARGB, fixed no matter which theme is active.
               long color19 = ColorKt.Color(0xFFFFFFFF);
               TextStyle style19 = LocalTypography.current(composer19).getSubtitleStyle();
               Modifier modifier19 = Paddings.padding(EmptyModifier.base, 16, 4);
               Texts.text(this.text, modifier19, color19, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style19, composer19, 432, 0, 65528);
            } else {
               composer19.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         case 19:
            Composer composer20 = (Composer) obj;
            int intValue20 = (Integer) obj2;
            if (composer20.shouldExecute((intValue20 & 3) != 2, intValue20 & 1)) {
               // No style or color is given, so the callee's defaults apply. Variants 19 and 20
               // make the same call.
               o7_2.text(this.text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer20, 0, 0, 262142);
            } else {
               composer20.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         case 20:
            Composer composer21 = (Composer) obj;
            int intValue21 = (Integer) obj2;
            if (composer21.shouldExecute((intValue21 & 3) != 2, intValue21 & 1)) {
               o7_2.text(this.text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer21, 0, 0, 262142);
            } else {
               composer21.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         default:
            Composer composer22 = (Composer) obj;
            int intValue22 = (Integer) obj2;
            if (composer22.shouldExecute((intValue22 & 3) != 2, intValue22 & 1)) {
               // Handles every variant value not matched above, including negative values and any
               // value above 20.
               long color22 = a_2.subtleText(composer22);
               o7_2.text(this.text, null, color22, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer22, 0, 0, 262138);
            } else {
               composer22.skipToGroupEnd();
            }
            return Unit.INSTANCE;
      }
      // Reached only by the forwarding variants, which break out of the switch.
      return Unit.INSTANCE;
   }

   public SearchContentLambda(String str, int i, int i2) {
      this.variant = i2;
      this.text = str;
   }
}
