/*
 * Declares account operations as Kotlin suspend functions seen from Java: each takes a
 * Continuation and returns Object, which is either the result or the coroutine suspended marker.
 * The operations cover legal info, addresses, notification and newsletter subscriptions, profile
 * fields and picture, account deletion and password reset emails. The interface imposes no call
 * order.
 */
package account.api;

import kotlin.coroutines.Continuation;

import account3.LegalInfo;

import com.oblera.scm.evrezo.base.model.AddressModel;
import com.oblera.scm.evrezo.base.model.NewAddressModel;

import java.io.File;

public interface AccountService {

    Object getLegalInfo(Continuation $completion);
    Object setLegalInfo(LegalInfo legalInfo, Continuation $completion);
    /**
     * New addresses arrive as NewAddressModel, while modification takes an existing AddressModel
     * and deletion only its int id.
     */
    Object addAddress(NewAddressModel addressModel, Continuation $completion);
    Object modifyAddress(AddressModel addressModel, Continuation $completion);
    Object deleteAddress(int addressId, Continuation $completion);
    Object getNotificationSubscription(GetNotificationSubscriptionGatewayRequest request, Continuation $completion);
    Object setNotificationSubscription(SetNotificationSubscriptionGatewayRequest request, Continuation $completion);
    Object getNewsletterSubscriptionStatus(Continuation $completion);
    Object setNewsletterSubscriptionStatus(boolean subscribed, Continuation $completion);
    /**
     * Updates every listed profile field in one call, including the in-company flag.
     */
    Object modifyAccount(
            String firstName,
            String lastName,
            boolean isInCompany,
            String countryCode,
            String phoneNumber,
            String emailAddress,
            Continuation $completion
    );
    Object uploadProfilePicture(File file, Continuation $completion);
    Object deleteProfilePicture(Continuation $completion);
    Object requestAccountDeletion(Continuation $completion);
    Object requestResetPasswordEmail(String email, Continuation $completion);
}
