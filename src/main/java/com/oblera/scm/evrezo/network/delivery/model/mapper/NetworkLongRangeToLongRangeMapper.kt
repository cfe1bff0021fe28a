/*
 * Converts a LongRangeModel to a LongRange only when both min and max are set; a single missing
 * bound yields null.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper

import com.oblera.scm.evrezo.d2d.LongRange
import com.oblera.scm.evrezo.d2d.config.data.box.LongRangeModel

class NetworkLongRangeToLongRangeMapper {
    fun map(rangeModel: LongRangeModel): LongRange? {
        return if (rangeModel.min != null && rangeModel.max != null) {
            LongRange(min = rangeModel.min, max = rangeModel.max)
        } else {
            null
        }
    }
}
