/*
 * Turns account and order data into domain objects. buildProfileData reads account details through
 * target and packs them into a triple of personal data, pickup locations and seller. mapOrder
 * converts one NetworkOrderInfo into an Order in a single pass: header values from the first item,
 * then the ad, delivery, sorted actions, fees, a total chosen by role, the creation time, billing
 * and claim. Both functions cast target to an interface (AccountProvider, ImageUrlProvider), so
 * the holder's target must implement it, and neither keeps state between calls.
 */
package app.adapter

import app.account4.AccountProvider
import app.chat.order.SwitchComparator
import app.collections.CollectionSizes
import app.links.Price
import app.orders2.AdState
import app.orders2.BuyersBilling
import app.orders2.DeliveryType
import app.orders2.Fee
import app.orders2.FeeType
import app.orders2.MyOrderAction
import app.orders2.Order
import app.orders2.OrderActionType
import app.orders2.OrderClaim
import app.orders2.OrderDelivery
import app.orders2.OrderItem
import app.orders2.OrderPayload
import app.orders2.OrderRole
import app.orders2.OrderState
import app.orders2.OrderType
import app.orders2.UserType
import collections.CollectionUtils
import com.google.android.gms.internal.measurement.b4_2
import form.data.PersonalData
import hu.evrezo.feature.order.data.model.network.NetworkFee
import hu.evrezo.feature.order.data.model.network.NetworkOrderAction
import hu.evrezo.feature.order.data.model.network.NetworkOrderInfo
import hu.evrezo.feature.order.data.model.network.NetworkOrderItem
import image.ImageDimension
import image.ImageUrlProvider
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.Triple as ValueTriple
import app.orders2.DeliveryState
import app.orders2.OrderStatusCategory
import app.orders2.OrderStatusGroup
import formatting.TextCombiner
import form.data.PickupLocations
import form.data.Seller

/*
 * Moved aside from MultiTypeHolder (a move; the lines are the first commit's): its account profile and
 * order mappers map another version of the account, delivery form and order models (NetworkOrderInfo
 * with id, status, ad, invoiceNumber, ...; app.orders2's OrderItem as a class; form.data's
 * PickupLocations and Seller), which the tree does not hold. Nothing calls them; the program maps
 * orders through NetworkOrderItemMapper. They stay pending (README).
 */
fun MultiTypeHolder.buildProfileData(): ValueTriple<*, *, *> {
        // target must implement AccountProvider; otherwise the cast throws ClassCastException and
        // nothing is built.
        val account = (target as AccountProvider).fetchAccountDetails()
        val email = account.email
        val addresses = account.addresses
        // A missing email becomes an empty string in all three parts of the result.
        val personalData = PersonalData(email ?: "", addresses)
        val pickupLocations = PickupLocations(email ?: "", addresses)
        // The seller type is COMPANY only when account.isCompany is true, and companyName is
        // passed whatever the type.
        val seller = Seller(email ?: "", account.name, account.phone,
                if (account.isCompany) UserType.COMPANY else UserType.PRIVATE, account.companyName)
        // The return type is a star-projected triple, so callers must cast each part back to
        // PersonalData, PickupLocations and Seller.
        return ValueTriple(personalData, pickupLocations, seller)
    }

/**
 * Apart from the image URL built through target, every field comes from response, and role changes
 * only the total. The items list is re-read and its first element fetched again for each derived
 * value, so all of them describe the same first item.
 */
fun MultiTypeHolder.mapOrder(response: NetworkOrderInfo, role: OrderRole?): Order {
        val id = response.id
        val orderId = response.orderId
        val titleItems = response.items
        // Stays empty when createdAt is null; it is filled near the end, once the timestamp has
        // been parsed.
        var createdAtText = ""
        // Title, image, price and original price are all taken from the first item only. A null or
        // empty item list gives an empty title, no image, amount 0 and empty price text.
        val titleItem = if (titleItems != null) CollectionUtils.firstOrNull(titleItems) as NetworkOrderItem? else null
        val title = titleItem?.title ?: ""

        val imageItems = response.items
        val imageItem = if (imageItems != null) CollectionUtils.firstOrNull(imageItems) as NetworkOrderItem? else null
        val imagePath = imageItem?.imagePath
        // The path is cut at its first dot, so 'ads/123.large.jpg' becomes 'ads/123' before the
        // thumbnail URL is built; target must implement ImageUrlProvider.
        val imageUrl = if (imagePath != null) {
            val pathWithoutExtension = imagePath.substringBefore(".")
            (target as ImageUrlProvider).buildUrl(pathWithoutExtension, ImageDimension.THUMB_MIDDLE)
        } else {
            null
        }

        val amountItems = response.items
        val amountItem = if (amountItems != null) CollectionUtils.firstOrNull(amountItems) as NetworkOrderItem? else null
        val amountValue = amountItem?.price
        // A missing price gives amount 0 but empty text, so a zero amount with blank text means
        // "no price", not a free item.
        val amount = amountValue ?: 0

        val priceTextItems = response.items
        val priceTextItem = if (priceTextItems != null) CollectionUtils.firstOrNull(priceTextItems) as NetworkOrderItem? else null
        val priceTextValue = priceTextItem?.price
        // The item price text gets the suffix " Ft", while the fee and total texts below are built
        // with an empty suffix.
        val priceText = if (priceTextValue != null) b4_2.l(priceTextValue, " Ft") else ""
        val price = Price(priceText, amount)

        val originalItems = response.items
        val originalItem = if (originalItems != null) CollectionUtils.firstOrNull(originalItems) as NetworkOrderItem? else null
        val originalValue: Number? = originalItem?.originalPrice
        val originalPrice = if (originalValue != null) {
            // The original price is read as a Number and truncated with toInt, so 1999.9 would
            // become 1999.
            val originalAmount = originalValue.toInt()
            val originalText = b4_2.l(originalAmount, " Ft")
            Price(originalText, originalAmount)
        } else {
            null
        }

        val discountItems = response.items
        val discountItem = if (discountItems != null) CollectionUtils.firstOrNull(discountItems) as NetworkOrderItem? else null
        val discountOriginal = discountItem?.originalPrice
        val discounted = if (discountOriginal != null) {
            // The non-null assertion cannot fail here, because discountOriginal is non-null only
            // when items was non-null. The result is true when the first item's original price
            // differs from its current price.
            val firstItem = CollectionUtils.firstOrNull(response.items!!) as NetworkOrderItem?
            val firstOriginal = firstItem?.originalPrice
            // secondItem is the same first element fetched again, so the test compares one item's
            // two prices: original 5000 against price 4000 gives true, 5000 against 5000 gives
            // false.
            val secondItem = CollectionUtils.firstOrNull(response.items!!) as NetworkOrderItem?
            firstOriginal != secondItem?.price
        } else {
            false
        }

        val status = response.status
        // The order state comes from paymentStatus, whereas the raw status is stored as is and
        // also drives the group and category flags below.
        val orderState = OrderState.fromStatus(response.paymentStatus)
        val adState = AdState.fromState(response.ad.state)
        val adTitle = response.ad.title
        val adTitleText = adTitle ?: ""
        val subject = response.ad.subject
        val location = response.ad.location
        // The location is split at ':' into its start and end parts. A null location leaves both
        // null.
        val locationStart = if (location != null) location.substringBefore(":") else null
        val locationAgain = response.ad.location
        // For 'Town:12' the start is 'Town' and the end '12'; a location without ':' keeps the
        // whole string as start and gets an empty end.
        val locationEnd = if (locationAgain != null) locationAgain.substringAfter(":", "") else null
        val description = response.ad.description
        // These two flags only record whether the status matches a known group or category; the
        // matched value itself is not kept.
        val inStatusGroup = OrderStatusGroup.fromGroupStatus(response.status) != null
        val inStatusCategory = OrderStatusCategory.fromCategoryStatus(response.status) != null
        val shippableFlag = response.ad.shippable
        val shippable = shippableFlag ?: false
        val adImage = TextCombiner.combine(response.ad.imageHost, response.ad.imagePath)
        val orderItem = OrderItem(status, orderState, adState, adTitleText, subject, locationStart, locationEnd,
                description, inStatusGroup, inStatusCategory, shippable, adImage)

        val delivery = response.delivery
        val orderDelivery = if (delivery != null) {
            val deliveryId = delivery.id
            val deliveryType = DeliveryType.fromDeliveryType(delivery.type)
            // Empty strings in the pickup-point and address fields become null, so an empty and a
            // missing value look the same downstream; tracking number, tracking URL and estimated
            // date are passed through unchanged.
            val pointName = delivery.pointName?.takeIf { it.isNotEmpty() }
            val pointAddress = delivery.pointAddress?.takeIf { it.isNotEmpty() }
            val address = delivery.address?.takeIf { it.isNotEmpty() }
            val city = delivery.city?.takeIf { it.isNotEmpty() }
            val postalCode = delivery.postalCode?.takeIf { it.isNotEmpty() }
            val trackingNumber = delivery.trackingNumber
            val trackingUrl = delivery.trackingUrl
            val deliveryState = DeliveryState.fromDeliveryState(delivery.status)
            val estimatedDate = delivery.estimatedDate
            OrderDelivery(deliveryId, trackingNumber, trackingUrl, deliveryType, pointName, pointAddress, address,
                    city, postalCode, deliveryState, estimatedDate)
        } else {
            null
        }

        val sellerName = response.sellerName
        // Seller, buyer and billing types all come from fromUserType on the response's own values,
        // unlike buildProfileData, which derives the type from isCompany.
        val sellerType = UserType.fromUserType(response.sellerType)
        val buyerName = response.buyerName
        val buyerType = UserType.fromUserType(response.buyerType)
        val actionList = response.actions
        // The same empty-list instance is used for missing actions and missing fees.
        var fees: List<Any?> = emptyList()
        val actions: List<Any?>
        if (actionList != null) {
            // Actions are sorted before mapping, so the order of the output list follows the
            // comparator, not the response.
            val sortedActions = CollectionUtils.sortedWith(actionList, SwitchComparator(20))
            val mappedActions = ArrayList<Any?>(CollectionSizes.collectionSizeOrDefault(sortedActions, 10))
            actions = mappedActions
            for (action in sortedActions as Iterable<NetworkOrderAction>) {
                val actionType = OrderActionType.fromAction(action.type)
                val actionTitle = action.title
                val actionDescription = action.description
                // Five action types get a specific OrderType: ACCEPT_RETURN and DECLINE_RETURN
                // share RETURN_ACCEPT, PAY_RETURN and PAY_RETURN_SHIPPING share PAYING_FOR_RETURN,
                // and every other type gets UNKNOWN.
                val orderType = when (actionType) {
                    OrderActionType.ACCEPT_ORDER -> OrderType.ORDER_ACCEPT
                    OrderActionType.ACCEPT_RETURN, OrderActionType.DECLINE_RETURN -> OrderType.RETURN_ACCEPT
                    OrderActionType.PAY_RETURN, OrderActionType.PAY_RETURN_SHIPPING -> OrderType.PAYING_FOR_RETURN
                    else -> OrderType.UNKNOWN
                }
                // Every action payload carries the order's own orderId.
                val actionOrderId: Long? = response.orderId
                val payload = OrderPayload(orderType, orderId = actionOrderId)
                mappedActions.add(MyOrderAction(actionType, actionTitle, actionDescription, payload))
            }
        } else {
            // fees is later replaced by assigning a new list to the variable, so this empty list
            // stays in actions even when fees are present.
            actions = fees
        }

        val feeList = response.fees
        if (feeList != null) {
            val mappedFees = ArrayList<Any?>(CollectionSizes.collectionSizeOrDefault(feeList, 10))
            for (fee in feeList as Iterable<NetworkFee>) {
                val feeAmountValue = fee.amount
                // A null fee amount gives amount 0 and empty text, the same no-price convention as
                // the item price.
                val feeAmount = feeAmountValue ?: 0
                val feeTextValue = fee.amount
                val feeText = if (feeTextValue != null) b4_2.l(feeTextValue, "") else ""
                val feePrice = Price(feeText, feeAmount)
                val feeType = FeeType.fromFeeType(fee.type)
                mappedFees.add(Fee(feePrice, feeType))
            }
            fees = mappedFees
        }

        // For OrderRole.SELL the total is the first item's original price; for any other role,
        // including null, it is response.totalAmount. Both are truncated with toInt, and a
        // seller's total is null when items are missing or empty or the first item has no original
        // price.
        val total: Price?
        if (role == OrderRole.SELL) {
            val sellItems = response.items
            if (sellItems != null) {
                val sellItem = CollectionUtils.firstOrNull(sellItems) as NetworkOrderItem?
                if (sellItem != null) {
                    val sellValue: Number? = sellItem.originalPrice
                    if (sellValue != null) {
                        val sellAmount = sellValue.toInt()
                        val sellText = b4_2.l(sellAmount, "")
                        total = Price(sellText, sellAmount)
                    } else {
                        total = null
                    }
                } else {
                    total = null
                }
            } else {
                total = null
            }
        } else {
            val totalValue: Number? = response.totalAmount
            if (totalValue != null) {
                val totalAmount = totalValue.toInt()
                val totalText = b4_2.l(totalAmount, "")
                total = Price(totalText, totalAmount)
            } else {
                total = null
            }
        }

        val adLink = response.ad.link
        val createdAt = response.createdAt
        if (createdAt != null) {
            // Instant.parse throws on a malformed timestamp, which fails the whole mapping. The
            // time is shown in UTC, not the device's zone.
            createdAtText = LocalDateTime.ofInstant(Instant.parse(createdAt), ZoneOffset.UTC)
                    .format(DateTimeFormatter.ofPattern("yyyy. MM. dd. HH:mm"))
        }

        val billing = response.buyersBilling
        // Billing is mapped only when present; a missing billing block leaves buyersBilling null
        // rather than an empty object.
        val buyersBilling = if (billing != null) {
            val billingType = UserType.fromUserType(billing.userType)
            BuyersBilling(billingType, billing.name, billing.companyName, billing.taxNumber, billing.city,
                    billing.address, billing.postalCode)
        } else {
            null
        }

        val invoiceNumber = response.invoiceNumber
        val comment = response.comment
        val claim = response.claim
        // The claim number gets the literal prefix 'CLM:', so number 42 shows as 'CLM:42'; the
        // other claim fields pass through unchanged.
        val orderClaim = if (claim != null) {
            OrderClaim(claim.id, "CLM:" + claim.number, claim.statusCode, claim.status, claim.reason,
                    claim.description, claim.createdAt, claim.amount, claim.resolution, claim.updatedAt,
                    claim.closedAt, claim.comment)
        } else {
            null
        }
        val reviewFlag = response.hasReview
        // A missing hasReview flag counts as false, as a missing shippable flag does above.
        val hasReview = reviewFlag ?: false
        return Order(id, orderId, title, imageUrl, price, originalPrice, discounted, orderItem, orderDelivery,
                sellerName, sellerType, buyerName, buyerType, actions, fees, total, adLink, createdAtText,
                buyersBilling, comment, invoiceNumber, orderClaim, hasReview)
    }
