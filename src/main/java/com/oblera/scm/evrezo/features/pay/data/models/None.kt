/*
 * Tax payer kind with a null key, so no tax type field is sent.
 */
package com.oblera.scm.evrezo.features.pay.data.models

object None : TaxPayerType()
