package com.oblera.scm.evrezo.ui.activity

import android.content.Intent
import com.oblera.scm.evrezo.utils.ObjectCacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.idleUntil

/** A plain start of the older splash screen (no push extras, no link): AppsFlyer, started with the app, answers without conversion data and the splash opens the list. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun aPlainStartOpensTheList() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)).setup()
        try {
            var list: Intent? = null
            assertTrue(idleUntil(10) { list = shadowOf(splash.get()).nextStartedActivity; list != null })
            assertEquals(RemoteListActivity::class.java.name, list!!.component!!.className)
            assertTrue(splash.get().isFinishing)
        } finally {
            splash.pause().stop().destroy()
            ObjectCacheUtil.get().write(null)
        }
    }
}
