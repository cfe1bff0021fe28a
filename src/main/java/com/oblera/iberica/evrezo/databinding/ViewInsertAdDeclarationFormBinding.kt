package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationView

/** View binding of `view_insert_ad_declaration_form.xml` (the insert form's DAC7 declaration section, a `<merge>` into its view), written by hand. */
class ViewInsertAdDeclarationFormBinding(
    private val rootView: ViewGroup,
    val declarationView: DeclarationView,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewInsertAdDeclarationFormBinding {
            inflater.inflate(R.layout.view_insert_ad_declaration_form, parent)
            return ViewInsertAdDeclarationFormBinding(parent, parent.findViewById(R.id.insert_ad_declaration_view))
        }
    }
}
