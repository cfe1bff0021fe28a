package ui.binding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/**
 * View binding of `dialog_progress.xml`, the spinner the blocking and phone dialogs show while a
 * request runs; written by hand.
 */
class DialogBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DialogBinding(inflater.inflate(R.layout.dialog_progress, null, false))
    }
}
