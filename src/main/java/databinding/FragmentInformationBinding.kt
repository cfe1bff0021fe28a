package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/**
 * The d2d flow's information step (fragment_information) as InformationView reads it (the first
 * commit lacks it): the info text, the confirm and print buttons and the step's image.
 */
class FragmentInformationBinding(
    private val rootView: View,
    @JvmField val d2dInfoText: TextView,
    @JvmField val confirmBtn: Button,
    @JvmField val printBtn: Button,
    @JvmField val d2dImage: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentInformationBinding(
            rootView,
            rootView.findViewById(R.id.d2d_info_text),
            rootView.findViewById(R.id.confirm_btn),
            rootView.findViewById(R.id.print_btn),
            rootView.findViewById(R.id.d2d_image),
        )
    }
}
