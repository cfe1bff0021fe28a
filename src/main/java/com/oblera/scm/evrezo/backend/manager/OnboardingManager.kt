/*
 * Decides whether to show the onboarding screen once for the current app version. Building an
 * instance loads the version_onboarding raw JSON into a model and sets its type from which content
 * lists have complete entries. shouldShowOnboarding matches the model's version against the app
 * version. If no preference key exists for that version yet and there is content, it writes the
 * key and starts OnboardingActivity, so a later call for the same version does nothing.
 */
package com.oblera.scm.evrezo.backend.manager

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.model.OnboardingModel
import com.oblera.scm.evrezo.model.submodels.OnboardingDataModel
import com.oblera.scm.evrezo.readRawJson
import com.oblera.scm.evrezo.ui.activity.OnboardingActivity

class OnboardingManager(private val context: Context) {

    private lateinit var sharedPreferences: SharedPreferences
    var onboardingModel: OnboardingModel? = null
        private set

    private val versionSeparator = "-"
    private val ONBOARDINGPREFIX = "ONBOARD_"

    /**
     * The model must be loaded before setOnboardingModelType runs, or that method sees null and
     * leaves the type unset.
     */
    init {
        initializeSharedPreferences(context)
        initializeOnboardingModel(context)
        setOnboardingModelType()
    }

    companion object {

        /**
         * Builds a new instance on every call instead of caching one, so each call rereads the raw
         * JSON.
         */
        fun getInstance(context: Context): OnboardingManager {
            return OnboardingManager(context)
        }

    }

    private fun initializeSharedPreferences(context: Context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    private fun initializeOnboardingModel(context: Context){
        onboardingModel = context.resources.readRawJson(R.raw.version_onboarding, OnboardingModel::class.java)
    }

    private fun checkSharedPreferences(version: String): Boolean {
        return sharedPreferences.contains(ONBOARDINGPREFIX + version)
    }

    /**
     * Type 2 means both lists have content, 1 only new functions and 0 only bug fixes. With
     * neither, the type keeps whatever value the JSON gave it.
     */
    fun setOnboardingModelType() {
        if (onboardingModel != null) {
            if (hasBugfix() && hasNewFuction()) {
                onboardingModel?.type = 2

            } else if (hasNewFuction()) {
                onboardingModel?.type = 1

            } else if (hasBugfix()) {
                onboardingModel?.type = 0
            }
        }
    }

    private fun hasBugfix(): Boolean {
        return checkDataModel(onboardingModel?.bugFixModel)
    }

    private fun hasNewFuction(): Boolean {
        return checkDataModel(onboardingModel?.newFunctionsModel)
    }

    /**
     * A null list counts as having no content and returns false. A non-null list returns false only
     * when no entry has both a non-empty name and description. Entries must not be null because of
     * the !! below.
     */
    private fun checkDataModel(dataModels: List<OnboardingDataModel?>?): Boolean {
        dataModels?.let {
            val tempOnboardingDataModelList: MutableList<OnboardingDataModel?> = ArrayList()
            for (dataModel in it) {
                if (!dataModel!!.name.isNullOrEmpty() && !dataModel.description.isNullOrEmpty()) {
                    tempOnboardingDataModelList.add(dataModel)
                }
            }
            if (tempOnboardingDataModelList.size == 0) {
                return false
            }
        }
        // This is reached only when the list is null or has at least one complete entry, so it
        // yields true only in the latter case.
        return dataModels != null;
    }

    private fun showOnboarding(context: Context) {
        context.startActivity(Intent(context, OnboardingActivity().javaClass))
    }

    fun saveOnboardingOnCurrentVersion(currentVersionName: String) {
        // The stored value is never read, because checkSharedPreferences tests only whether the
        // key exists.
        sharedPreferences.edit().putString(ONBOARDINGPREFIX + currentVersionName, "1").apply()
    }

    fun shouldShowOnboarding() {
        val currentVersionName = "4.9.87"
        var versionNameToCheck = "4.9.87"

        // A name such as 4.9.87-beta would be cut to 4.9.87 before it is compared and stored.
        if (currentVersionName.contains(versionSeparator)) {
            versionNameToCheck = currentVersionName.substring(
                0,
                currentVersionName.indexOf(versionSeparator)
            )
        }

        if (!TextUtils.isEmpty(onboardingModel?.versionNumber) && onboardingModel?.versionNumber == versionNameToCheck && !checkSharedPreferences(
                versionNameToCheck
            )
        ) {
            // The key is saved before the activity starts, so the version counts as shown even if
            // the user leaves the screen at once.
            if (hasNewFuction() || hasBugfix()) {
                saveOnboardingOnCurrentVersion(versionNameToCheck)
                showOnboarding(context)
            }
        }
    }
}
