/*
 * Maps a nullable numeric box id from the network model onto a BoxType.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper

import com.oblera.scm.evrezo.d2d.BoxType
import com.oblera.scm.evrezo.d2d.NoBox
import com.oblera.scm.evrezo.d2d.OtherBoxType

class NetworkBoxIdToBoxTypeMapper {
    fun map(boxId: Int?): BoxType {
        // Null and 0 both mean no box, while any other id such as 42 becomes OtherBoxType("42").
        return if (boxId == null || boxId == 0) {
            NoBox
        } else {
            OtherBoxType(boxId.toString())
        }
    }
}
