/*
 * Lists each backend call as an enum constant. A constant holds a relative path or a full URL, an
 * int method code, the DataModel subclass its response maps to, whether a logged-in account is
 * needed, and an ApiEndpointType. The two shorter constructors fill in defaults and delegate to
 * the five-argument one, so every constant ends up with all five fields set. Callers read the
 * values through the getters. isTemplateOrPhpBased and isTemplateBased turn the endpoint type into
 * two yes/no checks.
 */
package com.oblera.scm.evrezo.config;

import com.oblera.scm.evrezo.model.AccountCreateResponseModel;
import com.oblera.scm.evrezo.model.AccountInfoResponseModel;
import com.oblera.scm.evrezo.model.AccountLoginResponseModel;
import com.oblera.scm.evrezo.model.AccountLogoutResponseModel;
import com.oblera.scm.evrezo.model.AccountLostPasswordModel;
import com.oblera.scm.evrezo.model.AccountModifyResponseModel;
import com.oblera.scm.evrezo.model.AdWatchCreateResponseModel;
import com.oblera.scm.evrezo.model.AdWatchDeleteResponseModel;
import com.oblera.scm.evrezo.model.BasketModel;
import com.oblera.scm.evrezo.model.BlockUserModel;
import com.oblera.scm.evrezo.model.CategoryParametersResponseModel;
import com.oblera.scm.evrezo.model.DataModel;
import com.oblera.scm.evrezo.model.DeleteAdModel;
import com.oblera.scm.evrezo.model.DeleteSavedAdModel;
import com.oblera.scm.evrezo.model.DeletionReasonsModel;
import com.oblera.scm.evrezo.model.DiscussionsResponseModel;
import com.oblera.scm.evrezo.model.EditAdResponseModel;
import com.oblera.scm.evrezo.model.GetInsertedAdModel;
import com.oblera.scm.evrezo.model.GetMediaResponseModel;
import com.oblera.scm.evrezo.model.GetSavedAdsResponseModel;
import com.oblera.scm.evrezo.model.GetSavedSearchesResponseModel;
import com.oblera.scm.evrezo.model.GetZipCodesResponseModel;
import com.oblera.scm.evrezo.model.HelloApiResponseModel;
import com.oblera.scm.evrezo.model.InsertAdResponseModel;
import com.oblera.scm.evrezo.model.ListResponseModel;
import com.oblera.scm.evrezo.model.ManageAddressesResponseModel;
import com.oblera.scm.evrezo.model.MessagesResponseModel;
import com.oblera.scm.evrezo.model.MyAdsResponseModel;
import com.oblera.scm.evrezo.model.PaymentModel;
import com.oblera.scm.evrezo.model.PhoneValidationModel;
import com.oblera.scm.evrezo.model.PlaceOrderModel;
import com.oblera.scm.evrezo.model.RegionsResponseModel;
import com.oblera.scm.evrezo.model.SaveAdModel;
import com.oblera.scm.evrezo.model.SendMailModel;
import com.oblera.scm.evrezo.model.SendReplyResponseModel;
import com.oblera.scm.evrezo.model.UpdateMessagesResponseModel;
import com.oblera.scm.evrezo.model.UploadImageResponseModel;
import com.oblera.scm.evrezo.model.UploadMediaResponseModel;
import com.oblera.scm.evrezo.model.VersionsResponseModel;
import com.oblera.scm.evrezo.model.ViewApiResponseModel;
import com.oblera.scm.evrezo.model.submodels.AccountChangePasswordModel;

/**
 * The method codes in this table are only 0 or 1. Their meaning is decided by whoever calls
 * getMethod, not here.
 */
public enum ApiEndpoint {
    /**
     * Constants with three arguments get requiresAccountLogin false and TEMPLATE_BASED from the
     * shortest constructor.
     */
    HELLO                         ("hello.json", 0, HelloApiResponseModel.class),
    LIST                          ("list.json", 0, ListResponseModel.class),
    VIEW                          ("view.json", 0, ViewApiResponseModel.class),
    REGIONS                       ("areas.json", 0, RegionsResponseModel.class),
    CATEGORY_PARAMETERS           ("category_params.json", 0, CategoryParametersResponseModel.class),

    // Account
    ACCOUNT_CREATE                ("account_create.json", 1, AccountCreateResponseModel.class),
    /**
     * Creating an account and logging in use the short form, so neither needs an existing login.
     */
    ACCOUNT_LOGIN                 ("account_login.json", 1, AccountLoginResponseModel.class),
    /**
     * From here on most account constants pass true for login explicitly, so callers can require a
     * session before sending them.
     */
    ACCOUNT_INFO                  ("account_info.json", 0, AccountInfoResponseModel.class, true,  ApiEndpointType.TEMPLATE_BASED),
    ACCOUNT_MODIFY                ("account_modify.json", 1, AccountModifyResponseModel.class, true,  ApiEndpointType.TEMPLATE_BASED),
    ACCOUNT_LOGOUT                ("account_logout.json", 0, AccountLogoutResponseModel.class, true,  ApiEndpointType.TEMPLATE_BASED),
    /**
     * The lost-password call needs no login, so it passes false while still naming TEMPLATE_BASED
     * in full.
     */
    ACCOUNT_LOST_PASSWORD         ("account_lost_password.json", 1, AccountLostPasswordModel.class, false,  ApiEndpointType.TEMPLATE_BASED),
    ACCOUNT_CHANGE_PASSWORD       ("account_change_password.json", 0, AccountChangePasswordModel.class, true,  ApiEndpointType.TEMPLATE_BASED),
    MANAGE_ADDRESSES              ("manage_addresses.json", 0, ManageAddressesResponseModel.class, true, ApiEndpointType.TEMPLATE_BASED),

    //My ads
    ACCOUNT_MYADS                 ("account_myads.json", 0, MyAdsResponseModel.class, true,  ApiEndpointType.TEMPLATE_BASED),

    //Saved ads
    ACCOUNT_GET_SAVED_ADS         ("get_saved_ads.json", 0, GetSavedAdsResponseModel.class, true, ApiEndpointType.TEMPLATE_BASED),
    ACCOUNT_SAVE_AD               ("account_save_ad.json", 1, SaveAdModel.class, true,  ApiEndpointType.TEMPLATE_BASED),
    ACCOUNT_DELETE_SAVED_AD       ("account_delete_saved_ad.json", 1, DeleteSavedAdModel.class, true, ApiEndpointType.TEMPLATE_BASED),

    //Saved searches
    ACCOUNT_GET_SAVED_SEARCHES    ("account_get_saved_searches.json", 0, GetSavedSearchesResponseModel.class, true, ApiEndpointType.TEMPLATE_BASED),

    //Zip codes
    GET_ZIPCODES                  ("get_zipcodes.json", 0, GetZipCodesResponseModel.class, ApiEndpointType.PHP_BASED),
    /**
     * Four-argument constants set only the endpoint type; requiresAccountLogin defaults to false.
     */
    VERSIONS                      ("versions.json", 0, VersionsResponseModel.class, ApiEndpointType.PHP_BASED),

    // Upload image
    UPLOAD_IMAGE                  ("http://www2.marketplace.example/mpu/upload", 1, UploadImageResponseModel.class, ApiEndpointType.NOT_STANDARD_API_ENDPOINT),

    // Insert ad
    INSERT_AD                     ("insert_ad.json", 1, InsertAdResponseModel.class, ApiEndpointType.PHP_BASED),
    /**
     * This constant and UPLOAD_IMAGE are the only ones whose path is a full URL, and the only ones
     * typed NOT_STANDARD_API_ENDPOINT. Their paths are therefore not resolved against a base
     * address the way the short file names are.
     */
    GET_INSERTED_AD               ("https://www2.marketplace.example/apitemplates/insert_ad/form/", 1, GetInsertedAdModel.class, true,  ApiEndpointType.NOT_STANDARD_API_ENDPOINT),
    /**
     * Shares its path with INSERT_AD, but needs a login and maps to a different model. A path
     * alone does not identify a constant.
     */
    EDIT_AD                       ("insert_ad.json", 1, EditAdResponseModel.class, true, ApiEndpointType.PHP_BASED),

    // Messaging
    DISCUSSIONS                   ("discussions.json", 0, DiscussionsResponseModel.class, true,  ApiEndpointType.TEMPLATE_BASED),
    MESSAGES_FOR_DISCUSSION       ("messages.json", 0, MessagesResponseModel.class, true,  ApiEndpointType.TEMPLATE_BASED),
    UPDATE_MESSAGES               ("update_discussion.json", 1, UpdateMessagesResponseModel.class, true,  ApiEndpointType.TEMPLATE_BASED),
    UPLOAD_MEDIA                  ("upload_media.json", 1, UploadMediaResponseModel.class, true,  ApiEndpointType.TEMPLATE_BASED),
    SEND_REPLY                    ("send_reply.json", 1, SendReplyResponseModel.class, true,  ApiEndpointType.TEMPLATE_BASED),
    SEND_MAIL                     ("sendmail.json", 1, SendMailModel.class, false,  ApiEndpointType.TEMPLATE_BASED),
    /**
     * Fetches media and needs a login.
     */
    GET_MEDIA                     ("get_media", 0, GetMediaResponseModel.class, true, ApiEndpointType.TEMPLATE_BASED),
    BLOCK_USER                    ("block_user.json", 1, BlockUserModel.class, true,  ApiEndpointType.TEMPLATE_BASED),

    // adwatch
    ADWATCH_CREATE                ("account_adwatch_create.json", 1, AdWatchCreateResponseModel.class, true,  ApiEndpointType.TEMPLATE_BASED),
    ADWATCH_DELETE                ("account_adwatch_delete.json", 1, AdWatchDeleteResponseModel.class, true,  ApiEndpointType.TEMPLATE_BASED),

    // payment
    PAYMENT                       ("payment.json", 1, PaymentModel.class, true,  ApiEndpointType.PHP_BASED),
    BASKET                        ("basket.json", 1, BasketModel.class, true,  ApiEndpointType.PHP_BASED),

    //delete ads
    DELETE_AD                     ("deletead.json", 1, DeleteAdModel.class, true,  ApiEndpointType.TEMPLATE_BASED),
    /**
     * Deletion reasons can be fetched without a login, unlike DELETE_AD above.
     */
    DELETION_REASONS              ("deletion_reasons.json", 0, DeletionReasonsModel.class, false, ApiEndpointType.TEMPLATE_BASED),

    //phone validation
    REQUEST_PHONE_VALIDATION      ("request_phone_validation.json", 0, PhoneValidationModel.class, true,  ApiEndpointType.TEMPLATE_BASED),
    /**
     * Both phone validation calls map their responses to the same PhoneValidationModel.
     */
    VALIDATE_PHONE_NUMBER         ("validate_phone_number.json", 0, PhoneValidationModel.class, true,  ApiEndpointType.TEMPLATE_BASED),

    // Place order
    PLACE_ORDER                   ("place_order.json", 1, PlaceOrderModel.class, true,  ApiEndpointType.TEMPLATE_BASED),

    // Deleted ads
    ACCOUNT_DELETED_ADS           ("account_deleted_ads.json", 0, MyAdsResponseModel.class, true, ApiEndpointType.TEMPLATE_BASED);

    /**
     * The fields are assigned only in the five-argument constructor and are never changed
     * afterwards.
     */
    private boolean requiresAccountLogin;
    private String path;
    /**
     * A raw int code (0 or 1 in this table), returned as is by getMethod.
     */
    private int method;
    /**
     * Holds the class that a response for this endpoint is parsed into. The constructors' type
     * parameter M ensures only DataModel subclasses are passed.
     */
    private Class<? extends DataModel> model;
    private ApiEndpointType endpointType;

    <M extends DataModel> ApiEndpoint(String path, int method, Class<M> model) {
        // The default here is no login and TEMPLATE_BASED.
        this(path, method, model, false,  ApiEndpointType.TEMPLATE_BASED);
    }

    <M extends DataModel> ApiEndpoint(String path, int method, Class<M> model, ApiEndpointType endpointType) {
        // Keeps the given type but always sets requiresAccountLogin to false.
        this(path, method, model, false, endpointType);
    }

    <M extends DataModel> ApiEndpoint(String path, int method, Class<M> model, boolean requiresAccountLogin, ApiEndpointType endpointType) {
        // This is the only constructor that assigns fields, so the defaults chosen by the other
        // two end up here.
        this.endpointType = endpointType;
        this.path = path;
        this.method = method;
        this.model = model;
        this.requiresAccountLogin = requiresAccountLogin;
    }

    /**
     * The value is true only for constants that passed true to the five-argument constructor.
     */
    public boolean requiresAccountLogin() { return requiresAccountLogin; }

    /**
     * Returns either a relative file name or a full URL. Use isTemplateOrPhpBased to tell the two
     * apart.
     */
    public String getPath() {
        return path;
    }

    public Class<? extends DataModel> getModel() {
        return model;
    }

    public int getMethod() {
        return method;
    }

    /**
     * Returns true for both TEMPLATE_BASED and PHP_BASED. It is false only for the two full-URL
     * constants.
     */
    public boolean isTemplateOrPhpBased() {
        return endpointType != ApiEndpointType.NOT_STANDARD_API_ENDPOINT;
    }

    /**
     * Returns false for PHP_BASED, so this check is narrower than isTemplateOrPhpBased.
     */
    public boolean isTemplateBased() {
        return endpointType == ApiEndpointType.TEMPLATE_BASED;
    }
}
