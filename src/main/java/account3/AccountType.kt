package account3

/**
 * The account's legal type (the first four, by ordinal as DeclarationPresenter.handleResult reads
 * them) and its kind; [value] is the name the backend uses.
 */
enum class AccountType(val value: String) {
    PRIVATE("private"),
    COMPANY("company"),
    NOT_DECLARED("not_declared"),
    ERROR("error"),
    NORMAL("normal"),
    SHOP("shop"),
    OTHER("other"),
    BUSINESS("business"),
    RESTRICTED("restricted"),
    NO_AD_INSERTION("no_ad_insertion"),
    Guest("guest"),
}

typealias AccountType2 = AccountType

typealias AccountTypeParam = AccountType
