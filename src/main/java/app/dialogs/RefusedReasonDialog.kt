package app.dialogs

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads3.RefusedReason
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as Lifecycle
import com.oblera.iberica.evrezo.databinding.DialogRefusedAdReasonBinding

class RefusedReasonDialog : Lifecycle() {
    private lateinit var binding: DialogRefusedAdReasonBinding

    private lateinit var refusedReason: RefusedReason

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires a RefusedReason under ARGUMENT_REFUSED_REASON in the arguments; without it,
        // creation throws a NullPointerException.
        refusedReason = arguments?.getParcelable<RefusedReason>(
            ARGUMENT_REFUSED_REASON,
        )!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogRefusedAdReasonBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = refusedReason.title
        binding.content.text = refusedReason.description
        // Makes links inside the description text tappable; without it they render but do not
        // respond to taps.
        binding.content.movementMethod = LinkMovementMethod.getInstance()
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private const val ARGUMENT_REFUSED_REASON = "ARGUMENT_REFUSED_REASON"
    }
}
