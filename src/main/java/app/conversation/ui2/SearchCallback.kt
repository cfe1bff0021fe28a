/*
 * Routes the results of asynchronous search operations into a SearchPresenter, and the integer
 * kind fixed at construction picks which branch of invoke runs. Success branches cast the result
 * to the type they expect, then update presenter.filterValues or the presenter's view. Most
 * failure branches cast it to Throwable and show a retry message. Kind 3 builds the dynamic filter
 * views and, for model fields, subscribes to brand-model requests whose results come back through
 * new instances of this class (kinds 7, 9, 10 and 11). Every view call goes through
 * presenter.view?, so with no view attached those calls do nothing.
 */
package app.conversation.ui2

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.category4.Category
import checkbox.SearchCheckBoxView
import com.oblera.iberica.evrezo.databinding.IncludeCheckboxBinding
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import com.oblera.scm.evrezo.ui.search.view.SearchActivity
import app.ui.dropdown.DropdownInputLayout
import model.field.FieldConfigLegacy
import model.field.FilterMode
import model.field.FilterType
import app.area.LabeledValue
import app.declaration.listeners.DeclarationCheckListener
import valuelabel.ValueLabelPair
import consumers.CallbackConsumer
import listing.model.Property
import request.GetBrandModelRequest
import app.search.ui.SearchFilterHandler as SearchFieldListener
import app.defaults.CategoryState
import app.defaults.CategorySuccess
import app.defaults.DefaultState
import app.suburbs.CityResult as SuburbsState
import app.suburbs.CityFound as SuburbsSuccess
import textfield.SearchTextFieldView
import vertical.Vertical
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/** One of the callbacks of [SearchPresenter], chosen by [kind]. */
class SearchCallback(private val presenter: SearchPresenter, private val kind: Int) :
    Function1<Any?, Unit> {

    /**
     * The runtime type of result must match what the branch for kind casts to, or the cast throws
     * ClassCastException.
     */
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 rebuilds the filter state from restored parameters, prunes model
                // selections whose brand is missing, then redraws the filters.
                val searchParameters = result as SearchParameters
                val p = presenter
                // Clearing before putAll ensures no key from the old state survives unless the new
                // parameters also contain it.
                p.filterValues.clear()
                p.filterValues.putAll(searchParameters.values)
                val selectedCar =
                    p.filterValues["cb_cars"]?.firstOrNull()?.value
                val previousModelCarId =
                    p.filterValues["mo_cars"]?.firstOrNull()?.value
                // A model without its brand is dropped
                if (previousModelCarId != null && selectedCar == null) {
                    p.filterValues.remove("mo_cars")
                }
                val selectedMotorcycle =
                    p.filterValues["cb_motorcycles"]?.firstOrNull()?.value
                val previousModelMotorcycleId =
                    p.filterValues["mo_motorcycles"]?.firstOrNull()?.value
                // Same rule as for cars: a saved motorcycle model with no motorcycle brand is
                // removed.
                if (previousModelMotorcycleId != null && selectedMotorcycle == null) {
                    p.filterValues.remove("mo_motorcycles")
                }
                // Runs after pruning, so the restore only sees brand and model pairs that belong
                // together.
                p.restoreFilters()
            }
            1 -> {
                // Kinds 1 and 2 ignore the throwable and only ask the view to offer a retry.
                val throwable = result as Throwable
                presenter.view?.showRetryMessage()
            }
            2 -> {
                val throwable = result as Throwable
                presenter.view?.showRetryMessage()
            }
            3 -> {
                // Kind 3 receives the field configurations for the category and turns each one
                // into a view, seeding it with any values already held in filterValues.
                val fieldConfigs = result as List<FieldConfigLegacy>
                val p = presenter
                val initialValues = p.filterValues
                p.view?.setChooseCategoryHelperVisible(false)
                p.view?.clearDynamicFields()
                val filteredFields = mutableListOf<FieldConfigLegacy>()
                for (fieldConfig in fieldConfigs) {
                    val label = fieldConfig.label
                    val isDeliveryField = fieldConfig.isDeliveryFeature
                    val key = fieldConfig.key
                    // A config with an empty label is skipped entirely: no view is built and no
                    // model load starts for it.
                    if (label.isEmpty()) continue
                    // A key with no stored values gets an empty list, so a checkbox for it starts
                    // unchecked.
                    fieldConfig.initialValues = initialValues[key] ?: emptyList()
                    if (isDeliveryField) {
                        filteredFields.add(fieldConfig)
                    }
                    when (fieldConfig.type) {
                        FilterType.TEXTFIELD -> {
                            // Text fields are built directly in the activity, registered in
                            // fieldViews under the field key and appended to the binding
                            // container. They use a listener of kind 1.
                            val activity = p.view as SearchActivity?
                            if (activity != null) {
                                val textField = SearchTextFieldView(activity, fieldConfig, SearchFieldListener(activity, 1))
                                activity.fieldViews[key] = textField
                                (activity.binding.j as LinearLayout).addView(textField)
                            }
                        }
                        FilterType.DROPDOWNLIST -> {
                            // Multiple-selection dropdowns are delegated to the view.
                            // Single-selection ones become a DropdownInputLayout with a listener
                            // of kind 3.
                            if (fieldConfig.extendedType == FilterMode.MULTIPLE) {
                                p.view?.addDynamicField(fieldConfig)
                            } else {
                                val activity = p.view as SearchActivity?
                                if (activity != null) {
                                    val dropdown = DropdownInputLayout(activity, fieldConfig, SearchFieldListener(activity, 3))
                                    activity.fieldViews[key] = dropdown
                                    (activity.binding.j as LinearLayout).addView(dropdown)
                                }
                            }
                        }
                        FilterType.MULTICHECKBOX -> {
                            p.view?.addDynamicField(fieldConfig)
                        }
                        FilterType.CHECKBOX -> {
                            // Checkbox fields marked as delivery features get no checkbox view
                            // here.
                            if (!isDeliveryField) {
                                val activity = p.view as SearchActivity?
                                if (activity != null) {
                                    val listener = SearchFieldListener(activity, 2)
                                    val checkBoxView = SearchCheckBoxView(activity, null, 0)
                                    // Inflating with attachToRoot set to true places the checkbox
                                    // layout inside checkBoxView, which is then registered and
                                    // added as one unit.
                                    val checkBoxBinding = IncludeCheckboxBinding.inflate(
                                        LayoutInflater.from(activity),
                                        checkBoxView,
                                        true
                                    )
                                    val checkBox = checkBoxBinding.includeCheckbox
                                    checkBox.text = fieldConfig.label
                                    // The box starts checked when the key has at least one stored
                                    // value.
                                    checkBox.isChecked = fieldConfig.initialValues.isNotEmpty()
                                    // Toggling the box goes through a DeclarationCheckListener of
                                    // kind 2, which holds the field listener and this config.
                                    checkBox.setOnCheckedChangeListener(DeclarationCheckListener(2, listener, fieldConfig))
                                    activity.fieldViews[key] = checkBoxView
                                    (activity.binding.j as LinearLayout).addView(checkBoxView)
                                }
                            }
                        }
                        else -> {}
                    }
                    val repository = p.propertiesRepository
                    val disposable = p.disposables
                    // Only the keys "mo_cars" and "mo_motorcycles" trigger model loading. Any
                    // other field just restores list visibility, hides loading and moves on to the
                    // next config.
                    if (key != "mo_cars" && key != "mo_motorcycles") {
                        p.view?.setParameterListVisible(true)
                        p.view?.setLoadingVisible(false)
                        continue
                    }
                    // A model field loads the models of both selected brands
                    val carBrands = p.filterValues["cb_cars"]
                    if (carBrands != null) {
                        // Only the first selected brand's value is sent in the request.
                        val brandId = carBrands.first().value
                        val brandKey = SearchPresenter.brandKey("cb_cars")
                        // The request runs on the io scheduler and its result is delivered on the
                        // Android main thread, where the view can be touched.
                        val observable = repository.single(GetBrandModelRequest(brandId, brandKey))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        // doFinally runs ModelLoadingAction with index 0 whether the request
                        // succeeds or fails.
                        val models = observable.doFinally(ModelLoadingAction(p, 0))
                        // Adding to presenter.disposables ties this subscription to that
                        // composite. Success goes to kind 7 and failure to kind 9.
                        disposable.add(
                            models.subscribe(
                                CallbackConsumer(6, SearchCallback(p, 7)),
                                CallbackConsumer(7, SearchCallback(p, 9))
                            )
                        )
                    }
                    // Both brand checks run for either model key. If both mo_cars and
                    // mo_motorcycles fields are present and both brands are selected, each brand's
                    // request is issued twice.
                    val motorcycleBrands = p.filterValues["cb_motorcycles"]
                    if (motorcycleBrands != null) {
                        val brandId = motorcycleBrands.first().value
                        val brandKey = SearchPresenter.brandKey("cb_motorcycles")
                        val observable = repository.single(GetBrandModelRequest(brandId, brandKey))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        // The motorcycle request uses index 1 here, sends success to kind 10 and
                        // failure to kind 11.
                        val models = observable.doFinally(ModelLoadingAction(p, 1))
                        disposable.add(
                            models.subscribe(
                                CallbackConsumer(8, SearchCallback(p, 10)),
                                CallbackConsumer(9, SearchCallback(p, 11))
                            )
                        )
                    }
                }
                // Repeated after the loop so an empty or all-skipped config list still ends the
                // loading state.
                p.view?.setParameterListVisible(true)
                p.view?.setLoadingVisible(false)
            }
            4 -> {
                // Kind 4 ends the loading state just as a successful load would, then offers a
                // retry.
                val throwable = result as Throwable
                presenter.view?.setParameterListVisible(true)
                presenter.view?.setLoadingVisible(false)
                presenter.view?.showRetryMessage()
            }
            5 -> {
                // Kind 5 applies a loaded category and sets up the location selector. A
                // DefaultState sets up the selector too, but also offers a retry.
                val categoryState = result as CategoryState
                when (categoryState) {
                    is CategorySuccess -> {
                        presenter.applySearchResult(categoryState.category)
                        presenter.view?.setupLocationSelector()
                    }
                    is DefaultState -> {
                        presenter.view?.setupLocationSelector()
                        presenter.view?.showRetryMessage()
                    }
                }
            }
            6 -> {
                // Kind 6 still sets up the location selector on error, so the user can pick a
                // location without the category.
                val throwable = result as Throwable
                presenter.view?.setupLocationSelector()
                presenter.view?.showRetryMessage()
            }
            7 -> {
                // Kind 7 converts car models to LabeledValue in their original order and replaces
                // the dropdown stored under the car model key.
                val valueLabelPairs = result as List<ValueLabelPair>
                presenter.view?.let { view ->
                    val key = SearchPresenter.modelKey("cb_cars")
                    val labeledValues = valueLabelPairs.mapTo(ArrayList()) {
                        LabeledValue(it.value, it.label)
                    }
                    view.updateDynamicDropdown(
                        key,
                        labeledValues,
                        false
                    )
                }
            }
            8 -> {
                // Kinds 8 and 13 show a retry and also call clearDistance on the presenter.
                val throwable = result as Throwable
                presenter.view?.showRetryMessage()
                presenter.clearDistance()
            }
            9 -> {
                val throwable = result as Throwable
                presenter.view?.showRetryMessage()
            }
            10 -> {
                // Kind 10 does the same as kind 7, but for the motorcycle model dropdown.
                val valueLabelPairs = result as List<ValueLabelPair>
                presenter.view?.let { view ->
                    val key = SearchPresenter.modelKey("cb_motorcycles")
                    val labeledValues = valueLabelPairs.mapTo(ArrayList()) {
                        LabeledValue(it.value, it.label)
                    }
                    view.updateDynamicDropdown(
                        key,
                        labeledValues,
                        false
                    )
                }
            }
            11 -> {
                val throwable = result as Throwable
                presenter.view?.showRetryMessage()
            }
            12 -> {
                val suburbsState = result as SuburbsState
                if (suburbsState is SuburbsSuccess) {
                    val city = suburbsState.city
                    // Kind 12 replaces "gsid" with a single Property built from the city's geoId
                    // as text and its name, then refreshes the location label. Any other state is
                    // ignored.
                    presenter.filterValues["gsid"] = listOf(Property(city.geoId.toString(), city.name))
                    presenter.updateLocationLabel()
                }
            }
            13 -> {
                val throwable = result as Throwable
                presenter.view?.showRetryMessage()
                presenter.clearDistance()
            }
            14 -> {
                val unit = result as Unit
                // Kind 14 returns filterValues to the caller under "SEARCH_PARAMETERS" with
                // RESULT_OK and closes the activity. This only happens when a view is attached.
                val activity = presenter.view as SearchActivity?
                if (activity != null) {
                    val intent = Intent()
                    intent.putExtra("SEARCH_PARAMETERS", presenter.filterValues)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
            15 -> {
                val throwable = result as Throwable
                presenter.view?.showRetryMessage()
            }
            16 -> {
                // Kind 16 opens the category selector, preselecting the first category only if its
                // id equals some vertical's id.
                val categories = result as List<Category>
                // The first category is kept only when it belongs to a known vertical
                var verticalCategory: Category? = null
                // Only the first list element is compared. For example, categories with ids [5, 9]
                // preselect category 5 if a vertical has id 5, even if id 9 also matches one. An
                // empty list gives null.
                for (vertical in Vertical.ALL) {
                    val firstCategory = categories.firstOrNull()
                    if (firstCategory != null && vertical.id == firstCategory.id) {
                        verticalCategory = firstCategory
                    }
                }
                presenter.view?.openCategorySelector(verticalCategory)
            }
            17 -> {
                val throwable = result as Throwable
                // Kind 17 opens the selector with nothing preselected.
                presenter.view?.openCategorySelector(null)
            }
            18 -> {
                val categoryState = result as CategoryState
                when (categoryState) {
                    is CategorySuccess -> {
                        // Kind 18 stores the loaded category as currentSearch. The lines that
                        // follow read currentCategory, not the category just stored.
                        presenter.currentSearch = categoryState.category
                        // "cg" holds the id of currentCategory as text, labelled with its default
                        // location. The same text is shown as the location value.
                        presenter.filterValues["cg"] = listOf(Property(presenter.currentCategory.id.toString(), presenter.currentCategory.getDefaultLocation()))
                        presenter.view?.setLocationValue(presenter.currentCategory.getDefaultLocation())
                        presenter.view?.setIncludeLoadingVisible(false)
                        // This shows the search view and hides the category helper, the parameter
                        // list and the loading indicator.
                        presenter.view?.setSearchViewVisible(true)
                        presenter.view?.setChooseCategoryHelperVisible(false)
                        presenter.view?.setParameterListVisible(false)
                        presenter.view?.setLoadingVisible(false)
                    }
                    is DefaultState -> {
                        presenter.view?.showRetryMessage()
                    }
                }
            }
            else -> {
                // Any kind not listed above is handled as an error.
                val throwable = result as Throwable
                presenter.view?.showRetryMessage()
            }
        }
    }
}
