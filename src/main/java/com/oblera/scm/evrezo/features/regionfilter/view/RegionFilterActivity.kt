/*
 * Lets the user narrow the ad search to a region, either by typing a city or postal code into an
 * autocomplete field or by tapping an entry in a region list. onCreate injects the presenter,
 * builds the region list, wires both inputs and pre-fills the field from the current search. Both
 * selection paths write into the search parameters of the main ad list manager (cast to
 * RemoteAdListManager), call clearWithXiti(false), set RESULT_OK and finish. The presenter
 * supplies region lookups, and the text listener created at construction is detached in onDestroy.
 */
package com.oblera.scm.evrezo.features.regionfilter.view

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.backend.manager.list.RemoteAdListManager
import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode
import com.oblera.scm.evrezo.features.database.data.entity.DbRegionNode
import com.oblera.scm.evrezo.features.regionfilter.di.DaggerRegionFilterComponent
import com.oblera.scm.evrezo.model.internal.ParameterValue
import com.oblera.scm.evrezo.ui.adapter.CitySearchAdapter
import com.oblera.scm.evrezo.ui.adapter.FilterRegionAdapter
import com.oblera.scm.evrezo.ui.listener.CitySearchAutoCompleteTextChangedListener
import com.oblera.scm.evrezo.ui.view.CustomActionBarTitle
import com.oblera.scm.evrezo.ui.view.CustomToast
import com.oblera.scm.evrezo.ui.view.RecentSearchAutoCompleteView
import com.oblera.scm.evrezo.utils.Utils

import java.sql.SQLException

import javax.inject.Inject

import timber.log.Timber

class RegionFilterActivity : AppCompatActivity() {

    private val TAG = RegionFilterActivity::class.java.simpleName

    /**
     * Backs the region ListView index for index; slot 0 is a placeholder node titled with the "by
     * country" string, so list position 0 means no region.
     */
    private val regionList = ArrayList<DbRegionNode>()

    @Inject
    lateinit var presenter: RegionFilterPresenter

    lateinit var recentSearchAutoCompleteView: RecentSearchAutoCompleteView

    lateinit var recentSearchSpinnerAdapter: CitySearchAdapter
    /**
     * Built with the activity at construction, so it exists before onCreate attaches it and is
     * removed and cleared in onDestroy.
     */
    private val citySearchAutoCompleteListener = CitySearchAutoCompleteTextChangedListener(this)
    /**
     * Replaced with presenter results each time the search field gains or loses focus.
     */
    lateinit var recentSearchItems: Array<String>
    lateinit var imageViewTextDelete: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_filter_region)

        val applicationComponent = (applicationContext as MainApplication).applicationComponent
        // Injection has to come before fillRegions, which calls presenter.getRegions.
        DaggerRegionFilterComponent.builder().applicationComponent(applicationComponent).build().inject(this)
        fillRegions()

        val includedFindFilter = findViewById<RelativeLayout>(com.oblera.scm.evrezo.R.id.include_search)
        recentSearchItems = arrayOf<String>()


        recentSearchAutoCompleteView = includedFindFilter.findViewById(com.oblera.scm.evrezo.R.id.filter_subject)
        val imageViewTextSearch = includedFindFilter.findViewById<ImageView>(com.oblera.scm.evrezo.R.id.filter_subject_ok)
        imageViewTextDelete = includedFindFilter.findViewById(com.oblera.scm.evrezo.R.id.filter_subject_cancel)

        // Stretches the search field across the space between the search icon and the delete icon.
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.RIGHT_OF, imageViewTextSearch.id)
        layoutParams.addRule(RelativeLayout.LEFT_OF, imageViewTextDelete.id)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        recentSearchAutoCompleteView.layoutParams = layoutParams

        val  age = resources.getDimension(R.dimen.filter_fragment_title)
        // getDimension returns pixels while the textSize setter takes sp, so dividing by density
        // rescales the value; for example 24 px at density 2.0 gives 12.
        recentSearchAutoCompleteView.textSize = age/resources.displayMetrics.density
        recentSearchAutoCompleteView.hint = resources.getString(R.string.give_zip_or_city)
        recentSearchAutoCompleteView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

        recentSearchAutoCompleteView.addTextChangedListener(citySearchAutoCompleteListener)
        recentSearchSpinnerAdapter = CitySearchAdapter(this, android.R.layout.simple_dropdown_item_1line, recentSearchItems.toList(), this)
        recentSearchAutoCompleteView.setAdapter(recentSearchSpinnerAdapter)

        // On any focus change, suggestions are recomputed from the current text and a new adapter
        // using the spinner dropdown layout replaces the current one.
        recentSearchAutoCompleteView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            recentSearchItems = getRegionByText(recentSearchAutoCompleteView.text.toString())
            recentSearchSpinnerAdapter.notifyDataSetChanged()
            recentSearchSpinnerAdapter = CitySearchAdapter(this, R.layout.spinner_dropdown_item, recentSearchItems.toList(), this)
            recentSearchAutoCompleteView.setAdapter(recentSearchSpinnerAdapter)
        }

        recentSearchAutoCompleteView.dropDownVerticalOffset = (resources.getDimensionPixelOffset(R.dimen.default_padding_evrezo_quarter))

        // Returning false leaves the default Done handling in place after the dropdown is closed.
        recentSearchAutoCompleteView.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                recentSearchAutoCompleteView.dismissDropDown()
            }
            return@OnEditorActionListener false
        })

        recentSearchAutoCompleteView.requestFocus()
        // Pre-fills the field from a "gsid" parameter already in the search; each match overwrites
        // the text, so the last match with a known region name wins, and the cursor goes to the
        // end.
        if ((M.getMainAdListManager() as RemoteAdListManager).getSearchParameters().hasGeoId()) {
            val parameterValues = (M.getMainAdListManager() as RemoteAdListManager).getSearchParameters().parameterValues

            for (parameterValue in parameterValues) {
                    if (parameterValue.adParameterNode.name == "gsid") {
                        val selectedGsId = parameterValue.parameterValueNode.valueId
                        val nodeRegion = presenter.getRegionNameByGsId(selectedGsId)
                        if (nodeRegion != null) {
                            recentSearchAutoCompleteView.setText(nodeRegion)
                            recentSearchAutoCompleteView.setSelection(recentSearchAutoCompleteView.text.toString().length)
                        }
                    }
            }
        } else {
            recentSearchAutoCompleteView.setText("")
        }


        imageViewTextDelete.setOnClickListener { view ->
            recentSearchAutoCompleteView.setText("")
        }

        // Resolves the chosen suggestion to a city, stores its region and a fresh "gsid" parameter
        // in the search, then returns to the caller.
        recentSearchAutoCompleteView.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
            Utils.hideKeyboard(this)
            recentSearchAutoCompleteView.dismissDropDown()
            try {
                var gsId: String = recentSearchAutoCompleteView.text.toString()
                var cityName = ""
                // Text that starts with a digit is treated as a postal code: its first four
                // characters become the lookup key, and a last selection such as "1234 - Town"
                // that splits into exactly two parts yields the city name "Town". Any other text
                // is passed to the lookup whole.
                if (recentSearchAutoCompleteView.text.toString().matches("\\d.*".toRegex())) {
                    if (recentSearchAutoCompleteView.lastSelection.contains("-")) {
                        val str = recentSearchAutoCompleteView.lastSelection.split("-")
                        if (str.size == 2) {
                            cityName = str[1].trim()
                        }
                    }
                    gsId = recentSearchAutoCompleteView.text.toString().substring(0, 4)

                }

                val city = presenter.getZipCodesByCity(gsId)

                // Defaults to the first city for the key; a city name from the suggestion picks
                // the entry whose regionName matches, falling back to the first.
                var selectedCity = city?.firstOrNull()
                if (city != null && !city.isEmpty()) {
                    if (!TextUtils.isEmpty(cityName)) {
                        selectedCity = city.firstOrNull { it.regionName == cityName }?: city[0]
                    }
                    // The region is set only when the presenter finds one for the city's regionId.
                    val region = presenter.getRegionById(selectedCity!!.regionId)
                    region?.let { (M.getMainAdListManager() as RemoteAdListManager).getSearchParameters().setRegion(it) }
                    // The new parameter carries the city's geoId as both value and valueId.
                    // removeFromParameters is called with this node before the add, aiming to keep
                    // only one "gsid" entry.
                    val adParameterNode = DbAdParameterNode()
                    adParameterNode.name = "gsid"
                    val parameterValueNode = DbCategoryParameterValueNode()
                    parameterValueNode.value = selectedCity.geoId.toString()
                    parameterValueNode.valueId = selectedCity.geoId.toString()
                    val parameterValue = ParameterValue()
                    parameterValue.parameterValueNode = parameterValueNode
                    parameterValue.adParameterNode = adParameterNode
                    (M.getMainAdListManager() as RemoteAdListManager).searchParameters.removeFromParameters(adParameterNode)
                    (M.getMainAdListManager() as RemoteAdListManager).searchParameters.parameterValues.add(parameterValue)
                }

                (M.getMainAdListManager() as RemoteAdListManager).clearWithXiti(false)
            } catch (e: SQLException) {
                Timber.tag(TAG).e(e)
            }

            setResult(Activity.RESULT_OK)
            finish()
        }

        // If the list view is missing, a retry toast is shown and finish is requested.
        val listView = findViewById<ListView>(com.oblera.scm.evrezo.R.id.region_filter_lv)
        val regionFilterAdapter = FilterRegionAdapter(this, 0, regionList)
        if (listView != null) {
            listView.adapter = regionFilterAdapter
        } else {
            CustomToast.show(this, getString(R.string.retry_error))
            finish()
        }

        // A tap clears any chosen city first. Position 0 (the placeholder) clears the region, and
        // any other position uses the node at the same index of regionList.
        listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            Utils.hideSoftKeyboard(this)
            (M.getMainAdListManager() as RemoteAdListManager).deleteCity()
            if (position == 0) {
                (M.getMainAdListManager() as RemoteAdListManager).searchParameters.setRegion(null)
            } else {
                (M.getMainAdListManager() as RemoteAdListManager).searchParameters.setRegion(regionList[position])
            }
            (M.getMainAdListManager() as RemoteAdListManager).clearWithXiti(false)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Delegates to the presenter; used by the focus listener to refresh suggestions.
     */
    fun getRegionByText(str: String) =
            presenter.getRegionByText(str)

    override fun onDestroy() {
        super.onDestroy()
        // Detaches and clears the listener that was attached in onCreate.
        recentSearchAutoCompleteView.removeTextChangedListener(citySearchAutoCompleteListener)
        citySearchAutoCompleteListener.clear()
    }

    /**
     * No menu is inflated; this only sets up the action bar with an up button and a styled "city
     * or region" title, and returning true keeps the menu enabled.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val actionBar = supportActionBar
        if (actionBar != null) {

            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.title = CustomActionBarTitle.get(this, getString(R.string.city_or_region))
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Leaving through home finishes without setting a result, unlike the two selection
            // paths. Every item is reported as handled.
            android.R.id.home -> finish()
        }
        return true
    }

    private fun fillRegions() {
        // Clearing first means repeated calls do not duplicate entries; if the presenter returns
        // null, only the placeholder remains.
        regionList.clear()
        //fill list
        val firstRegion = DbRegionNode()
        firstRegion.name = resources.getString(R.string.by_country)
        regionList.add(firstRegion)
        presenter.getRegions()?.let { regionList.addAll(it) }
    }

}
