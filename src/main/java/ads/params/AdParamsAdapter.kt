/*
 * Binds a list of presentable parameters to rows, with one holder per row. onCreateViewHolder
 * inflates the row layout and wraps its three child views in a binding. onBindViewHolder then
 * picks the title and text by the parameter's key and hands the generic cases to the holder's
 * bindAdParam. ageGroupValue, roommateValue and the item list must all be set before RecyclerView
 * creates or counts rows, because each is dereferenced with !!.
 */
package ads.params

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import views.ViewFinder as Utils
import app.ui.util.ViewUtils2
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import app.dispatch3.FttvInfoBinding
import app.parameters.PresentableParameter

/** Adapter to show ad params. */
class AdParamsAdapter : RecyclerView.Adapter<AdParamViewHolder>() {
    /**
     * Passed into every holder when it is created, so a null here at that moment throws.
     */
    var ageGroupValue: String? = null
    var roommateValue: String? = null
    private var items: List<PresentableParameter?>?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdParamViewHolder {
        val inflater= LayoutInflater.from(parent.context)
        // Inflated without a parent, so no layout params from the RecyclerView are generated at
        // inflate time.
        val view=inflater.inflate(R.layout.list_ad_param, null as ViewGroup?, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.list_ad_param_divider
        // The views are looked up in the order divider, text, title. missingId advances before
        // each lookup, so the exception names the first absent view; for example, a missing title
        // reports list_ad_param_title.
        val divider = Utils.findChildViewById<View>(view, R.id.list_ad_param_divider)
        if (divider != null) {
            missingId = R.id.list_ad_param_text
            val text = Utils.findChildViewById(view, R.id.list_ad_param_text) as MaterialTextView?
            if (text != null) {
                missingId = R.id.list_ad_param_title
                val title = Utils.findChildViewById(view, R.id.list_ad_param_title) as MaterialTextView?
                if (title != null) {
                    val fttvInfoBinding=FttvInfoBinding(view as ConstraintLayout, divider, text, title, 13)
                    return AdParamViewHolder(fttvInfoBinding, ageGroupValue!!, roommateValue!!)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: AdParamViewHolder, boardPosition: Int) {
        // Both the list and the element at this position must be non-null.
        val adParam=items!![boardPosition]!!
        val label = adParam.label
        val key=adParam.key
       // Age-group and roommate rows ignore the parameter's values and show the strings handed to
       // the adapter under fixed titles. Every other key except job_documents uses the parameter's
       // own label as the title.
       when(key) {
           "age_group_min"-> {
               val title=holder.binding.title
               title.setText(R.string.community_title_age_group)
               holder.binding.text.setText(holder.ageGroupValue)
           }
           "search_for", "smoke"-> {
               // Only the first value is shown, parsed as HTML. With no value or a null label the
               // text view is left empty.
               val property = adParam.values.firstOrNull()
               holder.binding.title.setText(label)
               holder.binding.text.text = ""
               if (property != null) {
                   val propertyLabel = property.label
                   if (propertyLabel != null) {
                       holder.binding.text.setText(Html.fromHtml(propertyLabel, Html.FROM_HTML_MODE_COMPACT))
                   }
               }
           }
           "job_documents"-> {
               holder.binding.title.setText(R.string.job_documents_title)
               holder.bindAdParam(adParam)
           }
           "size", "size_dimension"->{ holder.binding.title.setText(label)
               holder.bindAdParam(adParam)}
           "roommate_boys"->{
               val title= holder.binding.title
               title.setText(R.string.community_title_room_mates)
               val text=holder.binding.text
               text.text = holder.roommateValue
           }
           else-> {
               holder.binding.title.setText(label)
               holder.bindAdParam(adParam)
           }
       }
        // Applied after every branch, so each row's divider follows its parameter whatever the
        // key.
        ViewUtils2.setVisibleOrGone(holder.binding.divider, adParam.isDividerVisible)
    }

    override fun getItemCount(): Int {
       // Throws if setItems has not been given a non-null list.
       return items!!.size
    }

    fun setItems(items: List<PresentableParameter?>?) {
        this.items = items
    }
}
