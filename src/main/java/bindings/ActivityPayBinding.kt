package bindings

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.oblera.iberica.evrezo.R

/**
 * View binding of `activity_pay.xml` (the basket screen), written by hand: [toolbar] holds the
 * included toolbar's root and its toolbar, [container] the basket's fragment.
 */
class ActivityPayBinding(
    private val rootView: LinearLayout,
    val toolbar: Pair<MaterialToolbar, MaterialToolbar>,
    val container: FrameLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPayBinding {
            val root = inflater.inflate(R.layout.activity_pay, null, false) as LinearLayout
            val toolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)
            return ActivityPayBinding(root, Pair(toolbar, toolbar), root.findViewById(R.id.container))
        }
    }
}
