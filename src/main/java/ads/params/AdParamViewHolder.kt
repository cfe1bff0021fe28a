/*
 * Holds one row's title, text and divider views and fills the text with a parameter's value
 * labels, joined by commas and rendered as compact HTML. The two string fields carry values that
 * the adapter shows for specific keys.
 */
package ads.params

import android.text.Html
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.FttvInfoBinding
import app.parameters.PresentableParameter

/**
 * Class constructor
 *
 * @param binding the view binding instance
 */
class AdParamViewHolder constructor(
    binding: FttvInfoBinding,
    val ageGroupValue: String,
    val roommateValue: String
) : RecyclerView.ViewHolder(binding.root) {
    val binding: FttvInfoBinding

    /**
     * Sets view content
     *
     * @param parameter the parameter to show
     */
    fun bindAdParam(parameter: PresentableParameter) {
        val values = parameter.values
        val htmlValues =
            values.joinToString(", ") { property -> property.label.orEmpty() }
        val textValues =
            values.joinToString(", ") { property -> property.label.orEmpty() }
        // Null labels become empty entries, so labels "A", null and "B" give "A, , B". An empty
        // join is set as plain text.
        if (htmlValues.length > 0) {
            binding.text.text = Html.fromHtml(htmlValues, Html.FROM_HTML_MODE_COMPACT)
        } else {
            binding.text.text = textValues
        }
    }

    init {
        this.binding=binding
    }
}
