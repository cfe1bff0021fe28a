package app.ad.extras

import androidx.fragment.app.Fragment

/**
 * The payment result page whose button opens the payment screen
 * (app.ui.click.ManageAdActionClickListener kind 6).
 */
class PaymentResultFragment : Fragment()
