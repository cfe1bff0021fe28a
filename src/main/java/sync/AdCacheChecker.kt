package sync

import app.ads3.Ad
import app.dispatch5.PreferencesManager
import app.forms.Clock
import java.util.concurrent.TimeUnit

class AdCacheChecker(val preferences: PreferencesManager, clock: Clock) {
    var cachedAd: Ad? = null

    // The cached ad is reused only for the same id and while it was stored within the last two minutes.
    suspend fun loadCachedAd(adId: Long): Ad? {
        if (cachedAd?.listId == adId) {
            // A stored time at or after this cutoff keeps the ad: stored at 1,000,000 ms and
            // checked at 1,120,000 ms still returns it, and one ms later it does not.
            val timestamp = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(2)
            // A missing timestamp reads as 0, so the ad is never reused until a store time is
            // written.
            val lastStored = preferences.preferences.getLong("AD_LAST_STORED_TIME", 0)
            if (timestamp <= lastStored) {
                return cachedAd
            }
        }
        // A miss also drops the ad, so a later call cannot revive it.
        cachedAd = null
        return null
    }
}
