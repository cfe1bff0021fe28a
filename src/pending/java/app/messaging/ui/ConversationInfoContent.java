/*
 * Compose content for the conversation-info screen. Index 0 is the outer content: it wraps a
 * nested index-1 instance in AttachmentUi.materialTheme. Index 1 reads the shared
 * ChannelInfoViewModel and the observed user state, then calls ConversationDetailsKt.screenContent
 * with the account and channel view models and seven callbacks. Each callback is reused from P
 * unless h or f report a change or P returns the value held in p1.m.a. In that case a new callback
 * is built and passed to m0, so the same objects carry over between runs while their inputs stay
 * put.
 */
package app.messaging.ui;

import androidx.lifecycle.e1_2;

import com.google.android.gms.internal.measurement.i4_2;
import com.oblera.scm.evrezo.ui.messaging.view.ConversationInfoActivity;

import app.chat.sync.AccountViewModel;
import app.chat.ui4.AttachmentUi;
import app.complaint.SwitchLambda;
import app.conversation.ui.ConversationDetailsKt;
import app.handlers.LambdaDispatcher;
import channel.viewmodel.ChannelInfoViewModel;

import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.User;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import p1.r2_2;

public final class ConversationInfoContent implements Function2 {

    /**
     * 0 selects the outer themed wrapper; any other value selects the detail screen body.
     */
    public final int index1;

    public ConversationInfoContent(ConversationInfoActivity activity, int index1) {
        this.index1 = index1;
        this.activity = activity;
    }

    public final ConversationInfoActivity activity;

    @Override
    public final Object invoke(Object composer1, Object changed1) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (index1) {
            case 0:
                p1.q_2 composer = (p1.q_2) composer1;
                // changed arrives boxed as an Integer, and only its low two bits feed S. For
                // example, 2 gives S(0, false).
                int flags2 = ((Integer) changed1).intValue();
                int i4 = ConversationInfoActivity.constantZero;
                if (composer.S(flags2 & 1, (flags2 & 3) != 2)) {
                    // Nests an index-1 instance of this class, so the detail body renders inside
                    // the theme wrapper.
                    AttachmentUi.materialTheme(x1.d_2.d(1215743026, composer, new ConversationInfoContent(activity, 1)), composer, 6);
                } else {
                    composer.V();
                }
                return unit;
            default:
                e1_2 conversationViewModel = activity.sharedViewModel;
                p1.q_2 composer2 = (p1.q_2) composer1;
                int flags3 = ((Integer) changed1).intValue();
                int i5 = ConversationInfoActivity.constantZero;
                if (composer2.S(1 & flags3, (flags3 & 3) != 2)) {
                    // The state is read on every run, and its current user together with the
                    // channel gives member through i4_2.m.
                    r2_2 state = p1.h_2.m(((ChannelInfoViewModel) conversationViewModel.getValue()).userState, composer2);
                    User member = i4_2.m(((ChannelInfoViewModel) conversationViewModel.getValue()).getChannel(), (User) state.getValue());
                    Channel channel = ((ChannelInfoViewModel) conversationViewModel.getValue()).getChannel();
                    AccountViewModel viewModel = activity.getViewModel();
                    ChannelInfoViewModel channelViewModel = (ChannelInfoViewModel) conversationViewModel.getValue();
                    // Every callback below follows the same pattern: reuse the stored object
                    // unless the activity changed or nothing usable was stored.
                    boolean backChanged = composer2.h(activity);
                    Object backRemembered = composer2.P();
                    p1.e_2 empty = p1.m.a;
                    if (backChanged || backRemembered == empty) {
                        // Index 3 finishes the activity and serves as the back action.
                        backRemembered = new ConversationInfoAction(activity, 3);
                        composer2.m0(backRemembered);
                    }
                    Function0 backAction = (Function0) backRemembered;
                    boolean menuChanged = composer2.h(activity);
                    Object menuRemembered = composer2.P();
                    if (menuChanged || menuRemembered == empty) {
                        // The menu handler is a LambdaDispatcher bound to this activity.
                        menuRemembered = new LambdaDispatcher(14, activity);
                        composer2.m0(menuRemembered);
                    }
                    Function1 menuAction = (Function1) menuRemembered;
                    boolean shareChanged = composer2.h(activity);
                    Object shareRemembered = composer2.P();
                    if (shareChanged || shareRemembered == empty) {
                        // Index 4 posts a share-URL update when an ad id is known.
                        shareRemembered = new ConversationInfoAction(activity, 4);
                        composer2.m0(shareRemembered);
                    }
                    Function0 shareAction = (Function0) shareRemembered;
                    // The user callback captures member, so a changed member also forces a new
                    // instance. The non-short-circuit | makes sure both checks always run.
                    boolean userChanged = composer2.h(activity) | composer2.f(member);
                    Object userRemembered = composer2.P();
                    if (userChanged || userRemembered == empty) {
                        userRemembered = new SwitchLambda(17, activity, member);
                        composer2.m0(userRemembered);
                    }
                    Function1 userAction = (Function1) userRemembered;
                    boolean dialogChanged = composer2.h(activity);
                    Object dialogRemembered = composer2.P();
                    if (dialogChanged || dialogRemembered == empty) {
                        // Index 5 falls to the default branch, which copies uiState with its
                        // boolean flag set to true.
                        dialogRemembered = new ConversationInfoAction(activity, 5);
                        composer2.m0(dialogRemembered);
                    }
                    Function0 dialogAction = (Function0) dialogRemembered;
                    // Rebuilt as well when the channel object changes, because the callback
                    // captures it.
                    boolean channelChanged = composer2.h(activity) | composer2.f(channel);
                    Object channelRemembered = composer2.P();
                    if (channelChanged || channelRemembered == empty) {
                        channelRemembered = new SwitchLambda(18, activity, channel);
                        composer2.m0(channelRemembered);
                    }
                    Function1 channelAction = (Function1) channelRemembered;
                    boolean participantsChanged = composer2.h(activity);
                    Object participantsRemembered = composer2.P();
                    if (participantsChanged || participantsRemembered == empty) {
                        // Index 0 posts a participants update for the current user name and id.
                        participantsRemembered = new ConversationInfoAction(activity, 0);
                        composer2.m0(participantsRemembered);
                    }

                    // The participants callback is cast only here. The null argument and the 4096
                    // flags are passed as they stand.
                    ConversationDetailsKt.screenContent(backAction, null, viewModel, channelViewModel, menuAction, shareAction, userAction, dialogAction, channelAction, (Function0) participantsRemembered, composer2, 4096);
                } else {
                    composer2.V();
                }
                return unit;
        }
    }
}
