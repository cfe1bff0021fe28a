/*
 * Bottom sheet that inflates the declaration info layout, fills its third description with text
 * formatted from an HTML string resource, and closes when its close button is tapped. The binding
 * is a lateinit set in onCreateView, so onViewCreated depends on onCreateView having run first.
 */
package app.dialogs

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseFragment
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.FragmentDeclarationInfoDialogBinding

class DeclarationInfoDialog : BaseFragment() {

    private lateinit var binding: FragmentDeclarationInfoDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_declaration_info_dialog, container, false)
        binding = FragmentDeclarationInfoDialogBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FROM_HTML_MODE_COMPACT turns the resource's HTML markup into styled text rather than
        // showing the tags literally.
        binding.description3.text = Html.fromHtml(getString(R.string.declare_legal_type_description_2), Html.FROM_HTML_MODE_COMPACT)
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }
}
