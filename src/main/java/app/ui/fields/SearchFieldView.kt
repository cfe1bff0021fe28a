/*
 * Shows one search filter as a tappable row: hintText holds the field label and headerText the
 * selected values, or the label itself when nothing is selected, with the clear icon shown only
 * when a value exists. Container taps call onClick and icon taps call onFieldWipe, both through
 * ActionClickListener with the field's config key. The constructor draws the row from
 * fieldConfig.initialValues, and setValue redraws it later from an already joined string by the
 * same empty and non-empty rules.
 */
package app.ui.fields

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.search.view.SearchActivity
import app.subscription.ItemSearchFieldBinding
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.complaint.SwitchLambda
import app.ui.util.visibleOrGone
import app.search.ui.SearchActionHandler
import app.chat.image.ResultMapper
import model.field.FieldConfigLegacy
import filters.FilterViewInjector as SearchFieldViewInjector

class SearchFieldView (
	activity: SearchActivity ,
	val fieldConfig: FieldConfigLegacy ,
	onClick: SwitchLambda ,
	onFieldWipe: SearchActionHandler
	
): ConstraintLayout (activity, null, 0), GeneratedComponentManager<Any> {
	
	var component: ViewComponentManager? = null
	var injected = false
	
	val binding: ItemSearchFieldBinding
	
	init {
		// Hilt injection is requested once per view and skipped in the layout editor.
		if (!isInEditMode && !injected) {
			injected = true
			generatedComponent() as SearchFieldViewInjector
		}
		binding = ItemSearchFieldBinding.inflate(LayoutInflater.from(activity), this)
		binding.container.setOnClickListener(ActionClickListener(0, onClick, this))
		
		binding.hintText.text = fieldConfig.label
		if (fieldConfig.initialValues.isNotEmpty()) {
			binding.headerText.text = fieldConfig.initialValues.joinToString(transform = ResultMapper(14))
			binding.icon.visibleOrGone = true
			binding.headerText.setTextColor(activity.getColor(R.color.selector_value))
		}
		else {
			binding.icon.visibleOrGone = false
			// INVISIBLE rather than gone, so the hint keeps its layout space while hidden.
			binding.hintText.visibility = View.INVISIBLE
			binding.headerText.text = fieldConfig.label
			binding.headerText.setTextColor(activity.getColor(R.color.selector_title))
		}
		binding.icon.setOnClickListener(ActionClickListener(1, onFieldWipe, this))
		
	}
	
	/**
	 * Creates the ViewComponentManager on the first call and reuses it afterwards.
	 */
	override fun generatedComponent(): Any {
		if (component == null) {
			component = ViewComponentManager(this, false)
		}
		
		return component!!.generatedComponent()
	}
	fun setValue(selectedLabels: String) {
		with(binding) {
			hintText.visibleOrGone = true
			if (selectedLabels.isNotEmpty()) {
				headerText.text = selectedLabels
				icon.visibleOrGone = true
				headerText.setTextColor(context.getColor(R.color.selector_value))
			}
			else {
				icon.visibleOrGone = false
				hintText.visibility = View.INVISIBLE
				headerText.text = fieldConfig.label
				headerText.setTextColor(context.getColor(R.color.selector_title))
			}
		}
	}
	
}
