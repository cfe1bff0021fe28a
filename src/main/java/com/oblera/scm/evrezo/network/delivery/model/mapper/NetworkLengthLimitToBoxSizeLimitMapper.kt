/*
 * Builds BoxSizeLimits by running width, height and length through the injected integer range
 * mapper independently.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper

import com.oblera.scm.evrezo.d2d.BoxSizeLimits
import com.oblera.scm.evrezo.d2d.config.data.box.LengthLimitsModel

class NetworkLengthLimitToBoxSizeLimitMapper(
    private val integerRangeMapper: NetworkIntegerRangeToIntegerRangeMapper,
) {
    fun map(lengthLimit: LengthLimitsModel): BoxSizeLimits {
        // Each dimension is null when its model is absent or incomplete, so width may be null
        // while height and length are set.
        val width = lengthLimit.width?.let { integerRangeMapper.map(it) }
        val height = lengthLimit.height?.let { integerRangeMapper.map(it) }
        val length = lengthLimit.length?.let { integerRangeMapper.map(it) }

        return BoxSizeLimits(width, height, length)
    }
}
