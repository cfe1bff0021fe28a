/*
 * Builds a FieldConfigLegacy from a NetworkFieldConfig using positional constructor arguments,
 * including two flags that depend on the operation type.
 */
package com.oblera.scm.evrezo.network.config.model.mapper

import com.oblera.scm.evrezo.network.common.model.mapper.NetworkPropertyToPropertyMapper
import com.oblera.scm.evrezo.network.config.model.NetworkFieldConfig
import model.field.FieldConfigLegacy
import model.field.FilterMode
import model.field.FilterType
import app.di.LockerFieldNames
import app.fieldconfig.OperationType

class NetworkFieldConfigToFieldConfigMapperLegacy(
    private val propertyMapper: NetworkPropertyToPropertyMapper,
) {
    /**
     * Type and extended type fall back to UNKNOWN when no enum value matches, and the placeholder
     * and label default to empty. Values the property mapper returns null for are dropped. The
     * first flag is true only for a LIST operation on a key in DELIVERY_OPTIONS, and the second
     * only for NEW_AD on a key in ITEM_FIELDS.
     */
    fun map(
        networkFieldConfig: NetworkFieldConfig,
        operationType: OperationType,
    ): FieldConfigLegacy {
        return FieldConfigLegacy(
            networkFieldConfig.key,
            networkFieldConfig.values?.mapNotNull {
                propertyMapper.map(it)
            } ?: emptyList(),
            emptyList(),
            networkFieldConfig.placeholder.orEmpty(),
            FilterType.values().firstOrNull { it.value == networkFieldConfig.type } ?: FilterType.UNKNOWN,
            FilterMode.values().firstOrNull { it.value == networkFieldConfig.extendedType } ?: FilterMode.UNKNOWN,
            networkFieldConfig.label ?: "",
            operationType == OperationType.LIST &&
                LockerFieldNames.DELIVERY_OPTIONS.contains(networkFieldConfig.key),
            operationType == OperationType.NEW_AD && LockerFieldNames.ITEM_FIELDS.contains(networkFieldConfig.key),
        )
    }
}
