package com.oblera.scm.evrezo.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.oblera.scm.evrezo.base.model.AdModel;
import com.oblera.scm.evrezo.myads.AdsFactory;
import com.oblera.scm.evrezo.provider.EditAdIntentProvider;
import com.oblera.scm.evrezo.ui.editad.view.EditAdActivity;
import com.oblera.scm.evrezo.ui.fragment.MyAdDetailsFragment;

import org.parceler.Parcels;

/**
 * The older page of one of the user's own ads (written from its caller, the older my-ads list's row,
 * which hands the ad on under "MY_ADS_ITEM"): MyAdDetailsFragment with the ad in the older shape
 * AdsFactory makes of it. Its edit button opens the current edit screen.
 */
public class MyAdDetailsActivity extends SingleFragmentActivity implements EditAdIntentProvider {

    @Override
    protected Fragment createFragment() {
        AdModel ad = Parcels.unwrap(getIntent().getParcelableExtra("MY_ADS_ITEM"));
        return MyAdDetailsFragment.newInstance(AdsFactory.INSTANCE.transformV2ModelToV1(ad));
    }

    @Override
    public Intent newEditAdIntent(Bundle arguments) {
        return new Intent(this, EditAdActivity.class).putExtras(arguments);
    }
}
