package ad

import account3.Account2
import ads.FailedInsertAd
import ads.InsertAdRequest
import ads.SuccessfulInsertAd
import org.robolectric.RuntimeEnvironment
import app.config2.ApiEndpoints
import app.forms.ErrorBodyConverter
import app.forms.ErrorLogger
import app.resources.StringResolver
import auth.LocalAuthGateway
import auth.provider.LoginType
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
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub
import stubs.backend.signIn
import stubs.backend.stubRetrofit

/** The insert form's submit (G3: ApiV2 "ads/insert") through the ad gateway, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdSubmitUseCaseTest {
    private val backend = BackendStub.start()
    private val retrofit = stubRetrofit(baseUrl = backend.baseUrl() + "v2/")
    private val resources = StringResolver(RuntimeEnvironment.getApplication())

    private fun submit(token: String?, fields: Map<String, String>): Any = runBlocking {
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
            retrofit.create(ApiClassified::class.java),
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
        AdSubmitUseCase(gateway, SignedIn(token), resources).execute(InsertAdRequest(LinkedHashMap(fields), "anna@example.com", false))
    }

    @Test
    fun aFilledFormBecomesTheAccountsAd() {
        val token = signIn(backend)
        val result = submit(token, mapOf("subject" to "Kerékpár", "body" to "Alig használt", "category" to "2020", "zipcode" to "1111", "price" to "30000"))

        val adId = (result as SuccessfulInsertAd).adId
        try {
            assertEquals(false, result.shouldPay)
            assertEquals("Kerékpár", backend.store.byField("ads", "list_id", adId.toString()).get("subject").asString)
        } finally {
            // The stand-in's store is shared by the tests that list its ads: the added ad leaves with this test.
            backend.store.remove("ads") { it.get("list_id").asLong == adId }
        }
    }

    @Test
    fun missingFieldsAndAMissingSignInAreRefused() {
        val refused = submit(signIn(backend), mapOf("subject" to "Kerékpár", "category" to "2020", "zipcode" to "1111"))
        assertEquals(listOf("body"), (refused as FailedInsertAd).errors.map { it.fieldName })

        // Without a stored token nothing is sent: the form shows the generic retry message.
        val signedOut = submit(null, mapOf("subject" to "Kerékpár"))
        assertEquals(listOf(resources.resolve(com.oblera.iberica.evrezo.R.string.try_again_gentle)), (signedOut as FailedInsertAd).errors.map { it.message })
    }

    /** The device's stored sign-in, holding only a token. */
    private class SignedIn(private val token: String?) : LocalAuthGateway {
        override fun loadAccount(): Account2? = null
        override fun getAuthToken(): String? = token
        override fun setAuthToken(accountToken: String) = Unit
        override suspend fun saveAccount(account: Account2) = Unit
        override fun setLoginType(loginType: LoginType) = Unit
        override fun logout() = Unit
    }
}
