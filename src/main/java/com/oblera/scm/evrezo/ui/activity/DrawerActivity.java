package com.oblera.scm.evrezo.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.oblera.iberica.evrezo.R;

/**
 * A single-fragment screen of the older app with the side drawer: {@link #mDrawerLayout} holds the
 * content and the drawer panel {@link #mDrawer}; {@link #mDrawerToggleManager} is the action bar's
 * drawer toggle, whose indicator the screens switch on or off as their fragments change.
 */
public abstract class DrawerActivity extends SingleFragmentActivity {

    protected DrawerLayout mDrawerLayout;
    protected View mDrawer;
    protected ActionBarDrawerToggle mDrawerToggleManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_drawer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawer = findViewById(R.id.left_drawer);
        mDrawerToggleManager = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggleManager);
        mDrawerToggleManager.syncState();
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mDrawer);
    }

    public void closeDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mDrawer);
        }
    }
}
