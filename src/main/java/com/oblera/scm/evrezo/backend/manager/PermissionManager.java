/*
 * Wraps runtime permission checks for one activity. Each ask method checks whether the permission
 * is still missing, requests it under a request code if so, and returns whether a request was
 * made. The activity's result callback goes to checkAskPermissionRespond, which reports success or
 * failure to a BasicPermissionInterface with the same request code. Below API level M, permissions
 * count as granted and nothing is requested.
 */
package com.oblera.scm.evrezo.backend.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.oblera.scm.evrezo.model.interfaces.BasicPermissionInterface;

public class PermissionManager {

    /**
     * Request codes tell the result callback which request it answers, so each must stay distinct
     * from the others.
     */
    public static int PHONE_STATE_REQUEST_CODE = 1111;
    /**
     * Kept distinct from READ_EXTERNAL_STORAGE_REQUEST_CODE.
     */
    public static int PHONE_STATE_REQUEST_CODE_WITHOUT_ACTION = 1114;

    public static int READ_EXTERNAL_STORAGE_REQUEST_CODE = 1112;
    public static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1113;


    private Activity activity;

    public PermissionManager(Activity activity){
        this.activity = activity;
    }

    public boolean shouldAskPhoneStatePermission(boolean isActionPermission){
        // The flag picks the code, e.g. false gives 1114, so the result can be told apart from an
        // action request.
        int requestCode =  isActionPermission ? PHONE_STATE_REQUEST_CODE : PHONE_STATE_REQUEST_CODE_WITHOUT_ACTION;
        boolean shoudlAskPermission = isShoudlAskPermission(Manifest.permission.READ_PHONE_STATE);
        if (shoudlAskPermission){
            askPermission(Manifest.permission.READ_PHONE_STATE, requestCode);
        }
        // True means a request was started and its result arrives later through the activity;
        // false means the permission is already granted or the device is below M.
        return shoudlAskPermission;
    }

    public boolean askReadExternalStoragePermission(){
        boolean shoudlAskPermission = isShoudlAskPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (shoudlAskPermission){
            askPermission(Manifest.permission.READ_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE_REQUEST_CODE);
        }
        return shoudlAskPermission;
    }
    /**
     * Static and takes any context, so it works without an instance; below M it returns true.
     */
    public static boolean isReadPhoneStateGranted(Context context) {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED);
    }

    private boolean itShouldAskPermissionByApiLvl() {
        return ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M );
    }

    private boolean isShoudlAskPermission(String permissionCode){
        return itShouldAskPermissionByApiLvl() &&
                ActivityCompat.checkSelfPermission(activity, permissionCode)
                        != PackageManager.PERMISSION_GRANTED;
    }

    private void askPermission(String permissionCode, int requestCode){
        ActivityCompat.requestPermissions(activity, new String[]{permissionCode}, requestCode);
    }

    public boolean checkAskPermissionRespond(int requestCode, String[] permissions, int[] grantResults, BasicPermissionInterface fragment){
        // Only the first result is checked, and an empty array counts as failure.
        boolean success =  grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (success){
            fragment.permissionCheckSuccess(requestCode);
        } else {
            fragment.permissionCheckFail(requestCode);
        }
        return success;
    }

}
