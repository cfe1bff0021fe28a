package com.oblera.scm.evrezo.ui.extraservices.view

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity
import app.clicks.OnClickDispatcher
import com.oblera.iberica.evrezo.R

/**
 * Missing from the first commit: the multi-bump schedule that the extra-services screen opens for its
 * result (request 101). Its three dropdowns offer the entries of bump_array (how often), week_array (the
 * day) and bump_hour_array (the hour), as the older extra-services page's spinners did, each starting on
 * its first entry; the confirm (OnClickDispatcher kind 19) returns the chosen entries' indexes as
 * "occurrence", "day" and "time_of_day".
 */
class MultiBumpSelectorActivity : AppCompatActivity() {

    lateinit var binding: MultiBumpSelectorBinding
    lateinit var occurrenceValues: List<String>
    lateinit var dayValues: List<String>
    lateinit var timeOfDayValues: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MultiBumpSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        occurrenceValues = resources.getStringArray(R.array.bump_array).toList()
        dayValues = resources.getStringArray(R.array.week_array).toList()
        timeOfDayValues = resources.getStringArray(R.array.bump_hour_array).toList()
        bind(binding.occurrenceField, occurrenceValues)
        bind(binding.inputField, dayValues)
        bind(binding.timeOfDayField, timeOfDayValues)
        binding.confirmButton.setOnClickListener(OnClickDispatcher(19, this))
    }

    private fun bind(field: AutoCompleteTextView, values: List<String>) {
        field.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, values))
        field.setText(values.firstOrNull().orEmpty(), false)
    }
}
