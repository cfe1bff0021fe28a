/*
 * Compose lambda called with a composer and a changed-flags Integer. The constructor that runs
 * picks one of two behaviours through variant. The eight-argument constructor sets variant 1,
 * which forwards everything to AttachmentPreviewContent.AttachmentPreview. The seven-argument
 * constructor sets variant 0, which emits a layout node and calls f4_2.a with three nested
 * composable lambdas. The fields are typed Object and reused by both variants, so each branch
 * casts them back to its own types. Both branches return c0_2.a.
 */
package app.permission;

import app.compose.support.r0_2;

import app.attachment.HostStateLambda;
import app.chat.compose2.MessageContentLambda;
import app.chat.compose2.ScreenContentLambda;
import app.chat.preview.AttachmentPreviewOptions;
import app.chat.sync.ChannelLoadViewModel;
import app.chat.ui4.AttachmentPreviewContent;

import c3.f_2;
import c3.h_2;

import layout.d_2;
import layout.s_2;

import app.ui2.f4_2;
import app.ui2.r4_2;

import io.getstream.chat.android.models.Attachment;

import j0.g_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import p1.i1_2;
import p1.q_2;
import p1.u0_2;

import wc0.c0_2;

public final class AttachmentContentLambda implements Function2 {
    public final int variant;
    public final Object session;
    public final Object message;
    public final Object onRetry;
    public final Function1 onDismiss;
    public final Object content;
    public final Object onClick;
    public final Object attachment;

    public AttachmentContentLambda(s_2 modifier2, Attachment attachment, AttachmentPreviewOptions options,
                                   Function1 function1, Function1 function12, Function2 function2, Function1 function13, int flags) {
        this.variant = 1;
        this.session = modifier2;
        this.attachment = attachment;
        this.message = options;
        this.onDismiss = function1;
        this.onClick = function12;
        this.content = function2;
        // Stored in the same order that AttachmentPreview expects them later: onDismiss, onClick,
        // content, onRetry.
        this.onRetry = function13;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 takes the default branch.
        switch (this.variant) {
            case 0: {
                // Here session holds a Function0, whereas variant 1 keeps a modifier in the same
                // field. Reading the fields with the wrong variant's casts fails with
                // ClassCastException.
                final kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) session;
                final o0.b_2 lazyListState = (o0.b_2) message;
                final r4_2 lockedStateLoader = (r4_2) onClick;
                final kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) attachment;
                final ChannelLoadViewModel channelLoadViewModel = (ChannelLoadViewModel) content;
                final u0_2 mutableState2 = (u0_2) onRetry;
                q_2 composer = (q_2) obj;
                int intValue = (Integer) obj2;
                // S receives bit 0 of the flags and whether the low two bits differ from 2. For
                // example, flags 2 give (0, false) and flags 3 give (1, true). When S returns
                // false, V is called and nothing is emitted.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    s_2 modifier = g_2.F(d2.p_2.b);
                    r0_2 measurePolicy = j0.s_2.d(d_2.a, false);
                    int hashCode = Long.hashCode(composer.T);
                    i1_2 localMap = composer.l();
                    s_2 modifier2 = d2.a_2.c(modifier, composer);
                    h_2.M.getClass();
                    f_2 nodeFactory = c3.g_2.b;
                    composer.f0();
                    // The state of composer.S decides whether nodeFactory is passed to k or p0 is
                    // called. The G, x and C calls that follow hand measurePolicy, localMap, the
                    // hash and modifier2 to the composer, each with its own c3.g_2 constant.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    p1.h_2.G(measurePolicy, c3.g_2.f, composer);
                    p1.h_2.G(localMap, c3.g_2.e, composer);
                    p1.h_2.x(composer, hashCode, c3.g_2.g);
                    p1.h_2.C(composer, c3.g_2.h);
                    p1.h_2.G(modifier2, c3.g_2.d, composer);
                    // Each nested lambda is wrapped by x1.d_2.d with a fixed int and the composer.
                    // MessageContentLambda gets both function objects and the list state.
                    // HostStateLambda gets the locked-state loader. ScreenContentLambda gets
                    // function02, the view model, the list state and the mutable state.
                    f4_2.a(null, null, x1.d_2.d(1994989475, composer, new MessageContentLambda(function0, onDismiss, lazyListState, 13)), null,
                            x1.d_2.d(1160803119, composer, new HostStateLambda(lockedStateLoader, 2)), null, 0, false, null, 0.0F, 0L, 0L, 0L, 0L,
                            0L, x1.d_2.d(1541498314, composer, new ScreenContentLambda(function02, channelLoadViewModel, lazyListState, mutableState2)), composer, 24960, 131051);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return c0_2.a;
            }
            default: {
                s_2 modifier3 = (s_2) session;
                Attachment attachment = (Attachment) this.attachment;
                AttachmentPreviewOptions options = (AttachmentPreviewOptions) this.message;
                Function1 function12 = (Function1) this.onClick;
                Function2 function2 = (Function2) content;
                Function1 function13 = (Function1) onRetry;
                q_2 composer2 = (q_2) obj;
                ((Integer) obj2).getClass();
                // The callbacks are passed in the same order in which the constructor received
                // them.
                AttachmentPreviewContent.AttachmentPreview(modifier3, attachment, options, this.onDismiss, function12, function2, function13, composer2, p1.h_2.J(1));
                return c0_2.a;
            }
        }
    }

    /**
     * Sets variant 0 and stores the seven arguments in the shared fields that the case 0 branch
     * reads back.
     */
    public AttachmentContentLambda(kotlin.jvm.functions.Function0 function0, Function1 function1, o0.b_2 lazyListState, r4_2 lockedStateLoader, kotlin.jvm.functions.Function0 function02, ChannelLoadViewModel channelLoadViewModel, u0_2 mutableState2) {
        this.variant = 0;
        this.session = function0;
        this.onDismiss = function1;
        this.message = lazyListState;
        this.onClick = lockedStateLoader;
        this.attachment = function02;
        this.content = channelLoadViewModel;
        this.onRetry = mutableState2;
    }
}
