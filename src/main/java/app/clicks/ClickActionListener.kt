/*
 * Dialog click listener shared by many screens: actionType picks the behaviour, and context must
 * be the object that behaviour expects, otherwise the cast throws ClassCastException. Branches
 * cover moving to deletion authentication, rebuilding dialog content, switching to login, opening
 * app settings, reporting a filter deletion, running a saved-search listener, opening a web page,
 * picking a crop image source and, for any other type, logging out.
 */
package app.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.oblera.scm.evrezo.ui.accountdeletion.view.AccountDeletionActivity
import com.oblera.scm.evrezo.ui.accountdeletion.view.AccountDeletionAuthenticationActivity
import com.oblera.scm.evrezo.ui.main.view.NavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import app.dialogs.DeleteFilterDialog
import app.dialogs.DeleteSaveSearchDialog
import app.forms.StoragePermissionHelper
import app.login2.RegistrationFragment
import app.navigation2.LogoutResultHandler
import form.widget.WebWalkUrlFieldView
import androidx.fragment.app.setFragmentResult
import com.canhub.cropper.CropImageActivity
import contentdialog.ContentDialogFragment

class ClickActionListener(
    val actionType: Int,
    val context: Any
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionType) {
            0 -> {
                // The unsubscribe switch state is read at click time and handed to the
                // authentication screen as the "unsubscribe" extra; nothing happens when the
                // presenter's view value is null.
                val activity = context as AccountDeletionActivity
                (activity.presenter.a as AccountDeletionActivity?)?.let { view ->
                    val unsubscribe = (view.binding.unsubscribeSwitch as SwitchMaterial).isChecked
                    val intent = Intent(view, AccountDeletionAuthenticationActivity::class.java)
                    intent.putExtra("unsubscribe", unsubscribe)
                    view.startActivity(intent)
                }
            }
            1 -> {
                val fragment = context as ContentDialogFragment
                // Replaces the dialog's content with a view built with false, and binds content
                // again only when a listener is set.
                val view = fragment.buildView(false)
                fragment.dialog?.setContentView(view)
                fragment.listener?.let { fragment.bindContent(it) }
            }
            2 -> {
                (context as RegistrationFragment).showLoginFragment()
            }
            3 -> {
                val activity = (context as StoragePermissionHelper).activity
                val packageName = activity.packageName
                // Opens this app's system details page, where permissions can be granted, as a new
                // task.
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.fromParts("package", packageName, null)
                }
                activity.startActivity(intent)
            }
            4 -> {
                val dialog = context as DeleteFilterDialog
                // Reports the deletion as a fragment result under "delete_params_dialog", with the
                // same key set to true in the bundle.
                val arguments = Bundle()
                arguments.putBoolean("delete_params_dialog", true)
                dialog.setFragmentResult("delete_params_dialog", arguments)
            }
            5 -> {
                (context as DeleteSaveSearchDialog).listener?.invoke()
            }
            6 -> {
                val view = context as WebWalkUrlFieldView
                val url = "https://virtualtour.example/blog/3d-virtual-walkthrough-listing"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                view.activityContext.startActivity(intent)
            }
            7 -> {
                val type = context as (CropImageActivity.Source) -> Unit
                // which is the clicked item index: item 0 means the camera and any other item
                // means the gallery.
                val source = if (which == 0) CropImageActivity.Source.CAMERA else CropImageActivity.Source.GALLERY
                type.invoke(source)
            }
            else -> {
                val view = context as NavigationView
                // Logout runs on the IO scheduler and reports on the main thread, with
                // LogoutResultHandler 0 for success and 1 for error.
                view.logoutUseCase.single(Unit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LogoutResultHandler(view, 0), LogoutResultHandler(view, 1))
            }
        }
    }
}
