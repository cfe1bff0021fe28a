/*
 * Builds the Pulse Room database for the in-memory setup and closes the database it built last
 * before building each new one. The last instance lives in a companion field, so it is shared by
 * every provider object in the process.
 */
package com.oblera.pulse.tracker.internal.repository

import android.util.Log
import androidx.room.p_2
import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule
import com.oblera.pulse.tracker.internal.di.SingletonProvider

internal class InMemoryPulseDatabaseProvider constructor(
    private val pulseEnvironmentDiModule: PulseEnvironmentDiModule
) : SingletonProvider<PulseDatabase>() {

    override fun create(): PulseDatabase {
        closePreviousInstance()

        val context = pulseEnvironmentDiModule.providePulseEnvironment().getApplicationContext()
        // a null database name keeps the database in memory
        val builder = p_2(context, PulseDatabase::class.java, null)
        builder.j = true
        val previousDatabase = builder.b()
        // Recorded before returning, so the next create() call closes this instance.
        previousInstance = previousDatabase
        return previousDatabase
    }

    companion object {
        private var previousInstance: PulseDatabase? = null

        /**
         * Any exception from logging or closing is swallowed, so a broken old instance does not
         * stop create() from building a new one.
         */
        private fun closePreviousInstance() {
            previousInstance?.let { previous ->
                try {
                    Log.d("PULSE", "Previous instance of in-memory database found. Closing it...")
                    previous.close()
                } catch (_: Exception) {
                    // ignored
                }
            }
        }
    }
}
