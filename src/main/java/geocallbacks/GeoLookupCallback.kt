package geocallbacks

import ad.insert.FormViewModel
import android.support.v4.media.session.a_2
import app.analytics2.PostAdStep3
import app.suburbs.CityFound

/**
 * The insert form's third step, tracked once its zip code and price are entered (the first commit
 * lacks it; [kind] is the index R8's merged callback was built with): the zip code's city, the
 * price and whether the account is a company go out as PostAdStep3. Without a city, or with a
 * price that is not a number, nothing is tracked.
 */
class GeoLookupCallback(private val kind: Int, private val viewModel: FormViewModel, private val price: String) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val city = (result as? CityFound)?.city ?: return Unit
        val amount = price.toLongOrNull() ?: return Unit
        a_2.l(viewModel.eventTracker, PostAdStep3(city.name, amount, viewModel.accountProvider.fetchAccountDetails().isCompany))
        return Unit
    }
}
