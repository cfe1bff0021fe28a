/*
 * Hosts a Compose listing screen in a fragment. onCreateView builds a ComposeView, registers a
 * menu provider tied to the view lifecycle, tells ListingViewModel which Vertical to load and sets
 * the content from SearchLambda. Six activity-result launchers share one ActivityResultHandler
 * class, and each gets a distinct index. navigateToSaveSearch starts SaveSearchActivity through
 * the second launcher. Account, external-link and event-tracking helpers come in through Hilt
 * field injection, and size() reports the drawer_ads id.
 */
package app.category6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import com.oblera.scm.evrezo.ui.savedsearch.view.save.SaveSearchActivity
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.AndroidEntryPoint
import app.forms.ExternalLinkIntentFactory
import javax.inject.Inject
import vertical.Vertical
import app.analytics3.EventTracker
import app.savedsearch4.ListingViewModel
import app.account4.AccountProvider
import app.navigation2.Sized

/**
 * Compose listing screen for the vertical passed under "VERTICAL_EXTRA",
 * falling back to the generalist vertical.
 */
@AndroidEntryPoint
class VerticalFragment : Hilt_VerticalFragment(), Sized {

    /**
     * This field and the two injected fields below are set by Hilt field injection. Because they
     * are lateinit, reading one before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var accountProvider: AccountProvider

    @Inject
    lateinit var externalLinkIntentFactory: ExternalLinkIntentFactory

    @Inject
    lateinit var eventTracker: EventTracker

    /**
     * Scoped to this fragment by viewModels() and created lazily on first access, which here
     * happens in onCreateView.
     */
    val viewModel: ListingViewModel by viewModels()

    /**
     * Each launcher passes its own index (0–5) to ActivityResultHandler, so one callback class
     * can tell which launch returned. They are property initialisers, which registers them before
     * the fragment is created, as registerForActivityResult requires.
     */
    val launcherOne = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))
    val launcherTwo = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))
    val launcherThree = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))
    val launcherFour = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 3))
    val launcherFive = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 4))
    val launcherSix = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 5))

    val drawerAdsId: Int = R.id.drawer_ads

    /**
     * Returns the drawer_ads resource id stored in drawerAdsId.
     */
    override fun size(): Int = drawerAdsId

    /** Opens the save search screen for the listing's search (its answer comes back to launcherTwo). */
    fun navigateToSaveSearch(searchParameters: HashMap<*, *>, adsCount: Int) {
        // requireContext throws when the fragment is not attached, so this may only be called
        // while it is attached.
        launcherTwo.launch(Intent(requireContext(), SaveSearchActivity::class.java).apply {
            // The HashMap is stored as a Serializable extra, so its keys and values must also be
            // serializable for the intent to be delivered.
            putExtra("SEARCH_PARAMETERS", searchParameters)
            putExtra("ADS_COUNT", adsCount)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so the
            // composition does not outlive the view even while the fragment itself stays.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Passing viewLifecycleOwner removes the provider when the view is destroyed, so
            // recreating the view does not stack extra providers on the activity.
            requireActivity().addMenuProvider(app.navigation.ActivityMenuProvider(11, this@VerticalFragment), viewLifecycleOwner)
            // as? turns a missing argument, or one of another type, into null, which the next line
            // replaces with GENERALIST.
            val vertical = arguments?.getSerializable("VERTICAL_EXTRA") as? Vertical
            // Runs on every onCreateView, so each recreation of the view asks the view model to
            // load the vertical again.
            viewModel.loadVertical(vertical ?: Vertical.GENERALIST)
            setContent(x1.c_2(SearchLambda(this@VerticalFragment, 1), 1385991993, true))
        }
    }
}
