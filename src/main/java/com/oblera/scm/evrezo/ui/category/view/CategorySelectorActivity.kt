/*
 * An activity that shows one level of a category tree. It copies its intent extras into the
 * injected presenter, then loads either the whole tree or one category on the io scheduler and
 * handles the result on the main thread; when suggestion text is given it also loads suggestions.
 * A header adapter and a list adapter are joined in a ConcatAdapter, so suggestion rows appear
 * above category rows. Choosing a category with children opens another instance of this screen for
 * a result, and the picked category is passed back down the stack through finishWithResult. The
 * presenter is disposed when the activity is destroyed.
 */
package com.oblera.scm.evrezo.ui.category.view

import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.imageloader.TaggedHolder as ViewPairHolder
import app.ui.adapters.MultiTypeAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.AndroidEntryPoint
import consumers.FunctionConsumer as TaggedConsumer
import views.ViewFinder
import consumers.FunctionConsumer
import app.category.CategorySelectorCallback
import app.category.CategorySelectorPresenter
import app.dispatch3.CategorySelectorBinding
import app.adapter.MultiTypeHolder
import app.ui.category.CategorySelectedListener
import app.ui.util.ViewUtils2 as ViewUtils
import javax.inject.Inject
import androidx.appcompat.app.AppCompatActivity
import app.category4.Category
import app.category4.CategorySuggestions
import app.imageloader.TaggedHolder
import requests.CategoryByIdRequest
import requests.CategorySuggestionRequest
import errors.ErrorHandler
import app.listeners.SwitchListener
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

@AndroidEntryPoint
class CategorySelectorActivity : AppCompatActivity(), CategorySelectedListener, GeneratedComponentManager<Any> {
    /** Hilt's base members, which ActivityInjector (kind 10) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    /**
     * Lazy, so the component manager is created on the first generatedComponent call, not while
     * the activity is being constructed.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        // Hilt's base registers its injector so (the first commit lacks the base).
        addOnContextAvailableListener(app.clicks.ActivityInjector(this, 10))
    }

    @Inject
    lateinit var presenter: CategorySelectorPresenter

    @Inject
    lateinit var categorySelectorAdapter: MultiTypeAdapter

    @Inject
    lateinit var categorySelectorHeaderAdapter: MultiTypeAdapter

    lateinit var binding: CategorySelectorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null parent, the root's layout_ attributes are ignored; the view becomes the
        // content at setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_category_selector, null, false)
        // Every required child view has to be present in the inflated layout
        val recyclerView = ViewFinder.findChildView(view, R.id.category_selector_recycler_view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.category_selector_recycler_view)
            )
        val loadingView = ViewFinder.findChildView(view, R.id.include_loading_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.include_loading_view)
            )
        val loadingViewHolder = TaggedHolder.bind(loadingView)
        val toolbar = (ViewFinder.findChildView(view, R.id.include_toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.include_toolbar)
            )) as MaterialToolbar
        // Later methods read these views back through casts, so the root must stay a LinearLayout,
        // the loading holder's second a RelativeLayout and the toolbar holder's second a
        // MaterialToolbar.
        binding = CategorySelectorBinding(
            view as LinearLayout,
            recyclerView,
            loadingViewHolder,
            ViewPairHolder(22, toolbar, toolbar),
            10
        )
        ViewUtils.applyRootMarginsNoBottom(this, binding)
        ViewUtils.applyBottomPadding(binding.recyclerView as RecyclerView)
        setContentView(binding.root as LinearLayout)
        setSupportActionBar((binding.toolbarHolder as ViewPairHolder).second as MaterialToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            show()
            // Without a CATEGORY_NAME extra, as on a top-level launch, the title falls back to the
            // generic categories string.
            setTitle(intent.getStringExtra("CATEGORY_NAME") ?: getString(R.string.categories))
        }
        categorySelectorAdapter.data = MultiTypeHolder(3, this)
        categorySelectorHeaderAdapter.data = SwitchListener(27, this)
        // The header adapter goes first, so suggestion rows sit above the category rows in one
        // list.
        val concatAdapter = ConcatAdapter(categorySelectorHeaderAdapter, categorySelectorAdapter)
        (binding.recyclerView as RecyclerView).adapter = concatAdapter
        // 0 is the default and selects the whole-tree request below, so an id of 0 can never be
        // requested by id.
        presenter.categoryId = intent.getIntExtra("CATEGORY_ID", 0)
        // An empty default means the suggestion request below is skipped.
        presenter.suggestionText = intent.getStringExtra("CATEGORY_SUGGESTION_TEXT") ?: ""
        // Aggregate selection defaults to on and vertical filtering to off when the extras are
        // absent.
        presenter.enableAggregateSelection =
            intent.getBooleanExtra("CATEGORY_ENABLE_AGGREGATE_SELECTION", true)
        presenter.filterVerticals = intent.getBooleanExtra("FILTER_VERTICALS", false)

        // Both subscriptions are added to the presenter's container, so their lifetime follows the
        // presenter rather than this activity.
        val disposables = presenter.disposables
        presenter.view = this
        // The loading view is shown and the list hidden until results arrive; hideLoading and
        // showCategoryList undo this.
        ViewUtils.setVisibleOrGone((binding.loadingViewHolder as TaggedHolder).second as RelativeLayout, true)
        // presenter.view was just assigned this activity, so this branch hides this screen's own
        // list.
        val attachedView = presenter.view as CategorySelectedListener?
        if (attachedView != null) {
            ViewUtils.setVisibleOrGone(
                (attachedView as CategorySelectorActivity).binding.recyclerView as RecyclerView,
                false
            )
        }
        val categoryId = presenter.categoryId
        // Without a category id the whole tree is loaded, otherwise only the given category
        val categoryRequest = if (categoryId == 0) {
            // With subscribeOn io and observeOn main, the request runs in the background while the
            // map and the subscribers run on the main thread.
            presenter.categorySource.single(Unit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                .map(FunctionConsumer(1, CategorySelectorCallback(presenter, 4)))
        } else {
            presenter.categoryByIdSource.single(CategoryByIdRequest(categoryId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                .map(FunctionConsumer(5, CategorySelectorCallback(presenter, 3)))
        }
        // Both branches end in the same success and error consumers, so the rest of the flow does
        // not depend on which request ran.
        disposables.add(
            categoryRequest.subscribe(
                FunctionConsumer(3, CategorySelectorCallback(presenter, 1)),
                FunctionConsumer(4, CategorySelectorCallback(presenter, 2))
            )
        )
        // Runs alongside the category request; its errors go to ErrorHandler, not to the
        // presenter's error consumer.
        if (presenter.suggestionText.isNotEmpty()) {
            disposables.add(
                presenter.suggestionSource.single(CategorySuggestionRequest(presenter.suggestionText))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        FunctionConsumer(2, CategorySelectorCallback(presenter, 0)),
                        TaggedConsumer(8, ErrorHandler(3))
                    )
            )
        }
    }

    /**
     * A category with children opens the next level of this screen; its result comes back to
     * onActivityResult under request code 43741.
     */
    override fun showNextCategoryList(categoryId: Int, categoryName: String, enableAggregateSelection: Boolean) {
        // Only id, name and aggregate flag are forwarded, so a child level gets empty suggestion
        // text and FILTER_VERTICALS false from the defaults.
        val intent = Intent(this, CategorySelectorActivity::class.java)
        intent.putExtra("CATEGORY_ID", categoryId)
        intent.putExtra("CATEGORY_NAME", categoryName)
        intent.putExtra("CATEGORY_ENABLE_AGGREGATE_SELECTION", enableAggregateSelection)
        startActivityForResult(intent, 43741)
    }

    override fun updateCategoryHeader(suggestions: List<List<Category>>) {
        // Copying into a new ArrayList means later changes to the caller's list do not reach the
        // adapter until the next update.
        categorySelectorHeaderAdapter.items = ArrayList(suggestions)
        categorySelectorHeaderAdapter.notifyDataSetChanged()
    }

    override fun updateCategoryList(categories: List<Category>) {
        categorySelectorAdapter.items = ArrayList(categories)
        categorySelectorAdapter.notifyDataSetChanged()
    }

    override fun hideLoading() {
        ViewUtils.setVisibleOrGone((binding.loadingViewHolder as TaggedHolder).second as RelativeLayout, false)
    }

    override fun showCategoryList() {
        ViewUtils.setVisibleOrGone(binding.recyclerView as RecyclerView, true)
    }

    override fun showErrorMessage() {
        Toast.makeText(this, R.string.retry_error, Toast.LENGTH_SHORT).show()
    }

    override fun showTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun finishWithResult(category: Category, categorySuggestions: CategorySuggestions?) {
        val intent = Intent().apply {
            // Category is cast to Parcelable, which throws ClassCastException if it is not one;
            // the parent's onActivityResult reads it back under the same key.
            putExtra("CATEGORY", category as Parcelable)
            if (categorySuggestions != null) {
                // The suggestions extra is present only when suggestions exist.
                putExtra("CATEGORY_SUGGESTIONS", categorySuggestions)
            }
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        // The presenter is disposed before the activity's own teardown.
        presenter.dispose()
        super.onDestroy()
    }

    /**
     * Returns true for every item, so no menu click is passed on; leaving through home sets no
     * result, so the caller receives RESULT_CANCELED.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A child that finished with a category is forwarded with this level's
        // selectedSuggestions; a pick three levels deep is forwarded in this way by each screen
        // down to the first caller.
        if (requestCode == 43741 && resultCode == Activity.RESULT_OK && data != null) {
            data.getParcelableExtra<Category>("CATEGORY")?.let { category ->
                (presenter.view as CategorySelectedListener?)?.finishWithResult(category, presenter.selectedSuggestions)
            }
        }
    }

}
