package account3

/**
 * The account's legal type (the first four, by ordinal as DeclarationPresenter.handleResult reads
 * them) and its kind (normal, shop, company, ...); [value] is the name the backend uses.
 */
enum class AccountType(val value: String) {
    PRIVATE("private"),
    COMPANY("company"),
    NOT_DECLARED("not_declared"),
    ERROR("error"),
    NORMAL("normal"),
    SHOP("shop"),
    BUSINESS("business"),
    RESTRICTED("restricted"),
    NO_AD_INSERTION("no_ad_insertion"),
    Guest("guest");

    companion object {
        /** The network mapper's name for a kind other than normal or shop: the company account. */
        val OTHER = COMPANY
    }
}

typealias AccountType2 = AccountType

typealias AccountTypeParam = AccountType
