package bindingutil

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.ui.util.ViewUtils2

/** [ViewUtils2.attachBinding] as the screens call it from inside an activity. */
fun Activity.attachBinding(binding: ViewBinding) = ViewUtils2.attachBinding(this, binding)
