/*
 * Routes clicks from several screens through one View.OnClickListener: kind picks a branch, and
 * target and owner are cast to the types that branch needs, so a mismatched pair fails with
 * ClassCastException only when the view is clicked. SearchFieldView builds kinds 0 and 1. The
 * other kinds forward to a view, open system settings, a category selector or an image gallery, or
 * wrap another listener of this class. Any kind outside 0 to 5 takes the gallery branch.
 */
package app.ui.fields

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailMediaView
import com.oblera.scm.evrezo.ui.category.view.CategorySelectorActivity
import com.oblera.scm.evrezo.ui.view.CustomViewPager
import app.complaint.SwitchLambda
import app.ads3.Ad
import io.getstream.android.push.permissions.snackbar.SnackbarNotificationPermissionHandler
import app.search.ui.SearchActionHandler
import app.category4.HomeCategory
import app.tasks.GalleryIntentFactory
import app.sync.HomeCategoriesView as CategoryListContract
import app.category.view.CategoryListView
import app.category.view.ProfileViewHolder
import xj.ConsumerWrapper

/**
 * Holds no state besides the three constructor values, so one instance can be attached to several
 * views.
 */
class ActionClickListener(val kind: Int, val target: Any, val owner: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		when (kind) {
			// Both search branches pass the owning field's config key, so the callback can tell
			// which field was tapped.
			0 -> (target as SwitchLambda).invoke((owner as SearchFieldView).fieldConfig.key)
			1 -> (target as SearchActionHandler).invoke((owner as SearchFieldView).fieldConfig.key)
			// Braze's private click lambda of the full in-app message: a click on the scroll view
			// is logged and passed on to the message's clickable view.
			2 -> {
				with(com.braze.support.BrazeLogger) { (target as InAppMessageFullView).brazelog { "Passing scrollView click event to message clickable view." } }
				(owner as View).performClick()
			}
			// The push permission snackbar's settings action (the library's private lambda, whose
			// openSystemSettings is written here): the app's details page in the system settings.
			3 -> {
				target as SnackbarNotificationPermissionHandler
				val activity = owner as Activity
				activity.startActivity(
					Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.setData(Uri.fromParts("package", activity.packageName, null))
				)
			}
			4 -> {
				val holder = target as ProfileViewHolder
				val category = owner as HomeCategory
				val callback = holder.callback
				// Each check ends the click silently: no callback, toggleState false or a null
				// presenter.a starts nothing.
				if (callback != null) {
					val listView = callback as CategoryListView
					if (listView.toggleState) {
						val presenter = listView.presenter
						val contract = presenter.a as CategoryListContract?
						if (contract != null) {
							val categoryView = contract as CategoryListView
							val activityContext = categoryView.activityContext
							val activity = activityContext as Activity
							val intent = Intent(categoryView.context, CategorySelectorActivity::class.java)
							intent.putExtra("CATEGORY_ID", category.id)
							intent.putExtra("CATEGORY_NAME", category.label)
							// The request code comes back to the activity's onActivityResult
							// together with the selector's result.
							activity.startActivityForResult(intent, 43741)
						}
					}
				}
			}
			5 -> {
				// Runs the wrapped listener first, then notifies the consumer
				val consumer = target as ConsumerWrapper
				(owner as ActionClickListener).onClick(view)
				consumer.onAction(1)
			}
			else -> {
				val mediaView = target as AdDetailMediaView
				val ad = owner as Ad
				val context = mediaView.context
				val images = AdDetailMediaView.toGalleryItems(ad.images)
				val imageDimension = mediaView.semanticsContext
				// The gallery opens at the pager's current page, and a null listId is passed as
				// -1L.
				val currentItem = (mediaView.binding.viewPager as CustomViewPager).currentItem
				val id = ad.listId
				val intent = GalleryIntentFactory.create(
						context, images, imageDimension, currentItem, id ?: -1L, true, false
				)
				val activityContext = mediaView.activityContext
				(activityContext as Activity).startActivity(intent)
			}
		}
	}
}
