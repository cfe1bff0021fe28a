package com.oblera.scm.evrezo.features.phonevalidation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.FoxPost
import com.oblera.scm.evrezo.d2d.Gls

/**
 * The carrier's phone check note for the buyer, opened from the delivery form's provider row
 * (`DeliveryFormFragment`): the carrier (its name as the title) texts the buyer on the number
 * checked in the form. Written from its callers.
 */
class PhoneValidationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = intent.getParcelableExtra<BoxProviderLegacy>(PROVIDER_KEY)
        // Inferred from its callers: the carrier's name as title and the buyer's intro text.
        provider?.friendlyNameId?.let { title = getString(it) }
        setContentView(TextView(this).apply { setText(R.string.d2d_phone_verification_intro_buyer) })
    }

    companion object {
        private const val PROVIDER_KEY = "provider"

        fun createGlsIntent(context: Context) =
            Intent(context, PhoneValidationActivity::class.java).putExtra(PROVIDER_KEY, Gls)

        fun createFoxPostIntent(context: Context) =
            Intent(context, PhoneValidationActivity::class.java).putExtra(PROVIDER_KEY, FoxPost)
    }
}
