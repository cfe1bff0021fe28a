/*
 * Wraps the list of network properties returned as brand models.
 */
package com.oblera.scm.evrezo.network.brandmodel.model

import com.oblera.scm.evrezo.network.common.model.NetworkProperty

data class NetworkBrandModels(
    val models: List<NetworkProperty>
)
