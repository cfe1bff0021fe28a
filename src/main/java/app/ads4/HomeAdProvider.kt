/*
 * Ad provider for the home ad unit that sends no targeting keys and returns a null source, which
 * buildBundle replaces with FieldParams.EMPTY.
 */
package app.ads4

import android.content.Context
import app.fields.params.FieldParams
import com.oblera.iberica.evrezo.R
import targeting.AdKey

class HomeAdProvider : BaseAdProvider() {

    override fun getAdUnitResId() = R.string.ad_manager_ad_unit_id_home

    override fun createSource(context: Context, dataSource: Any): FieldParams? = null

    override fun getKeys(): List<AdKey> = emptyList()
}
