/*
 * A ConstraintLayout that shows the home category list, with a shimmer placeholder while it loads.
 * Its init block first builds its dependencies from the Hilt view component, which is skipped in
 * edit mode, and then inflates the layout and passes each of the four shimmer items to
 * AdManagerBinding.hide. It then connects the adapter and the presenter to this view, switches to
 * the loading state and starts the category request, which runs on an IO thread and delivers its
 * result on the main thread. The presenter reaches the view back through the HomeCategoriesView
 * setters, which submit categories and show or hide the root, the shimmer and the list. clear()
 * hands disposal to the presenter.
 */
package app.category.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.category.data.CategoryDataSource
import app.category4.HomeCategory
import app.category5.HomeCategoriesUseCase
import app.chat.ui.AdManagerBinding
import app.di.WorkerComponent as ViewComponent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import views.ViewFinder as Utils
import app.home.ToggleableItem
import com.squareup.picasso.Picasso as ImageLoader
import app.config2.RemoteConfigHelper
import app.network2.NetworkHolder
import app.sync.fragmentLists
import app.sync.homeCategoriesError
import app.sync.HomeCategoriesView
import app.sync.ServiceBinder
import holders.MultiTypeHolder
import app.ui.util.ViewUtils2
import ixdemex.IxdeMexDecoration
import com.facebook.shimmer.ShimmerFrameLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.network.api.ApiHomeCategories
import com.oblera.scm.evrezo.network.category.gateway.NetworkHomeCategoryGatewayImpl
import com.oblera.scm.evrezo.network.category.model.mapper.NetworkHomeCategoryToHomeCategoryMapper
import consumers.FunctionConsumer as CallbackAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class CategoryListView(
    context: Context,
) : ConstraintLayout(context, null, 0), HomeCategoriesView, ToggleableItem,
    GeneratedComponentManager<Any> {
    /**
     * These three lateinit fields are assigned only in the injection branch of init, which does
     * not run in edit mode.
     */
    lateinit var presenter: ServiceBinder
    lateinit var adapter: CategoryAdapter
    lateinit var activityContext: Context
    private val binding: NetworkHolder
    /**
     * Created lazily by generatedComponent on its first call, which happens during init.
     */
    private var componentManager: ViewComponentManager? = null
    /**
     * Guards the injection so that it runs at most once for this instance.
     */
    private var injected = false
    /**
     * Set to true at the end of init, and afterwards changed only by setActive.
     */
    var toggleState = false

    init {
        // isInEditMode is true inside layout preview tools, where there is no Hilt component to
        // inject from.
        if (!isInEditMode && !injected) {
            injected = true
            // Field injection through the generated view component
            val component = (generatedComponent() as CategoryListViewInjector) as ViewComponent
            val appComponent = component.appComponent
            // The presenter chain is built by hand. The use case combines the category data source
            // with a network gateway, and the gateway wraps the API, a mapper and the remote
            // config helper.
            presenter = ServiceBinder(
                HomeCategoriesUseCase(
                    appComponent.categoryDataSourceProvider.get() as CategoryDataSource,
                    NetworkHomeCategoryGatewayImpl(
                        appComponent.apiHomeCategoriesProvider.get() as ApiHomeCategories,
                        NetworkHomeCategoryToHomeCategoryMapper(),
                        appComponent.remoteConfigHelperProvider.get() as RemoteConfigHelper,
                    ),
                )
            )
            adapter = CategoryAdapter(appComponent.imageLoaderProvider.get() as ImageLoader)
            // Taken from the activity component rather than from this view's own context.
            activityContext = component.activityComponent.activity
        }
        // The layout is inflated without attaching and then added with addView. Its root must be a
        // ConstraintLayout because of the cast when binding is built.
        val view = LayoutInflater.from(context).inflate(R.layout.view_category_list, this, false)
        addView(view)
        val categoryList = Utils.findDescendantView(view, R.id.category_list) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.category_list)
            )
        val categoryShimmer = Utils.findDescendantView(view, R.id.category_list_shimmer) as ShimmerFrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.category_list_shimmer)
            )
        // Each shimmer item is looked up inside the shimmer layout, not the whole view, and a
        // missing one throws a NullPointerException that names its ID.
        val firstCategoryShimmerItem = Utils.findDescendantView<View>(categoryShimmer, R.id.first_category_shimmer_item)
            ?: throw NullPointerException(
                "Missing required view with ID: " + categoryShimmer.resources.getResourceName(
                    R.id.first_category_shimmer_item
                )
            )
        AdManagerBinding.hide(firstCategoryShimmerItem)
        val fourthCategoryShimmerItem = Utils.findDescendantView<View>(categoryShimmer, R.id.fourth_category_shimmer_item)
            ?: throw NullPointerException(
                "Missing required view with ID: " + categoryShimmer.resources.getResourceName(
                    R.id.fourth_category_shimmer_item
                )
            )
        AdManagerBinding.hide(fourthCategoryShimmerItem)
        val secondCategoryShimmerItem = Utils.findDescendantView<View>(categoryShimmer, R.id.second_category_shimmer_item)
            ?: throw NullPointerException(
                "Missing required view with ID: " + categoryShimmer.resources.getResourceName(
                    R.id.second_category_shimmer_item
                )
            )
        AdManagerBinding.hide(secondCategoryShimmerItem)
        val thirdCategoryShimmerItem = Utils.findDescendantView<View>(categoryShimmer, R.id.third_category_shimmer_item)
            ?: throw NullPointerException(
                "Missing required view with ID: " + categoryShimmer.resources.getResourceName(
                    R.id.third_category_shimmer_item
                )
            )
        AdManagerBinding.hide(thirdCategoryShimmerItem)
        // The shimmer is wrapped here, and setShimmerVisibility unwraps it again through delegate.
        val multiTypeHolder = MultiTypeHolder(
            29, categoryShimmer,
        )
        // The setters read back second as the list and third as the shimmer wrapper, so the order
        // of these arguments matters.
        binding = NetworkHolder(
            (view as ConstraintLayout),
            categoryList, multiTypeHolder, 9,
        )
        toggleState = true
        categoryList.setAdapter(adapter)
        categoryList.addItemDecoration(IxdeMexDecoration(ViewUtils2.dpToPx(8).toInt()))
        // Holders read the listener when they are created, and creation happens during layout
        // after this constructor returns.
        adapter.listener = this
        // presenter.a holds the attached view, and both the null check below and the presenter
        // callbacks read it.
        presenter.a = this
        val currentPresenter = presenter
        // Because a was just set to this, the check passes here. It puts the view into the loading
        // state: root and shimmer shown, list hidden.
        val attachedView = currentPresenter.a as HomeCategoriesView?
        if (attachedView != null) {
            val listView = attachedView as CategoryListView
            listView.setRootVisibility(true)
            listView.setShimmerVisibility(true)
            listView.setListVisibility(false)
        }
        // The subscription is added to the presenter's CompositeDisposable so that it can be
        // disposed together with the presenter's other work.
        val disposables = currentPresenter.b as CompositeDisposable
        // The use case is called with Unit. The work runs on the IO scheduler, and results arrive
        // on the main thread so that the handlers can touch views.
        val request = currentPresenter.callback.single(Unit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The success and error handlers come from the presenter and are wrapped as consumers of
        // kinds 7 and 8.
        val onSuccess = fragmentLists(currentPresenter)
        val successConsumer = CallbackAdapter(7, onSuccess)
        val onError = homeCategoriesError(currentPresenter)
        disposables.add(request.subscribe(successConsumer, CallbackAdapter(8, onError)))
    }

    override fun setActive(toggled: Boolean) {
        // This only records the flag; it does not change visibility or start any loading.
        toggleState = toggled
    }

    override fun clear() {
        presenter.dispose()
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        // The !! cannot fail here, because the field was assigned just above if it was still null.
        return componentManager!!.generatedComponent()
    }

    override fun setHomeCategories(categories: List<HomeCategory>) {
        // submitList compares the new list with the current one using ProfileDiffCallback and
        // updates only the rows that changed.
        adapter.submitList(categories)
    }

    override fun setListVisibility(isVisible: Boolean) {
        // second is the RecyclerView that was passed when binding was built in init.
        val categoryList = binding.second as RecyclerView
        ViewUtils2.setVisibleOrGone(categoryList, isVisible)
    }

    override fun setRootVisibility(isVisible: Boolean) {
        // This applies to the whole custom layout, not just to the inflated child.
        ViewUtils2.setVisibleOrGone(this, isVisible)
    }

    override fun setShimmerVisibility(isVisible: Boolean) {
        val categoryShimmer = (binding.third as MultiTypeHolder).delegate as ShimmerFrameLayout
        ViewUtils2.setVisibleOrGone(categoryShimmer, isVisible)
    }
}
