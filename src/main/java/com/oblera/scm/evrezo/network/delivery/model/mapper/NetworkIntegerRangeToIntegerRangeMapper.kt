/*
 * Converts an IntegerRangeModel to an IntegerRange only when both bounds are set; one missing
 * bound makes the whole result null.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper

import com.oblera.scm.evrezo.d2d.IntegerRange
import com.oblera.scm.evrezo.d2d.config.data.box.IntegerRangeModel

class NetworkIntegerRangeToIntegerRangeMapper {
    fun map(rangeModel: IntegerRangeModel): IntegerRange? {
        return if (rangeModel.min != null && rangeModel.max != null) {
            IntegerRange(min = rangeModel.min, max = rangeModel.max)
        } else {
            null
        }
    }
}
