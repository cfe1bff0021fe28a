package app.ad.extras

import androidx.fragment.app.Fragment

/**
 * Missing from the first commit: the payment result page whose button opens the payment screen
 * (app.ui.click.ManageAdActionClickListener kind 6).
 */
class PaymentResultFragment : Fragment()
