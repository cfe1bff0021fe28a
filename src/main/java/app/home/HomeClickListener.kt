/*
 * Handles two home-screen clicks: tag 0, set on the empty view's action button, asks the presenter
 * to reload, and any other tag, set on the FAB, toggles customise mode. The toggle reads the FAB
 * label to pick a direction. It then attaches or detaches the drag helper, either saves the
 * current item order on the IO scheduler or switches the FAB to a save label, and finally enables
 * or disables every item and rebinds the adapter. Presenter fields are cast to the types used
 * here, so a presenter holding other types throws ClassCastException.
 */
package app.home

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.compose.UnaryLambda
import app.dispatch5.ResultHandler
import consumers.FunctionConsumer as CrashlyticsCallback
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.oblera.iberica.evrezo.R
import home.items.SetHomeItemsOrderRequest
import home.items.SetHomeItemsOrderUseCase

class HomeClickListener(
    val fragment: HomeFragment,
    val tag: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (tag) {
            0 -> fragment.presenter.refreshConnectivity()
            else -> {
                val presenter = fragment.presenter
                val fragmentRef = fragment
                // The button shows "customise" while reordering is off, so a click switches it on
                val startsCustomising = (fragmentRef.binding.progressState.secondView as ExtendedFloatingActionButton).text ==
                    fragmentRef.getString(R.string.customise)

                // The ArrayList cast throws if items is any other list type, while the element
                // cast is unchecked and only fails when an element is used as ListItem.
                val list = presenter.items as ArrayList<*>
                @Suppress("UNCHECKED_CAST")
                val listTyped = list as ArrayList<ListItem>

                (presenter.view as HomeFragment?)?.let { homeFragment ->
                    val recyclerView = if (startsCustomising) {
                        homeFragment.binding.progressState.thirdView as RecyclerView
                    } else {
                        null
                    }
                    // Attaching to null detaches the helper, so drag reordering works only while
                    // customising; if the presenter has no view, the helper is left as it was.
                    homeFragment.itemTouchHelper?.attachToRecyclerView(recyclerView)
                }

                // Leaving customise mode saves the list in its current order, including any drags
                // made while customising.
                if (!startsCustomising) {
                    val compositeDisposable = presenter.disposables as CompositeDisposable
                    val useCase = presenter.query as SetHomeItemsOrderUseCase
                    val request = SetHomeItemsOrderRequest(listTyped)

                    // The request runs on the IO scheduler, and the two consumers receive the
                    // success value and the error respectively.
                    val disposable = useCase.single(request)
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            CrashlyticsCallback(9, UnaryLambda(29)),
                            CrashlyticsCallback(12, ResultHandler(3))
                        )

                    // Adding the subscription to the presenter's composite lets it be disposed
                    // together with the presenter's other subscriptions.
                    compositeDisposable.add(disposable)

                    (presenter.view as HomeFragment?)?.showCustomiseButton()
                } else {
                    (presenter.view as HomeFragment?)?.let { homeFragment2 ->
                        (homeFragment2.binding.progressState.secondView as ExtendedFloatingActionButton).setText(
                            homeFragment2.getString(R.string.save)
                        )
                        (homeFragment2.binding.progressState.secondView as ExtendedFloatingActionButton).setIconResource(
                            R.drawable.ic_outline_save_24
                        )
                    }
                }

                // Each item's enabled flag follows the new mode: true when customising starts,
                // false when the order is saved.
                for (element in listTyped) {
                    element.setEnabled(startsCustomising)
                }

                (presenter.view as HomeFragment?)?.let { homeFragment3 ->
                    val adapter = homeFragment3.homeItemsAdapter
                    adapter.items = listTyped
                    // A full rebind is needed because every row's enabled state may have changed;
                    // with no view attached, the adapter is not updated.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
