/*
 * A Compose screen for one complaint about an order, backed by a Hilt-built view model that is
 * loaded from the intent's order id and role. The screen draws the view model's state and sends
 * user events back through dispatch. The view model replies with one-off events, which this
 * activity turns into navigation to the complaint's conversation or to an account's profile.
 * Coming back from either screen sets this activity's result to OK.
 */
package com.oblera.scm.evrezo.ui.complaint.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.complaint3.ComplaintViewModel
import android.content.Intent
import androidx.compose.runtime.collectAsState
import app.complaint3.ComplaintDetailsScreen
import app.complaint3.OpenChatEvent
import app.complaint3.OpenProfileEvent
import app.navigation.AdDetailNavigator
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.forms.ExternalLinkIntentFactory
import app.orders2.OrderRole
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ComplaintManagementActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /** Hilt's base members, which ActivityInjector (kind 22) reads: set once the link factory is injected. */
    @JvmField
    var injected = false

    /**
     * Created on first use, so the component is only built once generatedComponent is called.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** Hilt's view-model factory, as the Hilt base gives it: the complaint view model is built by the graph. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    @Inject
    lateinit var externalLinkIntentFactory: ExternalLinkIntentFactory

    val viewModel: ComplaintViewModel by viewModels()

    private val firstResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Any return from the chat or profile screen sets RESULT_OK whatever its result code. Unlike
     * firstResultLauncher, this one keeps the activity open.
     */
    private val secondResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        setResult(RESULT_OK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing order_id arrives as -1. A missing role_extra makes the cast to the non-null
        // OrderRole throw, so callers must supply it.
        viewModel.loadAd(
            intent.getLongExtra("order_id",-1L),
            intent.getSerializableExtra("role_extra") as OrderRole
        )

        lifecycleScope.launch {
            // The view model sends back the claim's conversation and the other party's profile to
            // open. Collection lasts until the activity is destroyed.
            viewModel.events.collect { event ->
                when (event) {
                    is OpenChatEvent -> {
                        // These extra keys match the conversation activity's constants. The ad
                        // title and image are null until the view model's state holds an order.
                        secondResultLauncher.launch(
                            Intent(this@ComplaintManagementActivity, ComplaintManagementConversationActivity::class.java)
                                .putExtra("intent_key_channel_id", event.channelId)
                                .putExtra("intent_key_ad_name", viewModel.stateFlow.value.order?.adTitle)
                                .putExtra("intent_key_ad_image_url", viewModel.stateFlow.value.order?.adImageUrl)
                        )
                    }
                    is OpenProfileEvent -> {
                        // Only the account list id is passed; the other arguments are null or 0.
                        secondResultLauncher.launch(
                            AdDetailNavigator.createIntent(this@ComplaintManagementActivity, null, event.accountListId, null, null, 0)
                        )
                    }
                    else -> {}
                }
            }
        }

        // collectAsState recomposes the screen on every new state, and the last lambda closes the
        // activity.
        setContent {
            ComplaintDetailsScreen(
                viewModel.stateFlow.collectAsState().value,
                { event -> viewModel.dispatch(event) },
                {
                    finish()
                }
            )
        }
    }
}
