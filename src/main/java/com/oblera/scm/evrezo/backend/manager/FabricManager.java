/*
 * Static facade over Fabric. init starts it with the Crashlytics, Answers and Beta kits and
 * creates the shared CrashlyticsKeyManager. The fragment methods forward to that key manager, and
 * the logging and user-data methods forward to Crashlytics, skipping null values.
 */
package com.oblera.scm.evrezo.backend.manager;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.beta.Beta;
import com.oblera.scm.evrezo.model.AccountInfoResponseModel;
import com.oblera.scm.evrezo.ui.fragment.TaggableFragment;

import io.fabric.sdk.android.Fabric;

public class FabricManager {

    private static FabricManager fabricManager;
    private static CrashlyticsKeyManager crashlyticsKeyManager;

    /**
     * Synchronized so concurrent first calls build only one instance; later calls ignore their
     * context.
     */
    public synchronized static void init(Context context) {
        if (fabricManager == null) {
            fabricManager = new FabricManager(context);
        }
    }

    private FabricManager(Context context) {
        Fabric.with(context, new Crashlytics(), new Answers(), new Beta());
        // The static key manager is set only here, so attachFragment or detachFragment called
        // before init throws a NullPointerException.
        crashlyticsKeyManager = new CrashlyticsKeyManager();
    }

    public static void logException(Throwable throwable) {
        Crashlytics.logException(throwable);
    }

    public static void log(int priority, String tag, String msg) {
        Crashlytics.log(priority, tag, msg);
    }

    public static void attachFragment(TaggableFragment fragment) {
        crashlyticsKeyManager.attachFragment(fragment);
    }

    public static void detachFragment(TaggableFragment fragment) {
        crashlyticsKeyManager.detachFragment(fragment);
    }

    public static void setUserAccountData(AccountInfoResponseModel accountInfoResponseModel) {
        // The account id is turned into a string only when present; name and email go through
        // setters that skip nulls themselves.
        if (accountInfoResponseModel.getAccountId() != null) {
            setUserIdentifier(accountInfoResponseModel.getAccountId().toString());
        }
        setUserName(accountInfoResponseModel.getName());
        setUserEmail(accountInfoResponseModel.getEmail());
    }

    public static void setUserIdentifier(String identifier) {
        if (identifier != null) Crashlytics.setUserIdentifier(identifier);
    }

    public static void setUserName(String userName) {
        if (userName != null) Crashlytics.setUserName(userName);
    }

    public static void setUserEmail(String userEmail) {
        if (userEmail != null) Crashlytics.setUserEmail(userEmail);
    }

    public static CrashlyticsKeyManager getCrashlyticsKeyManager() {
        return crashlyticsKeyManager;
    }

}
