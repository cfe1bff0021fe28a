package com.oblera.scm.evrezo.features.publictransport

import com.oblera.evrezo.design.component.publictransportview.data.PublicTransportGroup

/**
 * Groups can be empty when every returned station type is unknown.
 */
internal class SuccessfulPublicTransportState(val groups: List<PublicTransportGroup>) : PublicTransportState()
