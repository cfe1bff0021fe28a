/*
 * Sealed tax payer kinds; key is the request value, and it is null for None.
 */
package com.oblera.scm.evrezo.features.pay.data.models

sealed class TaxPayerType(val key: String? = null)
