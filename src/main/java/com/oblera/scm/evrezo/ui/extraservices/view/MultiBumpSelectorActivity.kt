package com.oblera.scm.evrezo.ui.extraservices.view

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import app.clicks.OnClickDispatcher
import com.oblera.iberica.evrezo.R
import extraservices.MultiBumpTextWatcher

/**
 * The renewal schedule choice that the extra-services screen opens
 * for its result (request 101). The occurrence (bump_array: daily or weekly), the weekday (week_array,
 * asked only for a weekly renewal, as MultiBumpTextWatcher kind 1 shows it) and the time of day
 * (bump_hour_array) are picked from dropdowns; the confirm returns their positions in those lists
 * (OnClickDispatcher kind 19) and is enabled once the schedule is complete.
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
        binding.occurrenceField.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, occurrenceValues))
        binding.inputField.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, dayValues))
        binding.timeOfDayField.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, timeOfDayValues))
        binding.occurrenceField.addTextChangedListener(MultiBumpTextWatcher(this, 1))
        binding.inputField.addTextChangedListener(MultiBumpTextWatcher(this, 0))
        binding.timeOfDayField.addTextChangedListener(MultiBumpTextWatcher(this, 2))
        binding.confirmButton.setOnClickListener(OnClickDispatcher(19, this))
    }

    /** The confirm is enabled when an occurrence and a time of day are chosen, and a weekday for a weekly renewal. */
    fun onInputChanged() {
        val occurrence = binding.occurrenceField.text.toString()
        val weekly = occurrence == getString(R.string.bump_weekly)
        binding.confirmButton.isEnabled = occurrence in occurrenceValues &&
            binding.timeOfDayField.text.toString() in timeOfDayValues &&
            (!weekly || binding.inputField.text.toString() in dayValues)
    }
}
