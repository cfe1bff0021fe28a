/*
 * Immutable value object for one Identity table row. It carries the row id, the kind of change
 * that produced it, the environment and user ids, a JWE token, two tracking values and a ready
 * flag. The static table and column names are what IdentityDao_Impl uses to build its SQL, and the
 * int constants give the tracking and change-type values. equals and hashCode cover every field.
 * isReady and isTrackingAllowed derive their answers from the stored values.
 */
package com.oblera.pulse.tracker.internal.repository;

import com.oblera.pulse.tracker.internal.utils.AssertionUtils;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds information about the current user.
 */
public class Identity {
    /**
     * IdentityDao_Impl builds its insert and update SQL from these names, but its queries also
     * spell the same table, key and ready names as literals, so a rename must be made in both
     * places.
     */
    static final String TABLE_NAME = "Identity";

    static final String COLUMN_ID = "_id";

    static final String COLUMN_ENVIRONMENT_ID = "environment_id";

    static final String COLUMN_USER_ID = "user_id";

    static final String COLUMN_DO_TRACKING_APP = "do_tracking_app";

    static final String COLUMN_DO_TRACKING_CIS = "do_tracking_cis";

    static final String COLUMN_JWE_TOKEN = "jwe_token";

    static final String COLUMN_CHANGE_TYPE = "change_type";

    static final String COLUMN_READY = "ready";

    /**
     * These are the values for doTrackingApp and doTrackingCis. UNKNOWN is 0, the default value of
     * an int.
     */
    public static final int ALLOW = 1;
    public static final int DENY = 2;
    public static final int UNKNOWN = 0;

    /**
     * With SOURCE retention the annotation marks int fields and parameters in source only and is
     * not kept in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DoTracking {
    }

    /**
     * These are the values for changeType, stored unchanged in the change_type column.
     */
    public static final int CHANGED_ALL = 0;
    public static final int CHANGED_ENVIRONMENT_ID = 1;
    public static final int CHANGED_USER_ID = 2;
    public static final int CHANGED_TRACKING = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChangeType {
    }

    public final long id;

    public final @Identity.ChangeType int changeType;

    public final String environmentId;

    public final String userId;

    public final String jweToken;

    public final @DoTracking int doTrackingApp;

    public final @DoTracking int doTrackingCis;

    @SuppressWarnings("WeakerAccess")
    final boolean isReady;

    public Identity(long id, @ChangeType int changeType, String environmentId,
                    String userId, String jweToken, @DoTracking int doTrackingApp,
                    @DoTracking int doTrackingCis, boolean isReady) {
        this.id = id;
        this.changeType = changeType;
        this.environmentId = environmentId;
        this.userId = userId;
        this.jweToken = jweToken;
        this.doTrackingApp = doTrackingApp;
        this.doTrackingCis = doTrackingCis;
        this.isReady = isReady;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Identity identity = (Identity) o;

        if (id != identity.id) return false;
        if (changeType != identity.changeType) return false;
        if (doTrackingApp != identity.doTrackingApp) return false;
        if (doTrackingCis != identity.doTrackingCis) return false;
        if (isReady != identity.isReady) return false;
        if (environmentId != null ? !environmentId.equals(identity.environmentId) : identity.environmentId != null) return false;
        if (userId != null ? !userId.equals(identity.userId) : identity.userId != null) return false;
        return jweToken != null ? jweToken.equals(identity.jweToken) : identity.jweToken == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its upper and lower halves, then mixes in
        // each field with the multiplier 31. Null strings add 0.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + changeType;
        result = 31 * result + (environmentId != null ? environmentId.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (jweToken != null ? jweToken.hashCode() : 0);
        result = 31 * result + doTrackingApp;
        result = 31 * result + doTrackingCis;
        result = 31 * result + (isReady ? 1 : 0);
        return result;
    }

    /**
     * Returns the stored flag. When the flag is true, it first passes AssertionUtils.assertTrue
     * the check that environmentId and jweToken are both non-empty. A false flag skips the check.
     */
    public boolean isReady() {
        if (isReady) {
            AssertionUtils.assertTrue("Ready Identity must have non-null environment ID and JWE token",
                    !TextUtils.isEmpty(environmentId) && !TextUtils.isEmpty(jweToken));
            return true;
        }
        return false;
    }

    /**
     * Tracking is allowed only when at least one value is set and neither is DENY. ALLOW with
     * UNKNOWN gives true, UNKNOWN with UNKNOWN gives false, and ALLOW with DENY gives false.
     */
    public boolean isTrackingAllowed() {
        final boolean doTrackingNotSet = doTrackingApp == UNKNOWN && doTrackingCis == UNKNOWN;
        final boolean doTrackingExlicitlyDenied = doTrackingApp == DENY || doTrackingCis == DENY;
        return !doTrackingNotSet && !doTrackingExlicitlyDenied;
    }

    @Override
    public String toString() {
        return "Identity{" +
                "id=" + id +
                ", changeType=" + changeType +
                ", environmentId='" + environmentId + '\'' +
                ", userId='" + userId + '\'' +
                ", jweToken='" + jweToken + '\'' +
                ", doTrackingApp=" + doTrackingApp +
                ", doTrackingCis=" + doTrackingCis +
                ", isReady=" + isReady +
                '}';
    }
}
