/*
 * Packs one composable body behind a single Function2 of a composer and a change mask: the
 * constructor used fixes kind, and invoke switches on it. Kinds 0, 2 and 3 unpack the seven stored
 * values and hand them to ChannelMessageScreen, FilterSortDialog or ComplaintInfoCard. Kind 1
 * builds a settings column in place. Its first child is a row holding a checkbox and a label, both
 * driven by the enabled flag. Below it come a subtitle, the options content tied to that same
 * flag, and a bar that gets the continue action. Fields are set once in a constructor and only
 * read afterwards, and every kind returns Unit.
 */
package app.attachment;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;

import app.chat.compose3.OfferComponents;

import app.chat.sync.ChannelInfoViewModel;

import app.complaint3.ComplaintComposablesKt;

import app.orders2.OrderStatus;
import app.orders2.OrderBy;

import clothing.ClothingSize;

import com.google.android.gms.internal.ads.mk_2;
import com.oblera.iberica.evrezo.R;

import callbacks.DeliveryCheckoutContent;
import delivery.DeliveryToggleLambda;

import androidx.compose.material.Colors;
import androidx.compose.material.Typography;
import e1.MaterialNamesKt;
import e1.p6_2;
import androidx.compose.material.TypographyKt;
import androidx.compose.material.CheckboxKt;
import androidx.compose.material.ColorsKt;

import j0.a0_2;
import androidx.compose.ui.layout.MeasurePolicy;
import j0.j2_2;

import java.util.List;

import androidx.compose.ui.text.TextStyle;

import options.DeliveryOptionsLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import app.resources.StringResources;

import kotlin.Unit;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class DeliveryContentLambda implements kotlin.jvm.functions.Function2 {
    // Selects which of the merged lambda bodies this instance runs
    public final int kind;
    /**
     * Field roles change with kind: state is a String for kinds 0 and 3, the toggle Function1 for
     * kind 1 and an OrderStatus for kind 2. Each read in invoke therefore casts to the type its
     * own branch expects, and a cast made in another branch would throw ClassCastException.
     */
    public final Object state;
    public final boolean enabled;
    public final Object extra;
    public final Object callback;
    public final Object channel;
    public final Object content;
    public final Object mode;

    /**
     * Builds kind 3, which the switch reaches through default. ComplaintInfoCard gets the enabled
     * flag first, then state, extra, callback, channel and content, then the Function1 kept in
     * mode.
     */
    public DeliveryContentLambda(boolean z, String str, String str2, String str3, String str4, String str5, kotlin.jvm.functions.Function1 function1, int i) {
        this.kind = 3;
        this.enabled = z;
        this.state = str;
        this.extra = str2;
        this.callback = str3;
        this.channel = str4;
        this.content = str5;
        this.mode = function1;
    }

    /**
     * Builds kind 1: the toggle callback goes to state, the continue action to channel, the size
     * to extra, the selection callback to callback, the option list to content and the
     * option-change callback to mode. invoke reads them back under those names.
     */
    public DeliveryContentLambda(boolean z, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, ClothingSize clothingSize, kotlin.jvm.functions.Function1 function12, List list, kotlin.jvm.functions.Function1 function13) {
        this.kind = 1;
        this.enabled = z;
        this.state = function1;
        this.channel = function0;
        this.extra = clothingSize;
        this.callback = function12;
        this.content = list;
        this.mode = function13;
    }

    /**
     * Builds kind 0, whose fields go to ChannelMessageScreen in the order state, enabled, extra,
     * callback, channel, content, mode, matching this constructor's parameter order.
     */
    public DeliveryContentLambda(String str, boolean z, String str2, String str3, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, ChannelInfoViewModel channelInfoViewModel, int i) {
        this.kind = 0;
        this.state = str;
        this.enabled = z;
        this.extra = str2;
        this.callback = str3;
        this.channel = function0;
        this.content = function02;
        this.mode = channelInfoViewModel;
    }

    /**
     * Builds kind 2. The two Function0 values go to channel and content and the two Function1
     * values to callback and mode, the order in which FilterSortDialog receives them after the
     * status and sort values.
     */
    public DeliveryContentLambda(boolean z, OrderStatus orderStatus, OrderBy orderBy, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, int i) {
        this.kind = 2;
        this.enabled = z;
        this.state = orderStatus;
        this.extra = orderBy;
        this.channel = function0;
        this.content = function02;
        this.callback = function1;
        this.mode = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each kind a constructor sets has its own branch, and kind 3 falls to default.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming mask is unboxed and then dropped. The callee always receives
                // updateChangedFlags(1), so what it is given does not depend on the caller's mask.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                MessageListComposables.ChannelMessageScreen((String) this.state, this.enabled, (String) this.extra, (String) this.callback, (kotlin.jvm.functions.Function0) this.channel, (kotlin.jvm.functions.Function0) this.content, (ChannelInfoViewModel) this.mode, composer, flags);
                break;
            }
            case 1: {
                kotlin.jvm.functions.Function1 onToggle = (kotlin.jvm.functions.Function1) this.state;
                kotlin.jvm.functions.Function0 onContinue = (kotlin.jvm.functions.Function0) this.channel;
                ClothingSize clothingSize = (ClothingSize) this.extra;
                kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.callback;
                List options = (List) this.content;
                kotlin.jvm.functions.Function1 onOptionChanged = (kotlin.jvm.functions.Function1) this.mode;
                Composer composer2 = (Composer) obj;
                // Unboxing means a null second argument throws NullPointerException. For example,
                // changed = 2 gives (2 & 3) == 2, so shouldExecute receives false and 0, while
                // changed = 3 gives true and 1.
                int changed = (Integer) obj2;
                // The low two bits of changed gate the whole column. When the check fails, nothing
                // below is emitted and composer2.skipToGroupEnd() runs.
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Modifier modifier = Modifier.Companion;
                    Modifier fillWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
                    float padding = 16;
                    Modifier columnModifier = j0.g_2.E(fillWidth, 0.0F, padding, 0.0F, 0, 5);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
                    // The key hash is read before the node is started and written onto it below,
                    // so the node records the position this column holds in the composition.
                    int columnKeyHash = Long.hashCode(composer2.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocals = composer2.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer2, columnModifier);
                    ComposeUiNode.Companion.getClass();
                    // The same node factory, and further down the same setter functions, serve the
                    // row as well, so both nodes are created and configured by one path and differ
                    // only in the values applied.
                    kotlin.jvm.functions.Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer2.startReusableNode();
                    // getInserting is true while the composer is adding new content, so createNode
                    // makes a node on the first pass. On later passes useNode steps onto the node
                    // already in place instead of adding a second one.
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    kotlin.jvm.functions.Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    // Measure policy, composition locals, key hash and modifier go onto the node
                    // in this order, and the row repeats the same sequence for its own values.
                    p1.UpdaterCalls.set(composer2, columnPolicy, setPolicy);
                    kotlin.jvm.functions.Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    p1.UpdaterCalls.set(composer2, columnLocals, setLocals);
                    Integer columnKey = columnKeyHash;
                    kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    p1.UpdaterCalls.setCompositeKeyHash(composer2, columnKey, setKeyHash);
                    kotlin.jvm.functions.Function2 applyKeyHash = c3.g_2.h;
                    p1.h_2.C(composer2, applyKeyHash);
                    kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    p1.UpdaterCalls.set(composer2, columnMaterialized, setModifier);
                    Modifier rowPadding = j0.g_2.E(modifier, 28, 0.0F, padding, 0.0F, 10);
                    Object remembered = composer2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // On the first pass rememberedValue returns the Composer empty sentinel, and
                    // that comparison picks the value from mk_2.n(composer2). On any other pass
                    // the stored object is used.
                    MutableInteractionSource interactionSource = (MutableInteractionSource) (remembered == empty ? mk_2.n(composer2) : remembered);
                    k3.j_2 role = new k3.j_2(1);
                    boolean toggleChanged = composer2.changed(onToggle);
                    boolean deliveryEnabled = this.enabled;
                    // The bitwise | runs both changed calls on every pass. With ||, the second
                    // call would be skipped whenever the first returned true, and the composer
                    // would read its later stored values out of step.
                    boolean invalid = toggleChanged | composer2.changed(deliveryEnabled);
                    Object onValueChange = composer2.rememberedValue();
                    // The toggle lambda is rebuilt on the first pass or when onToggle or the
                    // enabled flag differs from the last pass. Recompositions with identical
                    // inputs keep the stored instance, so the row modifier sees the same callback
                    // object.
                    if (invalid || onValueChange == empty) {
                        onValueChange = new DeliveryToggleLambda(onToggle, deliveryEnabled, 0);
                        composer2.updateRememberedValue(onValueChange);
                    }
                    Modifier rowModifier = q0.c_2.c(rowPadding, deliveryEnabled, interactionSource, true, role, (kotlin.jvm.functions.Function1) onValueChange);
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer2, 48);
                    int rowKeyHash = Long.hashCode(composer2.getCompositeKeyHashCode());
                    CompositionLocalMap rowLocals = composer2.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer2, rowModifier);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    p1.UpdaterCalls.set(composer2, rowPolicy, setPolicy);
                    p1.UpdaterCalls.set(composer2, rowLocals, setLocals);
                    mk_2.q(rowKeyHash, composer2, setKeyHash, composer2, applyKeyHash);
                    p1.UpdaterCalls.set(composer2, rowMaterialized, setModifier);
                    // onCheckedChange is null, so the Material checkbox only displays
                    // deliveryEnabled and does not handle clicks itself. The toggle lambda is
                    // passed into the row's modifier instead.
                    CheckboxKt.Checkbox(deliveryEnabled, null, null, false, null, null, composer2, 48, 60);
                    j0.g_2.g(j2_2.q(modifier, padding), composer2);
                    String label = StringResources.stringResource(R.string.delivery_enabled_label, composer2);
                    CompositionLocal localTypography = TypographyKt.getLocalTypography();
                    // Typography and colors are read from their composition locals at this point,
                    // and the same locals are consumed again for the subtitle, so both texts take
                    // their style and color from the current values.
                    TextStyle labelStyle = MaterialNamesKt.getD((Typography) composer2.consume(localTypography));
                    CompositionLocal localColors = ColorsKt.getLocalColors();
                    p6_2.b(label, null, MaterialNamesKt.d((Colors) composer2.consume(localColors)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer2, 0,
                            0, 65530);
                    // The two endNode() calls pair with the two startReusableNode() calls. This one follows the
                    // row's children, and the last one follows the column's.
                    composer2.endNode();
                    j0.g_2.g(j2_2.e(modifier, 8), composer2);
                    Modifier subtitleModifier = j0.g_2.E(modifier, padding, 0.0F, padding, 0.0F, 10);
                    String subtitle = StringResources.stringResource(R.string.delivery_method_subtitle_v2, composer2);
                    TextStyle subtitleStyle = MaterialNamesKt.getI((Typography) composer2.consume(localTypography));
                    p6_2.b(subtitle, subtitleModifier, MaterialNamesKt.e((Colors) composer2.consume(localColors)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer2, 48,
                            0, 65528);
                    EnterTransition enterTransition = EnterExitTransitionKt.fadeIn(b0.e_2.t(250, 0, null, 6), 0.0F);
                    ExitTransition exitTransition = EnterExitTransitionKt.fadeOut(b0.e_2.t(0, 0, null, 6), 0.0F);
                    // rememberComposableLambda keeps one lambda under this fixed key across
                    // passes. It refreshes the captured DeliveryOptionsLambda, which carries the
                    // size, the selection callback, the option list and the option-change
                    // callback.
                    ComposableLambda optionsContent = ComposableLambdaKt.rememberComposableLambda(2045278242, true, new DeliveryOptionsLambda(clothingSize, onSelect, options, onOptionChanged, 1), composer2, 54);
                    // Receives the same deliveryEnabled value that checks the box, alongside both
                    // transitions and the remembered options content.
                    a.a_2.b(a0_2.a, deliveryEnabled, null, enterTransition, exitTransition, null, optionsContent, composer2, 1600518, 18);
                    j0.g_2.g(j2_2.e(modifier, 32), composer2);
                    // The continue action stored in channel is all this bar receives. It is
                    // emitted after the options, so it comes last in the top-arranged column.
                    DeliveryCheckoutContent.MoreProvidersBar(onContinue, composer2, 0);
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                // Kind 1 returns here instead of breaking, but yields the same Unit as every
                // other kind.
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                OfferComponents.FilterSortDialog(this.enabled, (OrderStatus) this.state, (OrderBy) this.extra, (kotlin.jvm.functions.Function0) this.channel, (kotlin.jvm.functions.Function0) this.content, (kotlin.jvm.functions.Function1) this.callback, (kotlin.jvm.functions.Function1) this.mode, composer3, flags3);
                break;
            }
            default: {
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(1);
                String str5 = (String) this.state;
                String str6 = (String) this.extra;
                String str7 = (String) this.callback;
                String str8 = (String) this.channel;
                String str9 = (String) this.content;
                kotlin.jvm.functions.Function1 function13 = (kotlin.jvm.functions.Function1) this.mode;
                ComplaintComposablesKt.ComplaintInfoCard(this.enabled, str5, str6, str7, str8, str9, function13, composer4, flags4);
                break;
            }
        }
        // Kinds 0, 2 and 3 reach this shared return through break.
        return Unit.INSTANCE;
    }
}
