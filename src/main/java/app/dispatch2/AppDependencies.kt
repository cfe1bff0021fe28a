package app.dispatch2

import android.view.View
import com.google.android.material.textview.MaterialTextView

/**
 * R8's merged view binding of three layouts, told apart by [kind]: 10 the account page's basic
 * data block, 11 the DAC7 declaration form, 12 the change-password dialog. The views are held in
 * the order the screens pass them (the layouts' ids by name); the named accessors are the names
 * each screen reads them by.
 */
class AppDependencies(
    @JvmField val root: View,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
    @JvmField val eighth: Any?,
    @JvmField val kind: Int,
) {
    // kind 10: accountEmail, accountType, the reset-password alert, buttonChangePassword,
    // buttonRenewSubscription, buttonSetPassword, subscriptionExpiry, subscriptionExpiryTitle
    val emailText: Any? get() = first
    val accountType: MaterialTextView get() = second as MaterialTextView
    val binding: Any? get() = third
    val changePasswordButton: Any? get() = fourth
    val renewShopButton: Any? get() = fifth
    val setPasswordButton: Any? get() = sixth
    val shopExpiryText: Any? get() = seventh
    val shopExpiryLabel: Any? get() = eighth

    // kind 12: cancelButton, newPassword, newPasswordEditText, newPasswordVerify,
    // newPasswordVerifyEditText, oldPassword, oldPasswordEditText, saveButton
    val cancelButton: Any? get() = first
    val newPassword: Any? get() = second
    val newPasswordEditText: Any? get() = third
    val newPasswordVerify: Any? get() = fourth
    val newPasswordVerifyEditText: Any? get() = fifth
    val oldPassword: Any? get() = sixth
    val oldPasswordEditText: Any? get() = seventh
    val saveButton: Any? get() = eighth
}
