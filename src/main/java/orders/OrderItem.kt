package orders

import com.oblera.scm.evrezo.model.submodels.AdSearchInfo

/** An item of a ranked list: `SwitchComparator` kind 19 puts the highest rank first. */
interface OrderItem {
    val sortInfo: AdSearchInfo?
}
