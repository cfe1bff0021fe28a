package adcallbacks

import ad.insert.FormViewModel
import android.support.v4.media.session.a_2
import app.analytics2.PostAdSubmit
import app.category4.Category
import app.suburbs.CityFound
import com.oblera.iberica.evrezo.R

/**
 * The inserted ad's tracking ([kind] is the index R8's merged callback
 * was built with): once the ad's category path and its zip code's city arrive as a pair, the ad
 * goes out as PostAdSubmit with the form's values and the signed-in account.
 */
class InsertedAdCallback(private val viewModel: FormViewModel, private val adId: Long, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val (categories, city) = result as Pair<*, *>
        val form = viewModel.fieldChangeObserver
        val account = viewModel.accountProvider.fetchAccountDetails()
        a_2.l(viewModel.eventTracker, PostAdSubmit(
            adId, form.subject.orEmpty(), ((categories as List<*>).lastOrNull() as Category?)?.name.orEmpty(),
            form.price?.toLongOrNull(), (city as? CityFound)?.city?.name, form.images.size, form.adType.orEmpty(),
            account.isCompany, account.shopName, form.getValueForResource(R.string.form_delivery_enabled_key) == "1",
            account.email, form.getValueForResource(R.string.form_phone_key)
        ))
        return Unit
    }
}
