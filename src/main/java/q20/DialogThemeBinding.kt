package q20

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/**
 * The theme choice's view (dialog_theme.xml; the first commit lacks the binding): its radio group is
 * [d], the name the theme presenter's view code (app.ui.compose4.SwitchingLambda kind 28) reads.
 */
class DialogThemeBinding(private val rootView: View, @JvmField val d: RadioGroup) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogThemeBinding {
            val root = inflater.inflate(R.layout.dialog_theme, null, false)
            return DialogThemeBinding(root, root.findViewById(R.id.radioGroupTheme))
        }
    }
}
