package app.ad.extras

import app.links.SellerSideInfoLink

class ActionCallback(val fragment:MyAdsFragment,val key:Int):Function0<Any> {

    override fun invoke(): Any {

        // key 0 opens the seller info page, any other key hides the shops item
        when(key){
            // If the factory returns no intent, nothing is started.
            0-> fragment.urlViewIntentFactory.createLinkIntent(SellerSideInfoLink.sellerSideInfo)?.let { fragment.requireActivity().startActivity(it) }
            else-> fragment.presenter.disableShopItem()

        }
        // Function0<Any> needs a non-null result, so Unit is returned.
        return Unit

    }

}
