package com.fenlelia.messaging.core.inbox.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import keys.FragmentKey;

import g.q_2;

import gd.a_2;

import kotlin.Pair;

import common.MergedCompanion;

public class InboxActivity extends q_2 {
	public static final MergedCompanion VERSION = new MergedCompanion(6, 0);

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final FragmentManager supportFragmentManager = getSupportFragmentManager();
		final FragmentKey fragmentKey = InboxFragment.Companion;

		Fragment fragment = supportFragmentManager.B(fragmentKey.getTag());
		if (fragment == null) {
			fragment = new InboxFragment();
			// The theme key is always passed with a null value.
			fragment.setArguments(a_2.d(new Pair<>("INBOX_THEME_KEY", null)));
		}

		// Only an InboxFragment goes into the transaction; any other fragment found under the tag
		// is left as it is.
		if (fragment instanceof InboxFragment) {
			FragmentManager fm = this.getSupportFragmentManager();
			fm.getClass();
			androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);
			transaction.f(android.R.id.content, fragment, fragmentKey.getTag());
			transaction.i(false);
		}
	}
}
