/*
 * Builds requests for the Adverticum ad component. It picks a zone id for a view and category and
 * collects targeting key/value pairs from search filters or a viewed item, plus the device battery
 * level and network operator. A raw JSON config then turns those pairs into a Base64 custom target
 * string. Both getAdverticum overloads go through sendAdverticumCall, which hands the zone, screen
 * width, width and custom target to the inherited callAdverticum. Because the custom target is an
 * argument to getAdverticum, generateCustomTargetFromParameters has to run first whenever
 * targeting is wanted.
 */
package com.oblera.scm.evrezo.utils

import android.content.Context
import android.util.Base64

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.empty
import com.oblera.scm.evrezo.readRawJson
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.backend.adverticum.AdverticumHelperInterface
import com.oblera.scm.evrezo.backend.adverticum.model.customtarget.CustomTargetModel
import com.oblera.scm.evrezo.backend.adverticum.model.customtarget.ValueModel
import com.oblera.scm.evrezo.backend.adverticum.model.zone.ZoneListModel
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer
import com.oblera.scm.evrezo.d2d.NoBox
import com.oblera.scm.evrezo.model.ViewApiResponseModel

import hu.evrezo.components.adverticum.data.AdverticumResponse
import hu.evrezo.components.adverticum.data.interfaces.AdverticumCallback
import hu.evrezo.components.adverticum.presenter.AdverticumManager
import hu.evrezo.components.adverticum.view.AdverticumView

class GeneralAdverticumManager(context: Context) : AdverticumManager(context) {

    companion object {}

    override fun appId(): String {
        return "4060809"
    }

    override fun enabled(): Boolean {
        // Ads are enabled only while the targeted privacy setting is on. The cast requires the
        // application context to be a MainApplication and throws ClassCastException otherwise.
        return (context.applicationContext as MainApplication).privacySettings.isTargetedEnabled()
    }

    /**
     * The battery key is always written, while a blank operator name leaves network_operator out.
     * Either key overwrites an existing entry with the same name.
     */
    private fun addCustomParameters(receiver: MutableMap<String, String>) {
        // battery level
        val batteryLevel = BatteryUtil.getBatteryLevel(context)
        receiver["battery_level"] = batteryLevel

        //network operator
        val networkOperator = TelephonyUtil.getNetworkOperatorName(context)
        if (!networkOperator.isBlank())
            receiver["network_operator"] = networkOperator
    }

    /**
     * Tab views map to fixed zone ids by view name, and any other tab name gives an empty string.
     * A non-tab view needs a non-blank name and a category of 0 or more, and is looked up in the
     * adverticum_android raw JSON, which is read again on every call. A null parse result or no
     * matching zone also gives an empty string.
     */
    fun generateZoneId(view: String, category: Int, isOneOfTheTabs: Boolean): String {
        return if (isOneOfTheTabs) {
            when (view) {
                "li" -> "4079603"
                "av" -> "4079604"
                "messages" -> "4079605"
                "my_ads" -> "4079606"
                else -> String.empty()
            }
        } else {
            if (view.isNotBlank() && category > -1) {
                val json = context.resources.readRawJson(
                    R.raw.adverticum_android,
                    ZoneListModel::class.java
                )
                json?.getZoneFromViewAndCategoryId(view, category)
                    ?: String.empty()
            } else {
                String.empty()
            }
        }
    }

    fun sendAdverticumCall(
            type: String,
            category: Int,
            width: Int,
            customTarget: String,
            viewInterface: AdverticumHelperInterface
    ) {
        // Always takes the non-tab path, so the zone comes from the JSON lookup and may be empty.
        val zone = generateZoneId(type, category, false)

        // Falls back to 0 when ScreenSizeUtil has no instance.
        val screenWidth = if (ScreenSizeUtil.getInstance() != null) {
            ScreenSizeUtil.getInstance().widthInPx
        } else {
            0
        }

        callAdverticum(
                adverticumRequestData = createRequestData(zone, screenWidth, customTarget, width),
                adverticumCallback = object : AdverticumCallback {
                    override fun handleResponse(response: AdverticumResponse) {
                        viewInterface.validResponse(response)
                    }

                    override fun handleError(throwable: Throwable) {
                        viewInterface.responseError(throwable)
                    }
                }
        )
    }

    /**
     * Same request with no custom targeting.
     */
    fun getAdverticum(type: String, category: Int, width: Int, adverticumView: AdverticumView?) {
        getAdverticum(type, category, width, String.empty(), adverticumView)
    }

    fun getAdverticum(
        type: String,
        category: Int,
        width: Int,
        customTarget: String,
        adverticumView: AdverticumView?
    ) {
        // Errors reach the view as a null response, so one view handler covers both outcomes. With
        // a null view nothing is delivered.
        val adverticumHelperInterface =
            object : AdverticumHelperInterface {
                override fun validResponse(response: AdverticumResponse?) {
                    adverticumView?.handleViewSourceResponse(response)
                }

                override fun responseError(error: Throwable?) {
                    adverticumView?.handleViewSourceResponse(null)
                }
            }
        sendAdverticumCall(
            type = type,
            category = category,
            width = width,
            customTarget = customTarget,
            viewInterface = adverticumHelperInterface
        )
    }

    /**
     * With a null container the map stays empty, so the result holds only the config's userdb ids
     * and const values.
     */
    fun generateCustomTargetFromParameters(
        searchParametersContainer: SearchParametersContainer?,
        zipCode: String?
    ): String =
        generateCustomTargets(generateParameters(searchParametersContainer, zipCode))

    fun generateCustomTargetFromParameters(item: ViewApiResponseModel?): String =
        generateCustomTargets(generateParameters(item))

    private fun generateParameters(
        searchParametersContainer: SearchParametersContainer?,
        zipCode: String?
    ): MutableMap<String, String> {
        val parameters: MutableMap<String, String> = mutableMapOf()
        // All entries, device values included, are added only when the container is non-null.
        searchParametersContainer?.let {
            if (it.region?.name?.isNotBlank() == true) {
                parameters["region"] = it.region!!.name!!
            }

            if (it.category?.id != null) {
                // Passed through toInt so the category is written as whole-number text.
                parameters["category"] = it.category!!.id!!.toInt().toString()
            }

            zipCode?.let { zc -> parameters["zipcode"] = zc }

            addCustomParameters(parameters)
        }

        return parameters
    }

    private fun generateParameters(item: ViewApiResponseModel?): MutableMap<String, String> {
        val parameters: MutableMap<String, String> = mutableMapOf()

        item?.let { model ->
            if (model.categoryCode != null) {
                parameters["category"] = model.categoryCode!!.toInt().toString()
            }

            if (model.zipCode != null) {
                parameters["zipcode"] = model.zipCode!!.toInt().toString()
            }

            // Any box type other than NoBox marks the item as boxed.
            if (model.boxType != null && model.boxType != NoBox) {
                parameters["is_boxed"] = "1"
            }

            if (model.price != null) {
                parameters["price"] = model.price!!.toLong().toString()
            }

            if (model.companyAd != null) {
                parameters["company_ad"] = if (model.companyAd!!) "1" else "0"
            }

            // Only the presence of an urgency type is sent, never its value.
            if (model.urgentType != null) {
                parameters["urgent"] = "1"
            }

            if (model.regionName != null) {
                parameters["region"] = model.regionName!!
            }

            if (model.parameters != null) {
                // Entries without an id or value are dropped and the rest are written by id. A
                // repeated id keeps the last value and can replace keys set above, such as
                // category or region.
                val parametersMap = model.parameters!!.filter { it.id != null && it.value != null }
                parametersMap.forEach { parametersElement ->
                    parameters[parametersElement.id!!] = parametersElement.value!!
                }
            }
        }

        // Runs outside the let, so device values are added even for a null item and override any
        // listed parameter with the same key.
        addCustomParameters(parameters)

        return parameters
    }

    /**
     * Each userdb model in the adverticum_custom_targets config emits userdb_id=<id>& and then its
     * variables' values. For a conditional parameter, values are appended only when the map holds
     * the conditional key and its value equals the variable's conditionalCase, or the case is "*".
     * Example: with conditional category and category=2005 in the map, case 2005 matches and case
     * 3000 does not. A null config appends nothing.
     */
    private fun generateCustomTargets(parameters: MutableMap<String, String>): String {
        val valueVariableString = StringBuilder()

        context.resources.readRawJson(R.raw.adverticum_custom_targets, CustomTargetModel::class.java)?.let {
            it.listUserDBModel.forEach { userDbModel ->
                valueVariableString.append("userdb_id=").append(userDbModel.id).append("&")

                userDbModel.listParameter.forEach { parameterModel ->
                    parameterModel.listVariable.forEach { variableModel ->

                        if (parameterModel.conditional != null){
                            if (parameters.containsKey(parameterModel.conditional)) {
                                val value = parameters[parameterModel.conditional]
                                if (variableModel.conditionalCase == value || variableModel.conditionalCase == "*") {
                                    variableModel.listValue.forEach { valueModel ->
                                        appendValueIfMatchesWithParameters(
                                            valueModel,
                                            parameters,
                                            valueVariableString
                                        )
                                    }
                                }
                            }
                        } else {
                            variableModel.listValue.forEach { valueModel ->
                                appendValueIfMatchesWithParameters(valueModel, parameters, valueVariableString)
                            }
                        }
                    }
                }
            }
        }

        // The text keeps its trailing & and is encoded as UTF-8 with Base64 DEFAULT flags, which
        // insert line breaks.
        return Base64.encodeToString(valueVariableString.toString().toByteArray(), Base64.DEFAULT)
    }

    /**
     * The value and var types copy the map entry named by value under key, and append nothing when
     * that entry is missing. The const type writes value literally. Example: key cat, type var,
     * value category with category=2005 appends cat=2005&. Any other type appends nothing.
     */
    private fun appendValueIfMatchesWithParameters(
        valueModel: ValueModel,
        parameters: MutableMap<String, String>,
        valueVariableString: StringBuilder
    ) {
        if ((valueModel.type == "value" || valueModel.type == "var") && parameters.containsKey(valueModel.value)) {
            valueVariableString.append(valueModel.key).append("=")
                .append(parameters[valueModel.value]).append("&")
        } else if (valueModel.type == "const") {
            valueVariableString.append(valueModel.key).append("=").append(valueModel.value)
                .append("&")
        }
    }
}
