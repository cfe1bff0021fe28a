/*
 * Fragment whose whole view is the inflated empty-inbox layout; it holds no state and no logic.
 */
package com.fenlelia.messaging.core.inbox.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblera.iberica.evrezo.R;

import com.oblera.scm.evrezo.ui.fragment.BaseFragment;

public class EmptyInboxFragment extends BaseFragment {
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.mc_inbox_empty_fragment, container, false);
	}
}
