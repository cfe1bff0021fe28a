package com.oblera.scm.evrezo.ui.fragment;

/**
 * A list fragment that also reports the index of its current position.
 */
public abstract class ListingFragmentScrollable extends ListingFragment {

    public static final String TAG = "ListingFragmentScrollable";

    /**
     * Current position on the list (index)
     */
    public abstract int getCurrentIndex();

}
