package mapping

import app.orders2.OfferInfo
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOfferInfoMapper
import hu.evrezo.feature.order.data.model.network.NetworkOffer

/**
 * One offer of the order API as the offers list keeps it (the first commit lacks this mapping;
 * OrderOffersRepository stores and emits these): the tree's OfferInfo, as NetworkOfferInfoMapper
 * builds it.
 */
fun NetworkOffer.toOfferEntity(): OfferInfo = NetworkOfferInfoMapper().map(this)
