package com.oblera.scm.evrezo.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.oblera.iberica.evrezo.R;

/**
 * A single-fragment screen of the older app with the side drawer: {@link #drawerLayout} holds the
 * content and the drawer panel {@link #drawer}; {@link #drawerToggleManager} is the action bar's
 * drawer toggle, whose indicator the screens switch on or off as their fragments change.
 */
public abstract class DrawerActivity extends SingleFragmentActivity {

    protected DrawerLayout drawerLayout;
    protected View drawer;
    protected ActionBarDrawerToggle drawerToggleManager;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_drawer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawer = findViewById(R.id.left_drawer);
        drawerToggleManager = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggleManager);
        drawerToggleManager.syncState();
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawer);
    }

    public void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawer);
        }
    }
}
