/*
 * A composable lambda shared by two callers. Kind 0, set by the first constructor, replays the
 * stored arguments into LocationSearchUi.showSearchScreen. Kind 1, set by the second constructor,
 * replays them into p70.i_2.c. Both constructors write into the same loosely typed fields, so what
 * a field holds depends on kind, and invoke casts each one back to the type that constructor
 * received. Both branches pass changed through p1.h_2.J with bit 1 set. changed1 goes through J
 * only for kind 1 and is passed unchanged for kind 0.
 */
package app.location.search;

import layout.s_2;
import io.getstream.chat.android.models.Attachment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import p1.q_2;
import t80.e0_2;
import t80.f0_2;
import wc0.c0_2;

public final class DelegatingContent implements Function2 {
    public final int kind;
    /**
     * Holds the LocationSearchUiState for kind 0 and the layout modifier for kind 1.
     */
    public final Object onSelectLocation;
    public final Object alpha;
    public final Function2 content;
    public final Object delay;
    public final Function1 onActiveFromSender;
    public final Object onBack;
    public final Function1 onLocationSelected;
    public final Function1 onActiveOld;
    public final Object onStopOld;
    public final Object secondaryAction;
    public final Object onDeleteMessage;
    /**
     * Typed as wc0.e_2 so it can hold either the Function1 of kind 0 or the x1.c_2 of kind 1.
     */
    public final wc0.e_2 onUnreadCount;
    public final int changed;
    public final int changed1;

    public DelegatingContent(LocationSearchUiState messageList, Function0 onMenuOptionActive, Function2 content, Function0 mentionListFragment, Function1 onActiveFromSender, Function1 onDownTrigger, Function1 floatValue, Function0 fadeDuration, Function2 delay, Function0 onStickyHeader, Function0 action, Function1 showBackCallback, int changed, int changed1) {
        this.kind = 0;
        this.onSelectLocation = messageList;
        this.alpha = onMenuOptionActive;
        this.content = content;
        this.onBack = mentionListFragment;
        this.onActiveFromSender = onActiveFromSender;
        this.onActiveOld = onDownTrigger;
        this.onLocationSelected = floatValue;
        this.secondaryAction = fadeDuration;
        this.delay = delay;
        this.onStopOld = onStickyHeader;
        this.onDeleteMessage = action;
        this.onUnreadCount = showBackCallback;
        this.changed = changed;
        this.changed1 = changed1;
    }

    public DelegatingContent(s_2 modifier, Attachment channel, hb0.b_2 state, t80.i_2 homeFragment, t80.h_2 channelViewModel, Function1 firstCallback, e0_2 options, f0_2 pathItem, Function1 secondCallback, Function1 thirdCallback, Function2 content, x1.c_2 colorSpec, int changed, int changed1) {
        this.kind = 1;
        this.onSelectLocation = modifier;
        this.alpha = channel;
        this.content = content;
        this.onBack = state;
        this.onActiveFromSender = firstCallback;
        this.onActiveOld = secondCallback;
        this.onLocationSelected = thirdCallback;
        this.secondaryAction = homeFragment;
        this.delay = pathItem;
        this.onStopOld = channelViewModel;
        this.onDeleteMessage = options;
        this.onUnreadCount = colorSpec;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object keyColors) {
        int kind = this.kind;
        int changed1 = this.changed1;
        Object onSelected = this.onSelectLocation;
        int changed = this.changed;
        switch (kind) {
            case 0:
                q_2 composer2 = (q_2) composer;
                keyColors.getClass();
                // changed | 1 sets the lowest bit before J; with changed 4, J receives 5.
                int flags = p1.h_2.J(changed | 1);
                // The field names do not match the parameters they carry; for example,
                // onLocationSelected holds the constructor's floatValue. The argument order here
                // must follow the first constructor's assignments.
                LocationSearchUi.showSearchScreen((LocationSearchUiState) onSelected, (Function0) this.alpha, this.content, (Function0) this.onBack, this.onActiveFromSender, this.onActiveOld, this.onLocationSelected, (Function0) this.secondaryAction, (Function2) this.delay, (Function0) this.onStopOld, (Function0) this.onDeleteMessage, (Function1) this.onUnreadCount, composer2, flags, changed1);
                break;
            default:
                q_2 composer3 = (q_2) composer;
                keyColors.getClass();
                int flags2 = p1.h_2.J(changed | 1);
                int flags3 = p1.h_2.J(changed1);
                // For kind 1, delay holds pathItem and onDeleteMessage holds options. Mixing up
                // these casts would throw ClassCastException when invoked.
                p70.i_2.c((s_2) onSelected, (Attachment) this.alpha, (hb0.b_2) this.onBack, (t80.i_2) this.secondaryAction, (t80.h_2) this.onStopOld, this.onActiveFromSender, (e0_2) this.onDeleteMessage, (f0_2) this.delay, this.onActiveOld, this.onLocationSelected, this.content, (x1.c_2) this.onUnreadCount, composer3, flags2, flags3);
                break;
        }
        return c0_2.a;
    }
}
