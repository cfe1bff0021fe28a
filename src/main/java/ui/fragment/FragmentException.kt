package ui.fragment

import androidx.fragment.app.Fragment

/**
 * Base class for exceptions about the use of a [Fragment].
 *
 * This is a [RuntimeException].
 */
public abstract class FragmentException(
    public val fragment: Fragment,
    message: String,
) : RuntimeException(message)
