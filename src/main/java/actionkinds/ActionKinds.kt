package actionkinds

/** Where a message action stands in its menu (ChatUiUtils.MessageBody): the primary action opens in the dialog. */
class PrimaryActionKind private constructor() {
    companion object {
        @JvmField
        val INSTANCE = PrimaryActionKind()
    }
}

/** The secondary action, shown inline when the menu's toggle opens it. */
class SecondaryActionKind private constructor() {
    companion object {
        @JvmField
        val INSTANCE = SecondaryActionKind()
    }
}
