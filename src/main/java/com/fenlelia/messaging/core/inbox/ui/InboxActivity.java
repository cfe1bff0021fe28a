/*
 * Activity that fills its window content area with one InboxFragment. On each creation it looks
 * the fragment up by the tag from InboxFragment.Companion. It builds a new one with a null
 * INBOX_THEME_KEY argument only when the lookup finds nothing, then installs it with a replace
 * transaction.
 */
package com.fenlelia.messaging.core.inbox.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;

import keys.FragmentKey;

import kotlin.Pair;

import common.MergedCompanion;

public class InboxActivity extends AppCompatActivity {
	public static final MergedCompanion VERSION = new MergedCompanion(6, 0);

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final FragmentManager supportFragmentManager = getSupportFragmentManager();
		final FragmentKey fragmentKey = InboxFragment.Companion;

		// After a configuration change the fragment manager restores the earlier fragment, so this
		// lookup reuses it instead of creating a second copy.
		Fragment fragment = supportFragmentManager.findFragmentByTag(fragmentKey.getTag());
		if (fragment == null) {
			fragment = new InboxFragment();
			fragment.setArguments(BundleKt.bundleOf(new Pair<>("INBOX_THEME_KEY", null)));
		}

		// A fragment found under this tag but of another type is left alone, and no transaction is
		// committed.
		if (fragment instanceof InboxFragment) {
			FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
			// replace removes any fragments already in android.R.id.content before adding this one
			// under the same tag.
			transaction.replace(android.R.id.content, fragment, fragmentKey.getTag());
			transaction.commit();
		}
	}
}
