package com.oblera.scm.evrezo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager;

/**
 * One seller's ads: a RemoteListActivity on the vendor list manager, whose search parameters the
 * caller has set to the seller's account list id (AdDetailFragment, DiscussionActivity), titled
 * with the seller's name, loaded afresh when it opens; its ad pages open in
 * RemoteDetailVendorSearchResultActivity.
 */
public class VendorRemoteListActivity extends RemoteListActivity {

    public static Intent newVendorListActivity(Context context, String title) {
        Intent intent = new Intent(context, VendorRemoteListActivity.class);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // The caller has just set the seller on the shared vendor list: it loads that search afresh
        // (it may still hold another seller's ads).
        if (savedInstanceState == null) {
            M.getVendorFilteredAdListManager(this).clear();
        }
    }

    @Override
    public RemoteListManager getRemoteListManager(Bundle extras) {
        return M.getVendorFilteredAdListManager(getApplicationContext());
    }

    @Override
    public Intent newAdDetailIntent(Bundle arguments) {
        final Intent intent = new Intent(this, RemoteDetailVendorSearchResultActivity.class);
        intent.putExtra("EXTRAS_ARGUMENTS", arguments);
        return intent;
    }
}
