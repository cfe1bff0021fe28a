package listeners

import android.view.View

/** A click listener that runs [call] (the insert form's continue button). */
class CallClickListener(val call: Function0<*>) : View.OnClickListener {
    override fun onClick(view: View?) {
        call.invoke()
    }
}
