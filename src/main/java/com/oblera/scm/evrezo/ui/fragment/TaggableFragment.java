package com.oblera.scm.evrezo.ui.fragment;

/**
 * Implemented by fragments that expose a string tag identifying them.
 */
public interface TaggableFragment {

    /**
     * @return Tag identifying the fragment.
     */
    public String getFragmentTag();

}
