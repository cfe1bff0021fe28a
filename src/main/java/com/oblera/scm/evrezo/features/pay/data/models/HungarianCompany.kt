/*
 * Company tax payer kind whose key is sent in card payment requests.
 */
package com.oblera.scm.evrezo.features.pay.data.models

object HungarianCompany : TaxPayerType("hungarian_company")
