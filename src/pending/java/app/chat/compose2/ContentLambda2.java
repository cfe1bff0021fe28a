/*
 * Wraps one composable call as a two-argument function taking a composer and a changed-flags
 * integer, so it can be passed where content lambdas are expected. Each constructor stores a
 * boolean and two objects; some constructors fix the kind and others take it. invoke casts the two
 * objects to the types that the selected composable needs. Kinds 0 to 7 forward directly to named
 * screen functions, while kind 8 and the default draw a clickable 24-unit icon whose click action
 * is remembered in the composer. invoke always returns c0_2.a.
 */
package app.chat.compose2;

import blocking.BlockComposables;

import com.oblera.iberica.evrezo.R;

import app.ui.chips.ComponentsKt;

import app.conversation.ui.ConversationDetailsKt;

import app.chat.channellist.InboxComposables;

import j0.j2_2;

import java.util.List;

import app.ui.compose3.o2_2;
import app.ui.compose3.r0_2;
import app.ui.compose3.r1_2;
import app.ui.compose3.s0_2;

import chat.ui.ListingScreenKt;

import app.chat.compose3.OfferComponents;

import wc0.c0_2;

public final class ContentLambda2 implements kotlin.jvm.functions.Function2 {
    public final boolean flag;
    /**
     * The runtime types of first and second must match what the chosen kind casts them to, or
     * invoke throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final int kind;

    public ContentLambda2(final Object first, final Object second, final boolean flag, final int changed, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /**
     * Fixes kind 4, which calls a on the r1_2 instance with the flag and the d2.s_2.
     */
    public ContentLambda2(final r1_2 first, final boolean flag, final d2.s_2 second, final int changed) {
        this.kind = 4;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    public ContentLambda2(final boolean flag, final Object first, final Object second, final int changed, final int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind 7; the list goes into second and the callback into first, matching the casts in
     * case 7.
     */
    public ContentLambda2(final boolean flag, final List second, final kotlin.jvm.functions.Function1 first, final int changed) {
        this.kind = 7;
        this.flag = flag;
        this.second = second;
        this.first = first;
    }

    public ContentLambda2(final boolean flag, final kotlin.jvm.functions.Function1 first, final suggestion.KeywordSuggestion second, final int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.kind) {
        case 0: {
            KeywordComposables.showSearchField(this.flag, (kotlin.jvm.functions.Function1)this.first, (String)this.second, (p1.q_2)composerArg, p1.h_2.J(1));
            break;
        }
        case 1: {
            ConversationDetailsKt.conversationActions1(this.flag, (kotlin.jvm.functions.Function1)this.first, (kotlin.jvm.functions.Function0)this.second, (p1.q_2)composerArg, p1.h_2.J(1));
            break;
        }
        case 2: {
            OfferComponents.BillingInfoDialog(this.flag, (app.orders2.BuyersBilling)this.first, (kotlin.jvm.functions.Function0)this.second, (p1.q_2)composerArg, p1.h_2.J(1));
            break;
        }
        case 3: {
            InboxComposables.InboxContent((app.chat.sync.MessageHighlightViewModel)this.first, (chat.query.ChatViewModel)this.second, this.flag, (p1.q_2)composerArg, p1.h_2.J(65));
            break;
        }
        case 4: {
            ((r1_2)this.first).a(this.flag, (d2.s_2)this.second, (p1.q_2)composerArg, p1.h_2.J(1));
            break;
        }
        case 5: {
            // Unlike the other branches, SwitchRow takes the J value first and the flag last.
            ComponentsKt.SwitchRow(p1.h_2.J(3079), (d2.s_2)this.second, (kotlin.jvm.functions.Function1)this.first, (p1.q_2)composerArg, this.flag);
            break;
        }
        case 6: {
            BlockComposables.StatusIcon((form.data.BlockType)this.first, (form.data.BlockStatus)this.second, this.flag, (p1.q_2)composerArg, p1.h_2.J(1));
            break;
        }
        case 7: {
            ListingScreenKt.NoResultsMessage(this.flag, (List)this.second, (kotlin.jvm.functions.Function1)this.first, (p1.q_2)composerArg, p1.h_2.J(1));
            break;
        }
        case 8: {
            final kotlin.jvm.functions.Function1 onClick = (kotlin.jvm.functions.Function1)this.first;
            final search2.HistoryItem item = (search2.HistoryItem)this.second;
            final p1.q_2 composer = (p1.q_2)composerArg;
            final int changed = (int)changedArg;
            // S receives the lowest bit of changed and whether the low two bits differ from 2; for
            // example, changed 2 gives (0, false) and changed 3 gives (1, true). When S returns
            // false, the body is skipped and V is called instead.
            if (!composer.S(changed & 0x1, (changed & 0x3) != 0x2)) {
                composer.V();
            }
            else if (this.flag) {
                // Each branch opens a group with its own key through b0 and closes it with
                // p(false), so the group structure balances whichever way flag goes.
                composer.b0(-1368925116);
                final d2.s_2 size = j2_2.m(d2.p_2.b, 24);
                // The non-short-circuit | makes both f calls run on every pass; with ||, the item
                // check would be skipped whenever onClick changed.
                final boolean invalid = composer.f(onClick) | composer.f(item);
                Object remembered = composer.P();
                // The stored action is reused unless onClick or item changed or the slot holds the
                // p1.m.a sentinel; in those cases a new ItemLinkAction is created and written back
                // with m0.
                if (invalid || remembered == p1.m.a) {
                    remembered = new app.ui5.ItemLinkAction(onClick, item, 1);
                    composer.m0(remembered);
                }
                final d2.s_2 clickable = d0.o_2.l(size, false, null, null, (kotlin.jvm.functions.Function0)remembered, 15);
                // The icon is tinted with the m color of the value read from s0_2.a.
                o2_2.a(dd.k_2.o(R.drawable.north_west_outlined, 0, composer), "Suggestion Icon", clickable, ((r0_2)composer.j(s0_2.a)).m, composer, 56, 0);
                composer.p(false);
            }
            else {
                // When flag is false, only an empty group is emitted, so no icon is drawn.
                composer.b0(-1368545087);
                composer.p(false);
            }
            break;
        }
        // Reached by kind 9 and any other unlisted value; mirrors kind 8 but uses a
        // SuggestionItem, an ItemClickAction and its own group keys.
        default: {
            final kotlin.jvm.functions.Function1 onClick = (kotlin.jvm.functions.Function1)this.first;
            final search2.SuggestionItem item = (search2.SuggestionItem)this.second;
            final p1.q_2 composer = (p1.q_2)composerArg;
            final int changed = (int)changedArg;
            if (!composer.S(changed & 0x1, (changed & 0x3) != 0x2)) {
                composer.V();
            }
            else if (this.flag) {
                composer.b0(1658603141);
                final d2.s_2 size = j2_2.m(d2.p_2.b, 24);
                final boolean invalid = composer.f(onClick) | composer.f(item);
                Object remembered = composer.P();
                if (invalid || remembered == p1.m.a) {
                    remembered = new app.ui5.ItemClickAction(onClick, item, 1);
                    composer.m0(remembered);
                }
                final d2.s_2 clickable = d0.o_2.l(size, false, null, null, (kotlin.jvm.functions.Function0)remembered, 15);
                o2_2.a(dd.k_2.o(R.drawable.north_west_outlined, 0, composer), "Fill keyword Icon", clickable, ((r0_2)composer.j(s0_2.a)).m, composer, 56, 0);
                composer.p(false);
            }
            else {
                composer.b0(1658985092);
                composer.p(false);
            }
            break;
        }
    }
    return c0_2.a;}}
