/*
 * Compound view that inflates the package point closure alert layout into itself and has
 * TermsAndConsentProvider fill its text. @JvmOverloads generates the constructors that XML
 * inflation needs.
 */
package com.oblera.scm.evrezo.d2d

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblera.iberica.evrezo.R

class PackagePointClosureAlertView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_package_point_closure_alert, this, true)
        TermsAndConsentProvider.setPackagePointClosureAlertText(context, findViewById<TextView>(com.oblera.scm.evrezo.R.id.package_point_closure_alert_text))
    }
}
