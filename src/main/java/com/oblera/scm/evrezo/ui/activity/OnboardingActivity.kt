/*
 * Shows an onboarding screen built from the model held by the OnboardingManager singleton.
 * onCreate sets the layout, initializes ScreenSizeUtil and fetches the manager, then
 * configureScreen picks the icon, background and button style from the model's type and fills the
 * content holder. setContentData adds a bold name and an italic description TextView for each
 * item, spaced by getTextViewLayoutParams. Text sizes divide a dimension by ScreenSizeUtil's
 * density, so ScreenSizeUtil.init has to run before configureScreen. Tapping the confirm button
 * finishes the activity.
 */
package com.oblera.scm.evrezo.ui.activity

import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.empty
import com.oblera.scm.evrezo.backend.manager.OnboardingManager
import com.oblera.scm.evrezo.model.submodels.OnboardingDataModel
import com.oblera.scm.evrezo.utils.ScreenSizeUtil

/**
 * Has no state besides the manager, which is assigned in onCreate before any other member reads
 * it.
 */
class OnboardingActivity: AppCompatActivity() {

    // region private fields
    private lateinit var manager: OnboardingManager
    // endregion

    // region private functions

    private fun configureScreen() {
        // A null model or a type other than 0, 1 or 2 matches no branch, so the layout's default
        // icon, background and content stay as they are.
        val onboardingModel = this.manager.onboardingModel
        // type: 0 = bug fixes only, 1 = new functions only, 2 = both
        when(onboardingModel?.type) {
            0 -> {
                findViewById<ImageView>(com.oblera.scm.evrezo.R.id.onboarding_activity_icon).setImageResource(R.drawable.bug)
                findViewById<RelativeLayout>(com.oblera.scm.evrezo.R.id.onboarding_activity_parent_layout).setBackgroundResource(R.drawable.onboarding_bugfix)
                findViewById<Button>(com.oblera.scm.evrezo.R.id.onboarding_confirm_button).setBackgroundResource(R.drawable.onboarding_bugfix_scrollbar_button_style)
                // The view ids come from the com.oblera.scm.evrezo R class, while drawables,
                // colors, dimensions and fonts come from the imported R.
                setContentData(onboardingModel!!.bugFixModel)
            }
            1 -> {
                findViewById<ImageView>(com.oblera.scm.evrezo.R.id.onboarding_activity_icon).setImageResource(R.drawable.rocket)
                findViewById<RelativeLayout>(com.oblera.scm.evrezo.R.id.onboarding_activity_parent_layout).setBackgroundResource(R.drawable.onboarding_newfunctions)
                findViewById<Button>(com.oblera.scm.evrezo.R.id.onboarding_confirm_button).setBackgroundResource(R.drawable.onboarding_new_functions_scrollbar_button_style)
                setContentData(onboardingModel!!.newFunctionsModel)
            }
            2 -> {
                findViewById<ImageView>(com.oblera.scm.evrezo.R.id.onboarding_activity_icon).setImageResource(R.drawable.flag)
                findViewById<RelativeLayout>(com.oblera.scm.evrezo.R.id.onboarding_activity_parent_layout).setBackgroundResource(R.drawable.onboarding_both)
                findViewById<Button>(com.oblera.scm.evrezo.R.id.onboarding_confirm_button).setBackgroundResource(R.drawable.onboarding_both_scrollbar_button_style)
                // New functions are added before bug fixes, so they appear first in the content
                // holder.
                setContentData(onboardingModel!!.newFunctionsModel)
                setContentData(onboardingModel.bugFixModel)
            }
        }

        // A null or empty end text leaves the end text view untouched.
        if (!onboardingModel?.endText.isNullOrEmpty()) {
            findViewById<TextView>(com.oblera.scm.evrezo.R.id.onboarding_end_text).setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))

            findViewById<TextView>(com.oblera.scm.evrezo.R.id.onboarding_end_text).text = onboardingModel?.endText

            // getDimension returns pixels and setTextSize(float) reads sp, so dividing by density
            // turns the value back into a density-independent size: a 24 px dimension at density
            // 2.0 gives 12.
            findViewById<TextView>(com.oblera.scm.evrezo.R.id.onboarding_end_text).setTextSize(
                    resources.getDimension(R.dimen.onboarding_normal_text_size) / ScreenSizeUtil.getInstance().density)
        }

        // A null title is shown through handleStringParams rather than as the text "null".
        findViewById<TextView>(com.oblera.scm.evrezo.R.id.onboarding_title_text).text = this.handleStringParams(onboardingModel?.title)

        findViewById<Button>(com.oblera.scm.evrezo.R.id.onboarding_confirm_button).setOnClickListener {
            finish()
        }

    }

    /**
     * Views are appended in list order as name then description, so a list of 3 items adds 6
     * TextViews, and repeated calls add to what earlier calls placed.
     */
    private fun setContentData(list: ArrayList<OnboardingDataModel>) {

        // The font is loaded once and shared by every view this call creates.
        val roboto = ResourcesCompat.getFont(this, R.font.roboto)

        for(item in list) {
            val itemName = TextView(applicationContext)
            itemName.text = item.name
            itemName.setTextSize(
                    itemName.resources.getDimension(R.dimen.onboarding_normal_text_size) / ScreenSizeUtil.getInstance().density)
            itemName.setTypeface(roboto, Typeface.BOLD)
            itemName.gravity = Gravity.CENTER
            itemName.setTextColor(ResourcesCompat.getColor(itemName.resources, R.color.white, null))
            itemName.layoutParams = this@OnboardingActivity.getTextViewLayoutParams()

            findViewById<LinearLayout>(com.oblera.scm.evrezo.R.id.onboarding_content_holder).addView(itemName)

            val itemDescription = TextView(applicationContext)
            itemDescription.text = item.description
            itemDescription.setTextSize(
                    itemDescription.resources.getDimension(R.dimen.onboarding_normal_text_size) / ScreenSizeUtil.getInstance().density)
            itemDescription.setTypeface(roboto, Typeface.ITALIC)
            itemDescription.gravity = Gravity.CENTER
            itemDescription.setTextColor(ResourcesCompat.getColor(itemDescription.resources, R.color.white, null))
            itemDescription.layoutParams = this@OnboardingActivity.getTextViewLayoutParams()

            findViewById<LinearLayout>(com.oblera.scm.evrezo.R.id.onboarding_content_holder).addView(itemDescription)

        }
    }

    /**
     * Returns a new instance on each call, because one LayoutParams object should not be shared by
     * several views.
     */
    private fun getTextViewLayoutParams(): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        // Both the top and bottom margins use the same title bottom margin dimension, so adjacent
        // views are separated by twice that value.
        layoutParams.setMargins(0, this.resources.getDimensionPixelSize(R.dimen.onboarding_title_bottom_margin), 0,
                this@OnboardingActivity.resources.getDimensionPixelSize(R.dimen.onboarding_title_bottom_margin))
        return layoutParams
    }

    /**
     * Trims surrounding whitespace, and returns String.empty() for null input.
     */
    private fun handleStringParams(param: String?): String {
        return param?.trim() ?: String.empty()
    }

    // endregion

    // region overridden functions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Auto rotation is not allowed on pre Oreo devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The content view must be set before configureScreen, since every findViewById there
        // looks up views from this layout.
        setContentView(R.layout.activity_onboarding)

        // Must run before configureScreen, which reads the density for every text size.
        ScreenSizeUtil.init(this)

        this.manager = OnboardingManager.getInstance(applicationContext)

        this.configureScreen()
    }

    override fun onResume() {
        // On first start this runs after onCreate, so ScreenSizeUtil is initialized twice with the
        // same activity.
        super.onResume()

        // Initializing ScreenSizeUtil with current context
        ScreenSizeUtil.init(this)

    }
    // endregion
}
