package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/** View binding of `d2d_tracking_from_email.xml` (a progress bar while the link's user is checked), written by hand. */
class D2DTrackingFromEmailBinding(private val rootView: FrameLayout, val progressBar: ProgressBar) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): D2DTrackingFromEmailBinding {
            val root = inflater.inflate(R.layout.d2d_tracking_from_email, null, false) as FrameLayout
            return D2DTrackingFromEmailBinding(root, root.findViewById(R.id.progress_bar))
        }
    }
}
