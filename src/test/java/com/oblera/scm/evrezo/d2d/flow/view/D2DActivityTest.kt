package com.oblera.scm.evrezo.d2d.flow.view

import account2.SuccessResponse
import app.di.NetworkComponent
import auth.LocalAuthGateway
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.Gls
import com.oblera.scm.evrezo.d2d.flow.packagesizes.PackageSizesView
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import com.oblera.scm.evrezo.d2d.flow.information.InformationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub

/** The seller's shipping flow opens on an ad with the real Hilt application, its boxes from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class D2DActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /** Signs the application's account in as the login screen does: the stand-in's token and account, kept on the device. */
    private fun signIn() = runBlocking {
        val graph = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as NetworkComponent
        val gateway = graph.createAuthGateway()
        val token = (gateway.loginWithEmail("anna@example.com", "secret-1") as SuccessResponse).accountToken
        val local = graph.localAuthGatewayProvider.get() as LocalAuthGateway
        local.saveAccount(gateway.getAccount(token))
        local.setAuthToken(token)
    }

    /** Runs the main looper until the flow shows a step of the given type (the calls answer on other threads). */
    private fun D2DActivity.awaitStep(type: Class<*>): Any {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            val step = binding.container.getChildAt(0)
            if (type.isInstance(step)) return step
            Thread.sleep(50)
        }
        throw AssertionError("no ${type.simpleName} shown")
    }

    @Test
    fun sellerGoesFromTheInformationToThePackageSizes() {
        signIn()
        val intent = D2DActivity.createBuyerEdit(RuntimeEnvironment.getApplication(), 101, 45000, 2010, Gls)
        val activity = Robolectric.buildActivity(D2DActivity::class.java, intent).setup().get()

        val information = activity.awaitStep(InformationView::class.java) as InformationView
        assertEquals(3, activity.d2dFlow.stepsCount)
        // The boxes of the ad's category came from the stand-in: its dearest FoxPost box.
        assertEquals(2290L, activity.presenter.boxManager.getMaximumFeeForProvider(com.oblera.scm.evrezo.d2d.FoxPost))
        information.findViewById<android.view.View>(R.id.print_btn)!!.performClick()
        activity.awaitStep(PackageSizesView::class.java)
        assertEquals(1, activity.binding.stepperIndicator.currentStep)
    }
}
