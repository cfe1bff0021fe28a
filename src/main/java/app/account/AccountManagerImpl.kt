/*
 * Keeps the signed-in user in three places: an Android AccountManager account of the configured
 * type, which holds the auth token and login type; a JSON copy of the profile in preferences under
 * "accountDataV2"; and an in-memory cache in front of that JSON. saveAccount writes all three and
 * then notifies analytics, the message bus and the session observer. loadAccount reads the cache
 * or falls back to decoding the stored JSON. logout removes the account, cancels notifications and
 * clears the stored data. The token and login-type methods act on the first account of the type,
 * so they do nothing until an account has been added.
 */
package app.account

import account3.Account2
import account3.AccountSessionChanged
import android.accounts.Account
import android.accounts.AccountManager
import android.app.NotificationManager
import android.content.Context
import androidx.core.content.edit
import app.account.address.ItemStateHolder
import app.analytics3.AnalyticsTracker
import app.analytics4.BrazeAnalytics
import auth.LocalAuthGateway
import auth.provider.LoginType
import app.dispatch5.PreferencesManager
import com.oblera.scm.evrezo.utils.MessageBus as ConsumerWrapper
import app.forms.ErrorLogger
import app.login.LoginStateEvent
import app.preferences.putOrRemove
import app.resources.StringResolver as Resources2
import app.retry.SignalSubscriber
import com.bumptech.glide.d_2
import com.google.gson.Gson
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.persistence.auth.model.LocalAccount
import com.oblera.scm.evrezo.persistence.auth.model.LocalAddress
import com.oblera.scm.evrezo.persistence.auth.model.LocalImage
import com.oblera.scm.evrezo.persistence.auth.model.LocalImageSizeVariation
import social2.SessionHandler

class AccountManagerImpl(
    val accountManager: AccountManager,
    private val preferencesManager: PreferencesManager,
    private val signalHandler: SignalSubscriber,
    private val brazeManager: BrazeAnalytics,
    private val messageBus: ConsumerWrapper,
    private val userSessionChangeObserver: ItemStateHolder,
    private val context: Context,
    private val accountMapper: SessionHandler,
    private val errorLogger: ErrorLogger,
    private val sessionHandler: AnalyticsTracker,
    resources: Resources2
) : LocalAuthGateway {

    /**
     * Resolved once at construction and used both to create and to look up accounts, so an account
     * saved here is the one findAccount returns.
     */
    private val accountType = resources.resolve(R.string.general_account_type)
    private val gson = Gson()
    /**
     * Set by saveAccount and by a successful load, and cleared by logout; null means the next
     * loadAccount reads preferences again.
     */
    private var cachedAccount: Account2? = null

    /**
     * A miss is not cached: while preferences hold no profile, every call parses preferences
     * again.
     */
    override fun loadAccount(): Account2? =
        cachedAccount ?: loadCachedAccountData()

    private fun loadCachedAccountData(): Account2? {
        return try {
            val accountJson = preferencesManager.preferences.getString("accountDataV2", null)

            // An empty string counts the same as a missing key.
            if (accountJson.isNullOrEmpty()) null
            else {
                // The JSON is parsed into LocalAccount and then mapped by accountMapper.toAccount;
                // only a successful mapping fills the cache.
                accountMapper.toAccount(
                    gson.fromJson(
                        accountJson,
                        LocalAccount::class.java
                    )
                ).also {
                    cachedAccount = it
                }
            }
        } catch (e: Exception) {
            // Any failure while parsing or mapping is logged and reported as no account, so
            // callers see a logged-out state rather than an exception.
            errorLogger.log(e)
            null
        }
    }

    override fun getAuthToken(): String? =
        findAccount()?.let {
            // peekAuthToken returns only a token already stored on the account, without prompting;
            // null comes back when there is no account or no token.
            accountManager.peekAuthToken(
                it,
                "com.oblera.evrezo"
            )
        }

    /**
     * If several accounts of this type exist, only the first is used by every method here.
     */
    fun findAccount(): Account? =
        accountManager.getAccountsByType(accountType).firstOrNull()

    override fun logout() {
        findAccount()?.let { account ->
            val authToken = accountManager.peekAuthToken(account, "com.oblera.evrezo")
            accountManager.invalidateAuthToken(accountType, authToken)
            // With no callback and handler, removal is started but its result is not awaited.
            accountManager.removeAccount(account, null, null)
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .cancelAll()
        // The stored profile is given a null value and the cache is dropped next, so a later
        // loadAccount goes back to preferences.
        preferencesManager.preferences.putOrRemove(
            key = "accountDataV2",
            stringValue = null
        )
        cachedAccount = null
        // The last viewed list ids are also per-user data and are removed on logout.
        preferencesManager.preferences.edit {
            remove("last_viewed_list_ids")
        }
    }

    override suspend fun saveAccount(account: Account2) {
        // The cache is set first, so loadAccount returns the new account even while the rest of
        // this method is still running.
        cachedAccount = account
        // The account is named by the email, with no password and no extras.
        accountManager.addAccountExplicitly(Account(account.email, accountType), null, null)

        // Field-by-field copy into the stored form: enums are saved by their value, and image size
        // types are saved by their path. A field added to Account2 must be added here and in
        // accountMapper.toAccount, or it is lost after a restart.
        val localAccount = LocalAccount(
            accountId = account.accountId,
            accountListId = account.accountListId,
            email = account.email,
            accountType = account.accountType.value,
            name = account.name,
            phone = account.phone,
            validPhones = account.validPhones,
            isCompany = account.isCompany,
            zipcode = account.zipcode,
            bankAccountNumber = account.bankAccountNumber,
            phoneHidden = account.phoneHidden,
            addresses = account.addresses.map { address ->
                LocalAddress(
                    addressId = address.addressId,
                    street = address.street,
                    city = address.city,
                    zipcode = address.zipcode,
                    addressName = address.addressName
                )
            },
            profilePicture = account.profilePicture?.let { picture ->
                LocalImage(
                    url = picture.url,
                    id = picture.id,
                    sizeVariations = picture.sizeVariations.map { variation ->
                        LocalImageSizeVariation(
                            url = variation.url,
                            type = variation.type.path
                        )
                    }
                )
            },
            hasPassword = account.hasPassword,
            isNewsletterSubscribed = account.isNewsletterSubscribed,
            gender = account.gender.value,
            birthYear = account.birthYear,
            birthMonth = account.birthMonth,
            birthDay = account.birthDay,
            shopExpireAt = account.shopExpireAt?.time,
            shopPrivacyTerms = account.shopPrivacyTerms,
            shopDescription = account.shopDescription,
            shopName = account.shopName
        )

        preferencesManager.preferences.putOrRemove(
            key = "accountDataV2",
            stringValue = gson.toJson(localAccount)
        )
        // The notifications follow the storage writes, so listeners that call loadAccount see the
        // new account. Braze is told only when its instance is non-null.
        brazeManager.braze?.changeUser(account.accountId)
        sessionHandler.execute(account.accountId)
        messageBus.publish(LoginStateEvent(true))
        userSessionChangeObserver.delegate.onNext(AccountSessionChanged)
    }

    override fun setLoginType(loginType: LoginType) {
        // The login type is stored by its enum name as account user data; without an account,
        // nothing is stored.
        findAccount()?.let { accountManager.setUserData(it, "login_type", loginType.name) }
    }

    override fun setAuthToken(accountToken: String) {
        // Device registration runs whenever d_2.c is non-null, even when no account exists to hold
        // the token.
        d_2.c?.let { signalHandler.registerDevice(accountToken, it) }
        findAccount()?.let {
            accountManager.setAuthToken(it, "com.oblera.evrezo", accountToken)
        }
    }
}
