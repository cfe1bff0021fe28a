package com.oblera.scm.evrezo.ui.insertad.category.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import category.CategorySelectorView
import app.insertad.category2.InsertAdCategoryPresenter
import category.launcher.CategorySelectorLauncher as CategoryLauncherProxy
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ViewCategorySelectorBinding
import dagger.hilt.android.AndroidEntryPoint
import form.validation.ItemRenderer as FormView
import javax.inject.Inject
import app.ui.util.setVisible
import app.category4.Category

/**
 * The category error is shown inside this view, and the click launches the category screen through
 * the proxy.
 */
@AndroidEntryPoint
class InsertAdCategoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : Hilt_InsertAdCategoryView(context, attrs), CategorySelectorView,
    FormView {

    val binding =
        ViewCategorySelectorBinding.inflate(LayoutInflater.from(context), this)

    override fun bind() {
        presenter.getCategoryFromModel()
    }

    @Inject
    lateinit var presenter: InsertAdCategoryPresenter

    @Inject
    lateinit var categoryLauncherProxy: CategoryLauncherProxy

    var feature = ""
        private set

    override fun createView(validationErrors: Map<String, String>): View? {
        // Returns this view only when the category key has an error, so the form can scroll to it.
        // Otherwise any earlier message is hidden and null is returned.
        return validationErrors[resources.getString(R.string.form_category_key)]?.let {
            binding.errorMessage.text = it
            binding.errorMessage.setVisible(true)
            this
        } ?: run {
            binding.errorMessage.setVisible(false)
            null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.root.setOnClickListener {
            // The chosen category is shown and goes into the form; a cancelled selection changes nothing.
            categoryLauncherProxy.launchCategorySelector(null) { category -> category?.let { presenter.saveCategory(it.id) } }
        }
        // The chosen category is fetched for its label, then published to the form (saveCategory).
        presenter.view = this@InsertAdCategoryView
    }

    override fun onDetachedFromWindow() {
        // The presenter is torn down before the view detaches, so no update reaches a detached
        // view.
        presenter.destroy()
        super.onDetachedFromWindow()
    }

    override fun setCategoryLabel(label: String?) {
        binding.selectorLabel.text = label
    }

    fun setFeature(featureName: String) {
        this.feature = featureName
    }

    /** The selector's answer when the form inserts an ad: the chosen category goes into the form. */
    fun handleInsertAdCategoryResult(category: Category?) {
        category?.let { presenter.saveCategory(it.id) }
    }

    /** The same when the form edits an ad. */
    fun handleEditAdCategoryResult(category: Category?) {
        category?.let { presenter.saveCategory(it.id) }
    }
}
