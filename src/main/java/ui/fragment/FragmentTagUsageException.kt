package ui.fragment

import androidx.fragment.app.Fragment

import android.view.ViewGroup

/**
 * Variant 1 reports a container that is not a FragmentContainerView,
 * any other variant reports use of the <fragment> tag.
 */
internal class FragmentTagUsageException (
    fragment: Fragment,
    val container: ViewGroup,
    variant: Int,
): FragmentException(
    fragment,
    if (variant == 1) {
        "Attempting to add fragment $fragment to container $container which is not a " +
                "FragmentContainerView"
    } else {
        "Attempting to use <fragment> tag to add fragment $fragment to container $container"
    }
)
