package com.oblera.scm.evrezo.ui.complaint.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.complaint3.ComplaintViewModel
import complaint.SubmissionStatus
import dagger.hilt.android.AndroidEntryPoint
import app.forms.ExternalLinkIntentFactory
import app.orders2.OrderRole
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ComplaintManagementActivity : AppCompatActivity(){

    @Inject
    lateinit var externalLinkIntentFactory: ExternalLinkIntentFactory

    private val viewModel: ComplaintViewModel by viewModels()

    /**
     * On return, whatever the result, reports OK and closes this screen.
     */
    private val firstResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Reports OK but keeps this screen open, so the user can continue after the copy step.
     */
    private val secondResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        setResult(RESULT_OK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // order_id is -1 when absent. role_extra must be present, since the cast to the non-null
        // OrderRole throws on null.
        viewModel.loadAd(
            intent.getLongExtra("order_id",-1L),
            intent.getSerializableExtra("role_extra") as OrderRole
        )

        lifecycleScope.launch {
            // Each emission with SUCCESS or COPY launches the matching screen with
            // viewModel.extras. Other statuses are ignored. Collection lasts until the activity is
            // destroyed.
            viewModel.viewState.collect { viewState ->
                when (viewState.status) {
                    SubmissionStatus.SUCCESS -> {
                        firstResultLauncher.launch(
                            viewModel.extras
                        )
                    }
                    SubmissionStatus.COPY -> {
                        secondResultLauncher.launch(
                            viewModel.extras
                        )
                    }
                    else -> {}
                }
            }
        }

        setContent {
            ComplaintManagementScreenPreview(
                onClose = {
                    finish()
                },
                onItemSelect = { position -> viewModel.onItemSelect(position) },
                onInputChange = { s -> viewModel.onInputChange(s) },
                onSubmitClick = { viewModel.onSubmitClick(baseContext) },
                onCopyClick = { viewModel.onCopyClick() },
                onRetry = { viewModel.onRetry(baseContext) }
            )
        }
    }
}
