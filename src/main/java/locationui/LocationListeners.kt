package locationui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import com.fenlelia.messaging.core.location.ui.LocationActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The location screen's clicks: 0 closes it, 1 sends the point the
 * map stands at (with its address when one was found) back to the conversation, 2 asks for the
 * device's current location.
 */
internal class LocationClickListener(private val activity: LocationActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.latLng?.let {
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(LocationActivity.LATITUDE, it.latitude).putExtra(LocationActivity.LONGITUDE, it.longitude)
                        .putExtra(LocationActivity.FORMATTED_ADDRESS, activity.formattedAddress)
                        .putExtra(LocationActivity.SHORT_ADDRESS, activity.shortAddress),
                )
                activity.finish()
            }
            else -> {
                activity.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                activity.requestCurrentLocation()
            }
        }
    }
}

/** A touch on the search field's clear icon (its end drawable) empties it. */
internal class AutocompleteTouchListener(private val kind: Int, private val activity: LocationActivity) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val field = activity.autocompleteEditText
        val icon = field.compoundDrawables[2] ?: return false
        if (event.action == MotionEvent.ACTION_UP && event.x >= field.width - field.paddingRight - icon.bounds.width()) {
            field.text.clear()
            return true
        }
        return false
    }
}

/** A lowered sheet leaves the search field. */
internal class BottomSheetStateCallback(private val kind: Int, private val activity: LocationActivity) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            activity.autocompleteEditText.clearFocus()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}

/**
 * The map's camera. While it moves the address bubble hides; where
 * it stops is the point to share, whose address the presenter looks up.
 */
internal class CameraChangeListener(private val activity: LocationActivity) :
    GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener {
    override fun onCameraMoveStarted(reason: Int) {
        activity.linearLayoutBubble.visibility = View.INVISIBLE
    }

    override fun onCameraIdle() {
        val target = activity.googleMap?.cameraPosition?.target ?: return
        activity.latLng = target
        activity.linearLayoutBubble.visibility = View.VISIBLE
        activity.presenter.loadAddress(target)
    }
}

/**
 * The search field's typing. From [LocationActivity.threshold]
 * letters on, a search goes out once typing pauses for [LocationActivity.debounceDelay]; text the
 * screen itself puts there (the address found) starts none.
 */
internal class AutocompleteTextWatcher(private val activity: LocationActivity) : TextWatcher {
    private val search = Runnable {
        activity.presenter.search(activity.autocompleteEditText.text.toString(), activity.sessionHelper.token, activity.autocompleteAdapter)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        activity.handler.removeCallbacks(search)
        if (activity.autocompleteEditText.hasFocus() && (s?.length ?: 0) >= activity.threshold) {
            activity.handler.postDelayed(search, activity.debounceDelay)
        }
    }
}
