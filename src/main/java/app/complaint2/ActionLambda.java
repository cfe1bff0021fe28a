/*
 * Turns a stored one-argument callback into a no-argument action: invoke hands the callback one
 * fixed value chosen by kind, then returns Unit.INSTANCE. Kind and callback are set once in the
 * constructor, so one class serves many call sites that differ only in which event, link, flag,
 * text or form request they emit. No outside state is read; the only per-call work is building the
 * values created fresh, such as the chat, profile, URL, form-block and invoice-update objects.
 */
package app.complaint2;

import app.orders2.OrdersEvent;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import app.complaint3.ComplaintActionConfirm;

import app.complaint3.ClearErrorEvent;

import app.complaint3.ShowComplaintInfoEvent;

import app.complaint3.OpenChatEvent;

import app.complaint3.OpenProfileEvent;

import app.complaint3.ComplaintEvent;

import app.category6.CategoryEvent;

import app.links.BuyerProtectionInfoLink;

import app.links.ComplaintManagementLink;

import kotlin.Unit;

import app.billing.OpenUrl;

import checkoutintent.ConfirmOrder;

import app.billing.OpenPayment;

import app.billing.ListingFragment;

import app.billing.UpdateInvoiceData;

import app.billing.EditFormBlock;

import app.billing.OpenInvoice;

import app.billing.FullScreenGalleryPresenter;

import app.billing.Card2;

import app.billing.ConsumerWrapper;

import app.billing.ErrorResponseConverter;

public final class ActionLambda implements Function0 {
    /**
     * Selects the value sent by invoke; it is never checked, so any number outside 0 to 28,
     * negatives included, takes the default branch.
     */
    public final int kind;
    /**
     * Receives the chosen value; whatever it returns is dropped, because invoke always answers
     * Unit.INSTANCE.
     */
    public final Function1 callback;

    public ActionLambda(int kind,Function1 callback) { this.kind = kind;
        this.callback = callback; }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                callback.invoke(OrdersEvent.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1:
            {
                callback.invoke(CategoryEvent.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2:
            {
                // Inferred from its callers: kinds 2, 5 and 6 are the complaint screen's info and clear events.
                callback.invoke(ShowComplaintInfoEvent.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3:
            {
                // Kinds 3 and 4 send the same management link, so the callback cannot tell them
                // apart.
                callback.invoke(
                        ComplaintManagementLink.complaintManagement);
                return Unit.INSTANCE;
            }
            case 4:
            {
                callback.invoke(
                        ComplaintManagementLink.complaintManagement);
                return Unit.INSTANCE;
            }
            case 5:
            {
                callback.invoke(ClearErrorEvent.INSTANCE);
                return Unit.INSTANCE;
            }
            case 6:
            {
                callback.invoke(ClearErrorEvent.INSTANCE);
                return Unit.INSTANCE;
            }
            case 7:
            {
                callback.invoke(ComplaintActionConfirm.INSTANCE);
                return Unit.INSTANCE;
            }
            case 8:
            {
                // A new chat event with all three arguments null is built on every call, so
                // repeated invocations never share one instance; kind 9 does the same for the
                // profile event.
                OpenChatEvent qn=new OpenChatEvent(null,null,null);
                callback.invoke(qn);
                return Unit.INSTANCE;
            }
            case 9:
            {
                OpenProfileEvent be=new OpenProfileEvent(null,null);
                callback.invoke(be);
                return Unit.INSTANCE;
            }
            case 10:
            {
                // The callback gets a boxed Boolean here and an empty String in kind 11, so a
                // callback used with these kinds must accept those types rather than an event
                // object.
                callback.invoke(true);
                return Unit.INSTANCE;
            }
            case 11:
            {
                callback.invoke("");
                return Unit.INSTANCE;
            }
            case 12:
            {
                // Kinds 12 and 13 send the same singleton, just as 3 and 4 and as 5 and 6 do.
                callback.invoke(FullScreenGalleryPresenter.INSTANCE);
                return Unit.INSTANCE;
            }
            case 13:
            {
                callback.invoke(FullScreenGalleryPresenter.INSTANCE);
                return Unit.INSTANCE;
            }
            case 14:
            {
                // The buyer protection link is wrapped in an OpenUrl request, unlike the
                // management link, which kinds 3 and 4 pass bare.
                OpenUrl qm=new OpenUrl(
                        BuyerProtectionInfoLink.buyerProtectionInfo);
                callback.invoke(qm);
                return Unit.INSTANCE;
            }
            case 15:
            {
                callback.invoke(OpenInvoice.INSTANCE);
                return Unit.INSTANCE;
            }
            case 16:
            {
                // Kinds 16, 19, 21 and 25 all send an EditFormBlock and differ only in the block
                // name string.
                EditFormBlock vj=new EditFormBlock("BANK_ACCOUNT_NUMBER");
                callback.invoke(vj);
                return Unit.INSTANCE;
            }
            case 17:
            {
                callback.invoke(ConfirmOrder.INSTANCE);
                return Unit.INSTANCE;
            }
            case 18:
            {
                callback.invoke(OpenPayment.INSTANCE);
                return Unit.INSTANCE;
            }
            case 19:
            {
                EditFormBlock awt=new EditFormBlock("PERSONAL_DATA");
                callback.invoke(awt);
                return Unit.INSTANCE;
            }
            case 20:
            {
                callback.invoke(ListingFragment.INSTANCE);
                return Unit.INSTANCE;
            }
            case 21:
            {
                EditFormBlock awv=new EditFormBlock("DELIVERY_METHOD");
                callback.invoke(awv);
                return Unit.INSTANCE;
            }
            case 22:
            {
                callback.invoke(Card2.INSTANCE);
                return Unit.INSTANCE;
            }
            case 23:
            {
                callback.invoke(ConsumerWrapper.INSTANCE);
                return Unit.INSTANCE;
            }
            case 24:
            {
                callback.invoke(ErrorResponseConverter.INSTANCE);
                return Unit.INSTANCE;
            }
            case 25:
            {
                EditFormBlock aww=new EditFormBlock("BILLING_PAYMENT");
                callback.invoke(aww);
                return Unit.INSTANCE;
            }
            case 26:
            {
                // Kinds 26 and 27 set the tax payer type to private; 28 and the default set it to
                // company, so each pair is interchangeable.
                UpdateInvoiceData aoi=
                        new UpdateInvoiceData("invoice_tax_payer_type",
                                "private");
                callback.invoke(aoi);
                return Unit.INSTANCE;
            }
            case 27:
            {
                UpdateInvoiceData aoj=
                        new UpdateInvoiceData("invoice_tax_payer_type",
                                "private");
                callback.invoke(aoj);
                return Unit.INSTANCE;
            }
            case 28:
            {
                UpdateInvoiceData aok=
                        new UpdateInvoiceData("invoice_tax_payer_type",
                                "company");
                callback.invoke(aok);
                return Unit.INSTANCE;
            }
            default:
            {
                // Reached for 29 and every other unlisted kind, so an out-of-range kind sends the
                // company update instead of failing.
                UpdateInvoiceData anx=
                        new UpdateInvoiceData("invoice_tax_payer_type",
                                "company");
                callback.invoke(anx);
                return Unit.INSTANCE;
            }
        }
    }
}
