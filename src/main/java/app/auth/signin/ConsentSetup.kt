/*
 * Holds a preferences manager, an account provider, an optional Clock and privacy settings as
 * public properties, and passes 6 and false to kx_2.
 */
package app.auth.signin

import app.account4.AccountProvider
import app.consent.PrivacySettings
import app.dispatch5.PreferencesManager
import app.forms.Clock
import com.google.android.gms.internal.ads.kx_2

class ConsentSetup(
    val preferencesManager: PreferencesManager,
    val accountProvider: AccountProvider,
    val dataSource: Clock?,
    val privacySettings: PrivacySettings
) : kx_2(6, false)
