package com.oblera.scm.evrezo.ui.extraservices.view

import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import app.clicks.OnClickDispatcher
import com.oblera.iberica.evrezo.R
import extraservices.RadioCheckListener

/**
 * The ribbon (urgent badge) choice that the extra-services screen opens
 * for its result (request 100, with the ad's current ribbon text as "previous_ribbon_text"). Each
 * entry of array_urgent_type is a radio button whose id is its index there, the value the confirm
 * returns (OnClickDispatcher kind 20); the confirm is enabled by the first choice (RadioCheckListener
 * kind 0). The ad's current ribbon starts checked.
 */
class RibbonHighlightSelectorActivity : AppCompatActivity() {

    lateinit var binding: RibbonHighlightSelectorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RibbonHighlightSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val group = binding.e as RadioGroup
        val previous = intent?.extras?.getString("previous_ribbon_text")
        resources.getTextArray(R.array.array_urgent_type).forEachIndexed { index, label ->
            group.addView(RadioButton(this).apply {
                id = index
                text = label
            })
            if (label.toString() == previous) group.check(index)
        }
        group.setOnCheckedChangeListener(RadioCheckListener(0, this))
        binding.confirmButton.setOnClickListener(OnClickDispatcher(20, this))
    }
}
