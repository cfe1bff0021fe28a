package app.savedsearch4

import app.config2.ApiEndpoints
import app.continuation.SearchParametersSaver
import app.dispatch5.PreferencesManager
import app.forms.ErrorBodyConverter
import app.forms.ErrorLogger
import app.resources.StringResolver
import app.search.SearchParameterCache
import com.google.gson.Gson
import com.oblera.scm.evrezo.network.ad.gateway.NetworkAdGatewayImpl
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdCategoryToAdCategoryMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdFeatureToAdFeatureMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdStatisticsToAdStatisticsMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdToAdMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkBadgeToBadgeMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkContactInfoToContactInfoMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkContactOptionToContactOptionMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkCountableToCountableMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkDeleteReasonToDeleteReasonMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkRefusedReasonToRefusedReasonMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkUserAdToEditableAdMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkUserAdToUserAdMapper
import com.oblera.scm.evrezo.network.api.ApiClassified
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.api.ApiV3
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkImageSizeVariationToImageSizeVariationMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkImageToImageMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkParameterToParameterMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkPriceToPriceMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkPropertyToPropertyMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkRegionToRegionMapper
import com.oblera.scm.evrezo.network.editad.model.mapper.EditAdParametersToNetworkEditAdParametersMapper
import com.oblera.scm.evrezo.network.insertad.model.mapper.InsertAdCustomErrorMapper
import com.oblera.scm.evrezo.network.insertad.model.mapper.InsertAdErrorMapper
import com.oblera.scm.evrezo.network.insertad.model.mapper.InsertAdParametersToNetworkInsertAdParametersMapper
import com.oblera.scm.evrezo.network.legacy.RequestParameter
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import stubs.backend.stubRetrofit
import vertical.Vertical

/** The listing's pages (ListingViewModel's listing repository) from the backend stand-in's current listing API. */
@RunWith(RobolectricTestRunner::class)
class ListingRepositoryTest {
    private val backend = BackendStub.start()
    private val repository: ListingRepository

    init {
        val retrofit = stubRetrofit(baseUrl = backend.baseUrl() + "v2/")
        val resources = StringResolver(RuntimeEnvironment.getApplication())
        val adMapper = NetworkAdToAdMapper(
            NetworkPriceToPriceMapper(),
            NetworkImageToImageMapper(NetworkImageSizeVariationToImageSizeVariationMapper()),
            NetworkBadgeToBadgeMapper(NetworkRegionToRegionMapper()),
            NetworkAdCategoryToAdCategoryMapper(),
            NetworkRefusedReasonToRefusedReasonMapper(),
            NetworkAdStatisticsToAdStatisticsMapper(),
            NetworkContactInfoToContactInfoMapper(NetworkContactOptionToContactOptionMapper()),
            NetworkParameterToParameterMapper(NetworkPropertyToPropertyMapper(ErrorLogger())),
        )
        val gateway = NetworkAdGatewayImpl(
            retrofit.create(ApiV2::class.java),
            stubRetrofit(baseUrl = backend.baseUrl() + "classified/").create(ApiClassified::class.java),
            NetworkUserAdToUserAdMapper(adMapper, NetworkAdFeatureToAdFeatureMapper(NetworkPriceToPriceMapper())),
            adMapper,
            NetworkDeleteReasonToDeleteReasonMapper(),
            retrofit.create(ApiV3::class.java),
            NetworkUserAdToEditableAdMapper(resources, adMapper),
            InsertAdParametersToNetworkInsertAdParametersMapper(ApiEndpoints()),
            EditAdParametersToNetworkEditAdParametersMapper(ApiEndpoints()),
            InsertAdErrorMapper(ErrorBodyConverter(retrofit), InsertAdCustomErrorMapper(resources)),
            NetworkCountableToCountableMapper(),
        )
        val cache = SearchParameterCache(PreferencesManager(RuntimeEnvironment.getApplication()), Gson(), null, ErrorLogger())
        repository = ListingRepository(SearchParametersSaver(cache), gateway)
    }

    private fun load(vertical: Vertical, page: String = "0,0,0", vararg parameters: RequestParameter) =
        runBlocking { repository.fetchListings(vertical, parameters.toList(), page).toList() }

    @Test
    fun aVerticalListsItsAdsNewestFirstAndAnEmptyOneNone() {
        val states = load(Vertical.CAR)
        assertEquals(ListingLoadState.Loading, states.first())
        val page = states.last() as ListingLoadState.Success
        assertEquals(listOf("Red hatchback", "Red city bike"), page.items.map { (it as app.ads3.AdItem).ad.subject })
        assertEquals(false, page.hasNextPage)

        // The real estate vertical holds no seeded ads: an empty page, the listing's empty state.
        assertEquals(emptyList<Any>(), (load(Vertical.REALESTATE).last() as ListingLoadState.Success).items)
    }
}
