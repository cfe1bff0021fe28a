/*
 * Adapts one object to many unrelated callback interfaces, covering social-login profile handling,
 * token paths, loader building, media data sources, preference summaries, the clock and logging.
 * The integer type, fixed by whichever constructor runs, is the only per-instance field, and only
 * toString reads it. The companion holds stateless converters from stored category trees and
 * status codes to model objects, plus a nullable shared instance. No call order is required;
 * onComplete is the one method that changes state beyond its return value, by replacing the global
 * current profile.
 */
package social2

import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.category2.LocalCategoryWithChildren
import app.category4.Category
import adtype.toAdType as adTypeOf
import app.orders2.AdState
import app.orders2.MessageStatus
import ad.details.ContentItem
import account3.Account2
import account3.AccountType
import account3.Address2
import account3.Gender2
import com.facebook.FacebookException as AuthException
import com.facebook.ProfileManager as ProfileStore
import auth.TokenRefreshInfo
import com.facebook.Profile as UserProfile
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.persistence.auth.model.LocalAccount
import app.user.UserRoleParser as Configuration
import events.EventListener2
import extraction.ExtractorSourceSetter
import image.ImageDimension
import listing.model.Image
import listing.model.ImageSizeVariation
import loading.DelegatingLoader
import loading.Loader
import loading.LoaderFactory
import loading.LoaderRegistry
import loading.SourceModel
import loggers.SharedLogger as Logger
import logging.LoggerFactory
import loggers.SharedLogger
import metadata.RetrieverSourceSetter
import org.json.JSONObject
import scrolling.ScrollLimitListener
import androidx.preference.Preference.SummaryProvider as PreferenceSummaryProvider
import app.favourites.FavouriteAdsUseCase as Options
import timing.Clock
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Date

/**
 * The type code is public and final; the secondary constructors pin it to 12 or 25, while the
 * primary one accepts any value, including the 4 that toString labels specially.
 */
open class SessionHandler(@JvmField val type: Int) : Clock, ScrollLimitListener, TokenRefreshInfo, EventListener2,
    LoaderFactory, PreferenceSummaryProvider<Preference>, ExtractorSourceSetter, LoggerFactory, RetrieverSourceSetter {

    /**
     * Neither argument is kept; this handler differs from the Options one only by its type code
     * 12.
     */
    constructor(configuration: Configuration, callback: Any) : this(12)

    constructor(options: Options) : this(25)

    companion object {
        // Starts null and is a plain mutable static, so readers must null-check it and get
        // whichever instance was last assigned.
        @JvmField
        var sharedInstance: SessionHandler? = null

        // Flattens a category list by one level: a category with children is replaced by those
        // children whose id is non-empty, and a childless one is kept as itself. For [A(children
        // B, and C with an empty id), D without children, E with an empty id], E is dropped, A
        // yields only B and D stays, giving [B, D]. A parent whose children all have empty ids
        // contributes nothing, and grandchildren are never visited.
        @JvmStatic
        fun removeEmptyCategories(categories: ArrayList<ContentItem>): ArrayList<ContentItem> {
            val validCategories = categories.filter { it.id.isNotEmpty() }
            val flattenedCategories = validCategories.fold(ArrayList<ContentItem>()) { allCategories, category ->
                val validChildren = if (category.children.isNotEmpty()) {
                    category.children.filter { it.id.isNotEmpty() }
                } else {
                    arrayListOf(category)
                }
                allCategories.addAll(validChildren)
                allCategories
            }
            // The input list is only read, so the caller's list is left as it was.
            return ArrayList(flattenedCategories)
        }

        // Scans entries in declaration order and returns the first whose code equals the argument,
        // so a duplicated code resolves to the earlier entry; with no match the result is UNKNOWN
        // instead of an error.
        @JvmStatic
        fun findStatusByCode(code: String?): AdState {
            return AdState.entries
                .firstOrNull { it.code == code } ?: AdState.UNKNOWN
        }

        // Same lookup as findStatusByCode, but an unmatched code falls back to RECEIVED_BY_USER.
        @JvmStatic
        fun findMessageStatus(code: String?): MessageStatus {
            return MessageStatus.entries
                .firstOrNull { it.code == code } ?: MessageStatus.RECEIVED_BY_USER
        }

        // Copies exactly three levels of the stored tree into Category models, mapping each
        // level's adTypes through adTypeOf with key and label. Grandchildren are built without a
        // children argument, so deeper stored nodes are not carried over.
        @JvmStatic
        fun toCategoryModel(localCategoryWithChildren: LocalCategoryWithChildren): Category {
            val category = localCategoryWithChildren.category
            return Category(
                category.id,
                category.name,
                category.level,
                category.order,
                category.parentId,
                category.isFttvDeclarationNeeded,
                localCategoryWithChildren.children.map { child ->
                    val childCategory = child.category
                    Category(
                        childCategory.id,
                        childCategory.name,
                        childCategory.level,
                        childCategory.order,
                        childCategory.parentId,
                        childCategory.isFttvDeclarationNeeded,
                        child.children.map { grandchild ->
                            val grandchildCategory = grandchild.category
                            // The children parameter is skipped here, which is why adTypes has to
                            // be passed by name.
                            Category(
                                grandchildCategory.id,
                                grandchildCategory.name,
                                grandchildCategory.level,
                                grandchildCategory.order,
                                grandchildCategory.parentId,
                                grandchildCategory.isFttvDeclarationNeeded,
                                adTypes = grandchild.adTypes.map { adTypeOf(it.key, it.label) },
                            )
                        },
                        child.adTypes.map { adTypeOf(it.key, it.label) },
                    )
                },
                localCategoryWithChildren.adTypes.map { adTypeOf(it.key, it.label) },
            )
        }
    }

    /**
     * org.json's optString returns an empty string rather than null for a missing key, so id is
     * null only when graphUser itself is null, and a missing link still yields an empty Uri.
     */
    override fun onComplete(graphUser: JSONObject?) {
        val id: String? = graphUser?.optString("id")

        if (graphUser == null || id == null) {
            Log.w("l0", "No user ID returned on Me request")
            return
        }

        val link = graphUser.optString("link")
        // The null fallback makes an absent picture produce a null Uri below rather than an empty
        // one.
        val profilePictureUrl = graphUser.optString("profile_picture", null)

        val profile = UserProfile(
            id,
            graphUser.optString("first_name"),
            graphUser.optString("middle_name"),
            graphUser.optString("last_name"),
            graphUser.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (profilePictureUrl != null) Uri.parse(profilePictureUrl) else null
        )

        // Replaces the process-wide current profile held by the ProfileStore singleton.
        ProfileStore.getInstance().currentProfile = profile
    }

    override fun extendedTokenKey(): String {
        return "fb_extend_sso_token"
    }

    /**
     * The name is ignored; every caller receives the same shared logger instance.
     */
    override fun getLogger(name: String?): Logger {
        return SharedLogger.instance
    }

    override fun onError(error: AuthException?) {
        Log.e("l0", "Got unexpected exception: $error")
    }

    /**
     * Wraps the registry's SourceModel-to-InputStream loader in a DelegatingLoader together with
     * the value 1.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return DelegatingLoader(
            registry.loaderFor(
                SourceModel::class.java,
                InputStream::class.java
            ),
            1
        )
    }

    override fun accessTokenPath(): String {
        return "oauth/access_token"
    }

    /**
     * SystemClock's time since boot keeps counting through deep sleep and ignores wall-clock
     * changes, so intervals measured with it stay monotonic.
     */
    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * Only a ListPreference is accepted; any other preference makes the cast throw. A null or
     * empty selected entry shows the not_set string instead.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val listPreference: ListPreference = preference as ListPreference
        val normalString: CharSequence? =
                if (TextUtils.isEmpty(listPreference.entry)) listPreference.context.getString(R.string.not_set) else listPreference.entry
        return normalString
    }

    @Throws(IOException::class)
    override fun setDataSourceAfterLaneInspection(
        extractor: MediaExtractor,
        input: Any?
    ) {
        // Input must be a non-null AssetFileDescriptor or the cast throws. Offset and length are
        // passed because such a descriptor can point into a larger file, and only that slice holds
        // the media.
        val descriptor = input as AssetFileDescriptor
        extractor.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    override fun setRetrieverDataSource(
        retriever: MediaMetadataRetriever,
        input: Any?
    ) {
        val descriptor = input as AssetFileDescriptor
        // Same slice handling as setDataSourceAfterLaneInspection, applied to a metadata
        // retriever.
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    /**
     * Copies a stored account into Account2 field by field. Type "normal" becomes NORMAL and
     * "shop" becomes SHOP, and any other value falls to COMPANY. A null address list becomes
     * empty, a missing picture stays null, and shopExpireAt, when present, is read by Date as
     * milliseconds since the epoch.
     */
    fun toAccount(localAccount: LocalAccount): Account2 {
        return Account2(
            localAccount.accountId,
            localAccount.accountListId,
            localAccount.email,
            when (localAccount.accountType) {
                "normal" -> AccountType.NORMAL
                "shop" -> AccountType.SHOP
                else -> AccountType.COMPANY
            },
            localAccount.name,
            localAccount.phone,
            localAccount.validPhones,
            localAccount.isCompany,
            localAccount.zipcode,
            localAccount.bankAccountNumber,
            localAccount.phoneHidden,
            localAccount.addresses
                ?.map {
                    Address2(
                        it.addressId,
                        it.street,
                        it.city,
                        it.zipcode,
                        it.addressName
                    )
                } ?: emptyList(),
            localAccount.profilePicture?.let { image ->
                Image(
                    image.url,
                    image.id,
                    image.sizeVariations.map {
                        // Each size variation's type string is resolved to an ImageDimension
                        // through fromType.
                        ImageSizeVariation(it.url, ImageDimension.fromType(it.type))
                    }
                )
            },
            localAccount.hasPassword,
            localAccount.isNewsletterSubscribed,
            when (localAccount.gender) {
                // Codes 1 and 2 map to MALE and FEMALE; every other value becomes UNKNOWN.
                1 -> Gender2.MALE
                2 -> Gender2.FEMALE
                else -> Gender2.UNKNOWN
            },
            localAccount.birthYear,
            localAccount.birthMonth,
            localAccount.birthDay,
            localAccount.shopExpireAt?.let { Date(it.toLong()) },
            localAccount.shopPrivacyTerms,
            localAccount.shopDescription,
            localAccount.shopName,
        )
    }

    /**
     * Only type 4 gets a fixed label; every other type, including 12 and 25, uses the default
     * class-name-and-hash form.
     */
    override fun toString() = when (type) {
        4 -> "CompositionErrorContext"
        else -> super.toString()
    }

    /**
     * Both scroll callbacks are no-ops.
     */
    override fun onScrollProgress(direction: Int, heightUnderCurrentScroll: Int, heightUnderContent: Int, exactScrollRange: Int) {
    }

    override fun onScrollLimit(direction: Int, heightUnderCurrentScroll: Int, heightUnderContent: Int, atLimit: Boolean) {
    }
}
