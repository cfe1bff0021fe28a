/*
 * Gives the filter screen lookups of region names and category data by delegating each call
 * unchanged to an injected agent. Only getRegionNameByGeoId uses RegionsAgent; every other method
 * goes to CategoriesAgent. The presenter holds no state and adds no processing, so nullable
 * arguments and empty results mean whatever the agents make of them.
 */
package com.oblera.scm.evrezo.features.filters.ui

import com.oblera.scm.evrezo.features.database.data.CategoriesAgent
import com.oblera.scm.evrezo.features.database.data.RegionsAgent
import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode
import com.oblera.scm.evrezo.features.database.data.entity.DbBrandModelNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode
import javax.inject.Inject

class FilterPresenter @Inject constructor(
   private val categoriesAgent : CategoriesAgent,
   private val regionsAgent: RegionsAgent) {

   fun getRegionNameByGeoId(geoId: String?): String? = regionsAgent.getRegionNameByGeoId(geoId)
   fun getCategoryTypesByCategory(categoryId: Int?): List<DbCategoryTypeNode> = categoriesAgent.getCategoryTypesByCategoryId(categoryId)
   /**
    * Arguments are passed positionally as category id, type name and parameter name, matching the
    * agent's order.
    */
   fun getAdParameterForType(categoryId: Int?, typeName: String?, paramName: String?): List<DbAdParameterNode> = categoriesAgent.getAdParamsForType(categoryId, typeName, paramName)
   /**
    * Brand, make and model are forwarded in that order.
    */
   fun getModelsForBrand(brand: String?, make: String?, model: String?): List<DbBrandModelNode> = categoriesAgent.getModelsForBrand(brand, make, model)
   fun getParametersForAdParam(adParamId: Int?): List<DbCategoryParameterValueNode> = categoriesAgent.getParametersForAdParam(adParamId)
   fun getChildCategoriesById(categoryId: Int?): List<DbCategoryNode> = categoriesAgent.getChildCategoriesById(categoryId)
}
