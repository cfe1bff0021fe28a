/*
 * Shows the About screen: title and version, links to careers, the user policy, privacy and
 * privacy settings, a help email, and a rate section. The presenter is injected in onCreate, gets
 * this view in onViewCreated, is asked for a screen event on each resume, and is cleared in
 * onDestroy. The rate section keeps the last drawn RateViewState, and each button click turns that
 * state into a RateViewAction for the presenter. The view callbacks redraw the texts, toggle
 * visibility, run a fade-out that chains into a fade-in, and start the email or rating activities.
 */
package com.oblera.scm.evrezo.features.about.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.features.about.data.RateViewAction
import com.oblera.scm.evrezo.features.about.data.RateViewState
import com.oblera.scm.evrezo.features.about.di.DaggerAboutScreenComponent
import com.oblera.scm.evrezo.features.privacysettings.ui.PrivacySettingsActivity
import com.oblera.scm.evrezo.ui.fragment.StateFulFragment
import com.oblera.scm.evrezo.utils.intent.IntentsCreator

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_about.*

class AboutFragment : StateFulFragment(), AboutScreenView {

    companion object {
        /**
         * Builds a spare instance only to read the class's simple name.
         */
        private val TAG = AboutFragment().javaClass.simpleName

        fun newInstance() = AboutFragment()
    }

    @Inject lateinit var presenter: AboutScreenPresenter
    private lateinit var animationZoomIn: Animation
    private lateinit var animationZoomOut: Animation
    // Starts at Initial and changes only in redrawRateView; both click handlers read it to pick
    // their action.
    private var rateViewState: RateViewState = RateViewState.Initial

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
        // Reaches ApplicationComponent through MainApplication, and injects here so presenter is
        // set before onViewCreated uses it.
        DaggerAboutScreenComponent.builder()
                .applicationComponent((context?.applicationContext as MainApplication).applicationComponent)
                .build()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_about, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching after inflation lets any view method that touches the layout's views find
        // them.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from one of the started activities sends the screen
        // event again.
        presenter.sendScreenEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.clear()
    }

    override fun showInitialViewState() {
        about_title.text = Html.fromHtml(resources.getString(R.string.about_title))
        about_version.text = resources.getString(R.string.version, "4.9.87")

        // activity careers
        about_career.setOnClickListener { startActivity(IntentsCreator.createCareerIntent(activity)) }

        // activity user policy
        about_user_policy.setOnClickListener { startActivity(IntentsCreator.createUserPolicyIntent(activity)) }

        // activity privacy
        about_privacy.setOnClickListener { startActivity(IntentsCreator.createPrivacyIntent(activity)) }

        // activity privacy settings
        about_privacy_settings.setOnClickListener {
            val intent = Intent(context, PrivacySettingsActivity::class.java)
            startActivity(intent)
        }

        // activity call help
        about_call_help.setOnClickListener {
            // The subject ends with the version and the Android release; with release 14 it
            // becomes subject_rate followed by " (4.9.87,14)".
            startActivity(IntentsCreator.createRateCustomerServiceEmailChooser((resources.getString(R.string.call_help)),
                    resources.getString(R.string.subject_rate) + " (4.9.87," + Build.VERSION.RELEASE + ")"))
        }

        //rate section init
        presenter.setRateViewVisibility()
        // Both lateinit animations must be loaded here before buttonAnimationZoomOut runs, or
        // reading them throws.
        animationZoomIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
        animationZoomOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out)

        animationZoomOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {}

            // The fade-in starts on the same three views once the fade-out ends.
            override fun onAnimationEnd(p0: Animation?) {
                about_rate_app.startAnimation(animationZoomIn)
                about_rate_button_1_tv.startAnimation(animationZoomIn)
                about_rate_button_2_tv.startAnimation(animationZoomIn)
            }

            override fun onAnimationStart(p0: Animation?) {}
        }
        )
        about_rate_button_1_ll.setOnClickListener({
            // Button 1 carries the decline label, and in Disliked it sends DislikedYes, which goes
            // with that state's rate_no_yes label.
            val action = when(rateViewState) {
                RateViewState.Initial -> RateViewAction.InitialNo
                RateViewState.Liked -> RateViewAction.LikedNo
                RateViewState.Disliked -> RateViewAction.DislikedYes
            }
            presenter.sendRateViewAction(action)
        })
        about_rate_button_2_ll.setOnClickListener({
            // Mirrors button 1; for example, from Initial it sends InitialYes, which the agent
            // maps to Liked.
            val action = when(rateViewState) {
                RateViewState.Initial -> RateViewAction.InitialYes
                RateViewState.Liked -> RateViewAction.LikedYes
                RateViewState.Disliked -> RateViewAction.DislikedNo
            }
            presenter.sendRateViewAction(action)
        })
    }

    // GONE rather than INVISIBLE, so the hidden section takes up no layout space.
    override fun setRateVisibility(visible: Boolean) { about_rate_ll.visibility = if (visible) View.VISIBLE else View.GONE }

    override fun redrawRateView(rateViewState: RateViewState) {
        // Stored first, so the next click picks its action from the state now on screen.
        this.rateViewState = rateViewState
        about_rate_app.text = resources.getString(rateViewState.titleStringResId)
        about_rate_button_1_tv.text = resources.getString(rateViewState.declineLabelStringResId)
        about_rate_button_2_tv.text = resources.getString(rateViewState.acceptLabelStringResId)
    }

    override fun buttonAnimationZoomOut() {
        // The same fade-out starts on all three views, and the listener set in
        // showInitialViewState brings them back with the fade-in.
        about_rate_app.startAnimation(animationZoomOut)
        about_rate_button_1_tv.startAnimation(animationZoomOut)
        about_rate_button_2_tv.startAnimation(animationZoomOut)
    }

    override fun startRateCustomerServiceEmailChooserActivity() {
        startActivity(IntentsCreator.createRateCustomerServiceEmailChooser(getString(R.string.i_rate),
                getString(R.string.subject_rate) + " (4.9.87, " + Build.VERSION.RELEASE + ")"))
    }

    override fun startRateApp() {
        IntentsCreator.startRateApp(activity)
    }

    // Nothing is saved or restored, so rateViewState returns to Initial whenever the fragment is
    // recreated.
    override fun onLoadState(bundle: Bundle?) {}

    override fun onSaveState(bundle: Bundle?) {}

    override fun getFragmentTag(): String {
        return TAG
    }
}
