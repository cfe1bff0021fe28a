/*
 * A composable body chosen by kind, whose five Object fields are cast differently in each branch.
 * Kind 0 draws a themed card. It remembers a semantics callback once, takes elevation and colors
 * from dimensions and colors read from composition locals, and passes padding, a callback and a
 * content block into the card body. Kind 1 renders an item list with a click handler that is
 * rebuilt when the picker controller, Android context or result callback changes. Any other kind
 * renders the gallery activity's content with an action rebuilt when the coroutine scope or
 * activity changes.
 */
package app.chat.compose4;

import actions.ScopedAction;

import clicks.ItemClickHandler;

import content.CardContent;

import android.content.Context;

import layout.Modifier;

import kotlinx.coroutines.CoroutineScope;

import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity;

import padding.ContentPadding;

import java.util.ArrayList;
import java.util.List;

import graphics.Shape;

import material.CardColors;
import material.CardElevation;
import material.Cards;
import material.OverlayState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import compose.ComposerEmpty;
import compose.EmptyMarker;

import app.state2.MediaGalleryState;

import theme.ChatColors;
import theme.ChatDimens;
import theme.ChatLocals;

import kotlin.Unit;

import semantics.SemanticsModifier;

import callbacks.SemanticsCallback;

import lambdas.ComposableBlock;
import lambdas.ComposableBlocks;

import app.events.FilePickerKt;

import picker.PickerController;

import statics.StaticHolder;

public final class PreviewContentLambda implements Function2 {

    /**
     * Selects the branch in invoke: 0, 1, or any other value for the gallery case.
     */
    public final int kind;
    /**
     * These slots have no fixed type, and each branch casts them itself, so values built for one
     * kind throw ClassCastException under another. Kind 0 reads state as Modifier, items as Shape,
     * context as ContentPadding, callback as Function2 and action as ComposableBlock.
     */
    public final Object state;
    public final Object items;
    public final Object context;
    public final Object callback;
    public final Object action;

    /**
     * Arguments go to the fields in order: state, items, context, callback, action. The parameter
     * names do not match how invoke uses the fields.
     */
    public PreviewContentLambda(Object attachments, Object previewHandler, Object attachmentState, Object listeners, Object theme, int kind) {
        this.kind = kind;
        this.state = attachments;
        this.items = previewHandler;
        this.context = attachmentState;
        this.callback = listeners;
        this.action = theme;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        EmptyMarker empty = ComposerEmpty.VALUE;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // When the changed bits show no change and the composer may skip, the previous
                // output is kept and nothing below runs.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier modifier = (Modifier) this.state;
                    // The replace group holds the remembered slot. The callback is built only
                    // while the slot is still empty, because it depends on no input that can
                    // change.
                    composer.startReplaceGroup(1100504142);
                    Object remembered = composer.rememberedValue();
                    if (remembered == empty) {
                        remembered = new SemanticsCallback(4);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 properties = (Function1) remembered;
                    // Closes the group opened above. Start and end must pair, or the composer's
                    // slot positions drift.
                    composer.end(false);
                    Modifier cardModifier = SemanticsModifier.semantics(modifier, false, properties);
                    CardElevation elevation = Cards.cardElevation(62,
                            ((ChatDimens) composer.consume(ChatLocals.localDimens)).cardElevation);
                    CardColors colors = Cards.cardColors(
                            ((ChatColors) composer.consume(ChatLocals.localColors)).cardBackground, composer, 0);
                    // The card body is passed through rememberBlock under a fixed key, together
                    // with padding, callback and content from the remaining fields.
                    Cards.Card(cardModifier, (Shape) this.items, colors, elevation, null,
                            ComposableBlocks.rememberBlock(-1405960309, composer,
                                    new CardContent((ContentPadding) this.context, (Function2) this.callback,
                                            (ComposableBlock) this.action, 1)),
                            composer, 196608, 16);
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // These casts run before the skip check, so a wrong-typed field fails even when
                // the group would be skipped.
                Function1 onResult = (Function1) this.action;
                Context androidContext = (Context) this.callback;
                PickerController controller = (PickerController) this.context;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    List list = (List) this.state;
                    Function1 onItemSelected = (Function1) this.items;
                    composer.startReplaceGroup(540918990);
                    // Bitwise OR rather than short-circuit, so each changed call runs and stores
                    // its argument on every composition.
                    boolean invalid = composer.changedInstance(controller) | composer.changedInstance(androidContext)
                            | composer.changed(onResult);
                    Object remembered = composer.rememberedValue();
                    // A new handler is built on first composition or when any tracked input
                    // changed. Otherwise the stored one is reused, so clicks always see the
                    // current controller, context and callback.
                    if (invalid || remembered == empty) {
                        remembered = new ItemClickHandler(controller, androidContext, onResult, 21);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 onItemClick = (Function1) remembered;
                    composer.end(false);
                    // onItemSelected comes straight from the items field without being remembered.
                    FilePickerKt.ItemList(list, onItemSelected, onItemClick, null, null, composer, 8);
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                MediaGalleryPreviewActivity activity = (MediaGalleryPreviewActivity) this.state;
                CoroutineScope scope = (CoroutineScope) this.callback;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    MediaGalleryState galleryState = (MediaGalleryState) this.items;
                    ArrayList list = (ArrayList) this.context;
                    composer.startReplaceGroup(1077208058);
                    // Only scope and activity invalidate the remembered action; the overlay state
                    // it captures is not compared.
                    boolean invalid = composer.changedInstance(scope) | composer.changedInstance(activity);
                    OverlayState overlayState = (OverlayState) this.action;
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == empty) {
                        remembered = new ScopedAction(scope, overlayState, activity, 24);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onAction = (Function0) remembered;
                    composer.end(false);
                    // Reads the activity's static state before composing its content.
                    StaticHolder s = MediaGalleryPreviewActivity.s;
                    // The gallery state and list are passed straight through, together with the
                    // remembered action.
                    activity.R(galleryState, list, onAction, composer, 0);
                }
                return unit;
            }
        }
    }
}
