/*
 * Holds an account provider and the use cases for getting and accepting terms, on top of a base
 * class built with fixed arguments.
 */
package terms

import app.account4.AccountProvider
import com.google.android.gms.internal.ads.kx_2
import app.privacy.AcceptTermsUseCase
import app.privacy.GetTermsUseCase

class TermsDialogModel (val accountProvider: AccountProvider, val termsCallback: GetTermsUseCase, val eventTracker: AcceptTermsUseCase) : kx_2(6, false)
