package com.oblera.scm.evrezo.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.PermissionWrapper;
import com.oblera.scm.evrezo.model.interfaces.BasicPermissionInterface;

/**
 * A single-fragment screen of the older app with the side drawer: {@link #mDrawerLayout} holds the
 * content and the drawer panel {@link #mDrawer}; {@link #mDrawerToggleManager} is the action bar's
 * drawer toggle, whose indicator the screens switch on or off as their fragments change.
 * {@link #permissionWrapper} asks for the camera and photo permissions its fragments need (the
 * filter form's wish photo); a refused one shows the wrapper's dialog, as DiscussionActivity does.
 */
public abstract class DrawerActivity extends SingleFragmentActivity implements BasicPermissionInterface {

    protected DrawerLayout mDrawerLayout;
    protected View mDrawer;
    protected ActionBarDrawerToggle mDrawerToggleManager;
    public PermissionWrapper permissionWrapper;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_drawer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionWrapper = new PermissionWrapper(this, this);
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionWrapper.handlePermissionResponse(requestCode, grantResults);
    }

    @Override
    public void permissionCheckSuccess(int requestCode) {
        // Granted: the fragment's action runs when the user taps it again.
    }

    @Override
    public void permissionCheckFail(int requestCode) {
        if (permissionWrapper.isCameraOrPicturePermissionCode(requestCode)) {
            permissionWrapper.createErrorDialog(requestCode);
        }
    }
}
