/*
 * Declares analytics events that implement TrackerEvent, each returning a fixed snake_case label
 * from eventName. Most are data classes, so equality, hashing and toString come from their
 * constructor fields: two events built with equal fields compare equal. The ad-draft steps are
 * plain subclasses of one open class, so they share the label "upload_ad_draft_saved" and differ
 * only by type and fields; as non-data classes they compare by identity. Some events carry the
 * user's email and phone.
 */
package tracker

import analytics.TrackerEvent
import app.analytics2.ContactType
import app.analytics2.SignUpMethod
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters

// The app's own tracker events as EventTracker reads them: each is sent under its label with the
// parameters EventTracker takes from its fields.

data class ContactSellerEvent(val contactMethod: ContactType, val itemId: Long) : TrackerEvent {
    /**
     * itemId is a Long here, while AdDetailsViewEvent, MarkAsFavoriteEvent and
     * RemoveFavoriteMarkEvent take it as a String.
     */
    override fun eventName() = "contact_seller"
}

data class AdCategoryListViewEvent(val adCategory: String) : TrackerEvent {
    override fun eventName() = "ad_category_list_view"
}

data class CreateNewAccountClickEvent(val method: SignUpMethod) : TrackerEvent {
    override fun eventName() = "create_new_account_click"
}

/**
 * searchParameters may be null, so the event can be built without parameters; isSuccess is still
 * required.
 */
data class ExploreSearchParametersEvent(val isSuccess: Boolean, val searchParameters: SearchParameters?) : TrackerEvent {
    override fun eventName() = "explore_search_parameters"
}

data class ExploreSearchSavedEvent(
    val isNotificationEnabled: Boolean,
    val savedSearchName: String,
    val searchCategory: String,
    val searchLocation: String,
) : TrackerEvent {
    /**
     * Saved and unsaved events have identical fields, so only the label tells a save from an
     * unsave.
     */
    override fun eventName() = "explore_search_saved"
}

data class ExploreSearchUnsavedEvent(
    val isNotificationEnabled: Boolean,
    val savedSearchName: String,
    val searchCategory: String,
    val searchLocation: String,
) : TrackerEvent {
    override fun eventName() = "explore_search_unsaved"
}

data class FacebookLoginErrorEvent(val errorMessage: String) : TrackerEvent {
    override fun eventName() = "facebook_login_error"
}

/**
 * Email and phone are non-null here, unlike the nullable userPhone of
 * ListItemPreviewContactSubmittedEvent, so a caller must pass some string.
 */
data class FacebookLoginSuccessEvent(val userEmail: String, val userPhone: String) : TrackerEvent {
    override fun eventName() = "facebook_login_success"
}

data class GoogleLoginErrorEvent(val errorMessage: String) : TrackerEvent {
    override fun eventName() = "google_login_error"
}

data class GoogleLoginSuccessEvent(val userEmail: String, val userPhone: String) : TrackerEvent {
    override fun eventName() = "google_login_success"
}

/**
 * Of the twelve fields, only price, userPhone, affiliation and location may be null; imageCount is
 * an Int here but a Long in UploadAdDraftImageSetEvent.
 */
data class ListItemPreviewContactSubmittedEvent(
    val title: String,
    val itemId: Long,
    val category: String,
    val variant: String,
    val isBusiness: Boolean,
    val hasDelivery: Boolean,
    val userEmail: String,
    val imageCount: Int,
    val price: Long?,
    val userPhone: String?,
    val affiliation: String?,
    val location: String?,
) : TrackerEvent {
    override fun eventName() = "list_item_preview_contact_submitted"
}

data class ListItemPreviewFavoriteMarkButtonClickEvent(val menuItem: String) : TrackerEvent {
    override fun eventName() = "list_item_preview_favorite_mark_button_click"
}

data class ListingFavoriteMarkButtonClickEvent(val iconCategory: String, val category: String) : TrackerEvent {
    override fun eventName() = "listing_favorite_mark_button_click"
}

data class AdDetailsViewEvent(val itemId: String, val category: String) : TrackerEvent {
    override fun eventName() = "ad_details_view"
}

data class MarkAsFavoriteEvent(val itemId: String) : TrackerEvent {
    override fun eventName() = "mark_as_favorite"
}

data class RemoveFavoriteMarkEvent(val itemId: String) : TrackerEvent {
    override fun eventName() = "remove_favorite_mark"
}

data class ViewSavedSearchesEvent(val savedSearchName: String) : TrackerEvent {
    override fun eventName() = "view_saved_searches"
}

/** A step of the ad draft saved; the subclasses carry what the step set. */
open class UploadAdDraftSavedEvent : TrackerEvent {
    /**
     * eventName is left open, yet no subclass shown overrides it, so every draft step is sent
     * under this one label.
     */
    override fun eventName() = "upload_ad_draft_saved"
}

class UploadAdDraftImageSetEvent(val imageCount: Long) : UploadAdDraftSavedEvent()

class UploadAdDraftCategorySetEvent(val category: String) : UploadAdDraftSavedEvent()

class UploadAdDraftContactDataSetEvent(val location: String, val price: Long, val isBusiness: Boolean) : UploadAdDraftSavedEvent()

/**
 * Carries no field: the type alone marks that the delivery step was saved.
 */
class UploadAdDraftDelivery : UploadAdDraftSavedEvent()

/**
 * isPhoneVisible records whether the step left the phone number shown.
 */
class UploadAdDraftPhoneEnabledEvent(val isPhoneVisible: Boolean) : UploadAdDraftSavedEvent()
