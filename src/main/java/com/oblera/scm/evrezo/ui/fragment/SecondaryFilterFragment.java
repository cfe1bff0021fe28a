package com.oblera.scm.evrezo.ui.fragment;

/**
 * The filter form the action bar's filter item opens over the list (ActionBarFragment); the list
 * screen treats it as the FilterFragment it is, restoring its original search on back
 * (RemoteListActivity).
 */
public class SecondaryFilterFragment extends FilterFragment {
}
