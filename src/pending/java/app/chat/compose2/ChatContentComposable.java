/*
 * Serves many different composable lambdas from one Function2 class, each bound to a single
 * onClick callback; kind, fixed at construction, picks the UI that invoke emits when Compose calls
 * it with the Composer and a changed int. Most branches ask the composer whether to run and
 * otherwise call skipToGroupEnd. Some branches nest: kinds 2 and 5 wrap new instances of kinds 3
 * and 7 under materialTheme, and those fill a Surface with a ChatLambda, while kind 9 puts kind 10
 * inside a Card. The remaining branches hand onClick straight to one fixed composable.
 */
package app.chat.compose2;

import com.oblera.iberica.evrezo.R;

import surfaces.AlertDialogKt;
import app.ui2.FlowUtils;
import surfaces.SurfaceKt;

import modifiers.HorizontalBiasAlignment;
import modifiers.ModifierExt;

import app.ui.compose3.CardButton;
import material.Colors;
import material.LocalColors;
import material.LocalTypography;
import material.TextKt;
import material.Typography;

import layout.Alignment;
import layout.EmptyModifier;
import layout.RtlAwareHorizontalBias;

import app.complaints.AnnotatedString;
import app.complaints.AnnotatedTextBuilder;
import app.complaints.LinkAnnotation;
import app.complaints.LinkInteractionListener;
import app.complaints.SpanStyle;

import app.ui.components.UiComponentsKt;
import app.ui.style.Theme;
import app.graphics4.Painter;
import app.events.FilePickerKt;
import app.events.StringResources;
import app.chat.ui5.ChatUiUtils;
import app.chat.ui4.AttachmentUi;
import app.ui.chips.ComponentsKt;
import app.attachment.MessageListComposables;
import app.conversation.ui.ConversationDetailsKt;
import app.permission.PermissionDialogKt;
import app.delivery3.CheckoutBlocksKt;
import app.complaint3.ActionCallback;
import callbacks.DeliveryCheckoutContent;
import results.ResultKt;
import screens.ScreenKt;

import lambdas.ComposableContent;
import lambdas.ComposableLambdas;

import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;
import runtime.ComposerEmpty;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Each instance holds two final fields; whatever the chosen branch builds, including nested
 * instances created inside invoke, receives the same onClick.
 */
public final class ChatContentComposable implements Function2 {
    /**
     * Branch selector for invoke: 0 to 25 each have a case, and any other value, negative ones
     * included, falls to default, which calls ScreenKt.showScreen.
     */
    public final int kind;
    /**
     * The only callback; every branch passes it on, either to a composable directly or into a
     * nested instance, a ChatLambda or an ActionCallback.
     */
    public final Function0 onClick;

    // The first argument is not used.
    public ChatContentComposable(int i11, int i12, Function0 function0) {
        // Here kind comes from the second argument, whereas the two-argument constructor takes it
        // from the first; mixing up the two constructors selects a different branch.
        this.kind = i12;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object composer, Object i11) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                int intValue2 = (Integer) i11;
                // The two values checked are bit 0 of the changed int and whether its low two bits
                // differ from 2: a changed value of 2 gives (0, false), and 3 gives (1, true).
                // When shouldExecute returns false, the group is skipped and the earlier output
                // kept.
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    ComposableContent content = ChatComposables.ComposableBlock0;
                    // Kinds 0, 1, 13 and 14 make this same surfaceContent call with identical
                    // trailing ints; only the content lambda passed in differs.
                    FlowUtils.surfaceContent(this.onClick, null, null, null, content, composer2, 805306368, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                int intValue3 = (Integer) i11;
                if (composer3.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    ComposableContent content2 = ChatComposables.ComposableBlock1;
                    FlowUtils.surfaceContent(this.onClick, null, null, null, content2, composer3, 805306368, 510);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) composer;
                int intValue4 = (Integer) i11;
                if (composer4.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    // Creates a fresh kind-3 instance with this onClick, registers it through
                    // composableLambda under a fixed key, and renders it inside materialTheme.
                    AttachmentUi.materialTheme(ComposableLambdas.composableLambda(-2037998203, composer4, new ChatContentComposable(3, this.onClick)), composer4, 6);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer5 = (Composer) composer;
                int intValue5 = (Integer) i11;
                if (composer5.shouldExecute(intValue5 & 1, (intValue5 & 3) != 2)) {
                    // Fills a Surface colored by Theme.currentColor with a kind-0 ChatLambda that
                    // wraps onClick.
                    SurfaceKt.Surface(null, Theme.currentColor(composer5), 0L, 0.0f, null, ComposableLambdas.composableLambda(1152424950, composer5, new ChatLambda(0, this.onClick)), composer5, 196608);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer6 = (Composer) composer;
                ((Integer) i11).getClass();
                // Pass-through branches like this one skip the shouldExecute check; the cast and
                // getClass only make a non-Integer or null argument throw, and
                // updateChangedFlags(1) takes the place of the incoming flags.
                ResultKt.showResultContent(this.onClick, composer6, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                Composer composer7 = (Composer) composer;
                int intValue7 = (Integer) i11;
                if (composer7.shouldExecute(intValue7 & 1, (intValue7 & 3) != 2)) {
                    // Same shape as kind 2 but nests a kind-7 instance under its own lambda key,
                    // so the two chains stay separate in composition.
                    AttachmentUi.materialTheme(ComposableLambdas.composableLambda(-2075312407, composer7, new ChatContentComposable(7, this.onClick)), composer7, 6);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer8 = (Composer) composer;
                ((Integer) i11).getClass();
                // Same pass-through pattern as kind 4, here targeting ChatTopBar.
                MessageListComposables.ChatTopBar(this.onClick, composer8, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 7:
                Composer composer9 = (Composer) composer;
                int intValue9 = (Integer) i11;
                if (composer9.shouldExecute(intValue9 & 1, (intValue9 & 3) != 2)) {
                    // Same as kind 3 but with a kind-1 ChatLambda and a different lambda key.
                    SurfaceKt.Surface(null, Theme.currentColor(composer9), 0L, 0.0f, null, ComposableLambdas.composableLambda(1736810264, composer9, new ChatLambda(1, this.onClick)), composer9, 196608);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer10 = (Composer) composer;
                ((Integer) i11).getClass();
                // Pass-through to MoreProvidersBar, like kind 4.
                DeliveryCheckoutContent.MoreProvidersBar(this.onClick, composer10, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                Composer composer11 = (Composer) composer;
                int intValue11 = (Integer) i11;
                if (composer11.shouldExecute(intValue11 & 1, (intValue11 & 3) != 2)) {
                    long currentColor = Theme.currentColor(composer11);
                    // Kind 10 becomes the Card's content, so the card body is an AlertDialog wired
                    // to this same onClick.
                    ComposableContent cardContent = ComposableLambdas.composableLambda(-387608368, composer11, new ChatContentComposable(10, this.onClick));
                    SurfaceKt.Card(ConversationDetailsKt.titleContent, null, cardContent, null, currentColor, 0L, 0.0f, composer11, 390, 106);
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer12 = (Composer) composer;
                int intValue12 = (Integer) i11;
                if (composer12.shouldExecute(intValue12 & 1, (intValue12 & 3) != 2)) {
                    // onClick is the dialog's first argument, and
                    // ConversationDetailsKt.buttonContent is passed as the fourth.
                    AlertDialogKt.AlertDialog(this.onClick, null, false, ConversationDetailsKt.buttonContent, composer12, 24576, 14);
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer13 = (Composer) composer;
                int intValue13 = (Integer) i11;
                if (composer13.shouldExecute(intValue13 & 1, (intValue13 & 3) != 2)) {
                    // Renders a fixed Hungarian notice, then a start-aligned text link button; the
                    // button is the only place this branch uses onClick.
                    TextKt.Text("A vitatott kérdésben először az eladóval próbálj megegyezni, amire 48 óra áll rendelkezésetekre. Ezt a Rendeléseim oldalon a rendelés kártyáján található \"Panaszkezelés\" gombra kattintva teheted meg.", ModifierExt.padding(EmptyModifier.INSTANCE, 12, 8, 0.0f, 0.0f, 12), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer13, 48, 0, 262140);
                    RtlAwareHorizontalBias start = Alignment.Start;
                    UiComponentsKt.TextLinkButton(new HorizontalBiasAlignment(start), "Bővebben", false, 0L, this.onClick, composer13, 48, 60);
                } else {
                    composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer14 = (Composer) composer;
                int intValue14 = (Integer) i11;
                if (composer14.shouldExecute(intValue14 & 1, (intValue14 & 3) != 2)) {
                    ComposableContent content3 = PermissionDialogKt.confirmLambda;
                    // Kinds 12 to 14 reuse the permission dialog lambdas: confirm goes into an
                    // AlertDialog, while dismiss and settings go into surfaceContent.
                    AlertDialogKt.AlertDialog(this.onClick, null, false, content3, composer14, 24576, 14);
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer15 = (Composer) composer;
                int intValue15 = (Integer) i11;
                if (composer15.shouldExecute(intValue15 & 1, (intValue15 & 3) != 2)) {
                    ComposableContent content4 = PermissionDialogKt.dismissLambda;
                    // Uses the same surfaceContent call and trailing ints as kind 0, with the
                    // dismiss lambda as content.
                    FlowUtils.surfaceContent(this.onClick, null, null, null, content4, composer15, 805306368, 510);
                } else {
                    composer15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer16 = (Composer) composer;
                int intValue16 = (Integer) i11;
                if (composer16.shouldExecute(intValue16 & 1, (intValue16 & 3) != 2)) {
                    ComposableContent content5 = PermissionDialogKt.settingsLambda;
                    FlowUtils.surfaceContent(this.onClick, null, null, null, content5, composer16, 805306368, 510);
                } else {
                    composer16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer17 = (Composer) composer;
                int intValue17 = (Integer) i11;
                if (composer17.shouldExecute(intValue17 & 1, (intValue17 & 3) != 2)) {
                    // Kinds 15 to 17 each build an InfoRow from one drawable and one string
                    // resource, passing the looked-up string for both text arguments and onClick
                    // as the row action.
                    Painter painterResource = FilePickerKt.painterResource(R.drawable.stream_compose_ic_file_picker, 0, composer17);
                    String stringResource = StringResources.stringResource(R.string.stream_compose_files_option, composer17);
                    ChatUiUtils.InfoRow(this.onClick, painterResource, stringResource, StringResources.stringResource(R.string.stream_compose_files_option, composer17), 0L, composer17, 64);
                } else {
                    composer17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                Composer composer18 = (Composer) composer;
                int intValue18 = (Integer) i11;
                if (composer18.shouldExecute(intValue18 & 1, (intValue18 & 3) != 2)) {
                    Painter painterResource2 = FilePickerKt.painterResource(R.drawable.stream_compose_ic_image_picker, 0, composer18);
                    String stringResource2 = StringResources.stringResource(R.string.stream_compose_images_option, composer18);
                    ChatUiUtils.InfoRow(this.onClick, painterResource2, stringResource2, StringResources.stringResource(R.string.stream_compose_images_option, composer18), 0L, composer18, 64);
                } else {
                    composer18.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer19 = (Composer) composer;
                int intValue19 = (Integer) i11;
                if (composer19.shouldExecute(intValue19 & 1, (intValue19 & 3) != 2)) {
                    Painter painterResource3 = FilePickerKt.painterResource(R.drawable.stream_compose_ic_media_picker, 0, composer19);
                    String stringResource3 = StringResources.stringResource(R.string.stream_ui_message_composer_capture_media_take_photo, composer19);
                    ChatUiUtils.InfoRow(this.onClick, painterResource3, stringResource3, StringResources.stringResource(R.string.stream_ui_message_composer_capture_media_take_photo, composer19), 0L, composer19, 64);
                } else {
                    composer19.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer20 = (Composer) composer;
                ((Integer) i11).getClass();
                // Kinds 18 to 21 forward onClick to the matching attachment option composable in
                // AttachmentUi, using the pass-through pattern.
                AttachmentUi.imagesOption(this.onClick, composer20, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 19:
                Composer composer21 = (Composer) composer;
                ((Integer) i11).getClass();
                AttachmentUi.pollOption(this.onClick, composer21, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 20:
                Composer composer22 = (Composer) composer;
                ((Integer) i11).getClass();
                AttachmentUi.filesOption(this.onClick, composer22, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 21:
                Composer composer23 = (Composer) composer;
                ((Integer) i11).getClass();
                AttachmentUi.takePhotoOption(this.onClick, composer23, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 22:
                Composer composer24 = (Composer) composer;
                ((Integer) i11).getClass();
                // Forwards onClick and the updated flags in the same way as the other pass-through
                // branches.
                com.bumptech.glide.d_2.b(this.onClick, composer24, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 23:
                Composer composer25 = (Composer) composer;
                int intValue25 = (Integer) i11;
                if (composer25.shouldExecute(intValue25 & 1, (intValue25 & 3) != 2)) {
                    ComposableContent content6 = ComponentsKt.DividerContent;
                    // onClick drives a CardButton whose content is ComponentsKt.DividerContent.
                    CardButton.Content(this.onClick, null, false, null, null, content6, composer25, 1572864, 62);
                } else {
                    composer25.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                Composer composer26 = (Composer) composer;
                int intValue26 = (Integer) i11;
                if (composer26.shouldExecute(intValue26 & 1, (intValue26 & 3) != 2)) {
                    // Two nested replaceable groups wrap the text building; the
                    // endReplaceableGroup calls below close them in reverse order, which keeps the
                    // composer's group stack balanced.
                    composer26.startReplaceableGroup(-116944595);
                    AnnotatedTextBuilder annotatedTextBuilder = new AnnotatedTextBuilder();
                    annotatedTextBuilder.appendRaw("Ha értesítéseket szeretnél kapni szállítási igényed elfogadásáról, ");
                    composer26.startReplaceableGroup(-116940513);
                    Function0 function0 = this.onClick;
                    // The ActionCallback wrapping onClick is remembered and rebuilt only when
                    // onClick changed or nothing was stored yet, so the link listener keeps its
                    // identity between recompositions.
                    boolean changed = composer26.changed(function0);
                    Object rememberedValue = composer26.rememberedValue();
                    if (changed || rememberedValue == ComposerEmpty.Empty) {
                        rememberedValue = new ActionCallback(function0, 6);
                        composer26.updateRememberedValue(rememberedValue);
                    }
                    LinkInteractionListener linkInteractionListener = (LinkInteractionListener) rememberedValue;
                    // Opens a span carrying a settings link annotation; text appended before the
                    // matching popTo(pushStyle) belongs to the link and triggers the remembered
                    // listener.
                    int pushStyle = annotatedTextBuilder.pushStyle(new LinkAnnotation("settings", null, linkInteractionListener));
                    try {
                        // Inside the link, a second span sets the theme's primary color; the
                        // nested try/finally blocks pop the inner span first and then the outer
                        // one, even if appending throws.
                        int pushAnnotation = annotatedTextBuilder.pushAnnotation(new SpanStyle(((Colors) composer26.consume(LocalColors.Instance)).primary, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
                        try {
                            annotatedTextBuilder.appendRaw("készüléked beállításaiban");
                        } finally {
                            annotatedTextBuilder.popTo(pushAnnotation);
                        }
                    } finally {
                        annotatedTextBuilder.popTo(pushStyle);
                    }
                    composer26.endReplaceableGroup(false);
                    // Appended after both pops, so this tail carries neither the link nor the
                    // color.
                    annotatedTextBuilder.appendRaw(" módosíthatod az engedélyeket.");
                    AnnotatedString annotatedString = annotatedTextBuilder.toAnnotatedString();
                    composer26.endReplaceableGroup(false);
                    // Draws the built string with the theme's bodyLarge style; the text is rebuilt
                    // each time this branch executes, and only the listener is remembered.
                    TextKt.AnnotatedText(annotatedString, ModifierExt.padding(EmptyModifier.INSTANCE, 32, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null, ((Typography) composer26.consume(LocalTypography.Instance)).bodyLarge, composer26, 48, 0, 262140);
                } else {
                    composer26.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 25:
                Composer composer27 = (Composer) composer;
                ((Integer) i11).getClass();
                // Forwards onClick to the section container in CheckoutBlocksKt.
                CheckoutBlocksKt.showSectionContainer(this.onClick, composer27, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer28 = (Composer) composer;
                ((Integer) i11).getClass();
                // Any kind not matched above, such as 26 or -1, ends here.
                ScreenKt.showScreen(this.onClick, composer28, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Constructor used by the nested branches: its first argument becomes kind directly, as in new
     * ChatContentComposable(3, onClick) from kind 2.
     */
    public ChatContentComposable(int i11, Function0 function0) {
        this.kind = i11;
        this.onClick = function0;
    }
}
