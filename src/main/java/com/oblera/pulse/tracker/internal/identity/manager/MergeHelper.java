/*
 * Combines a queued Identity either with the previous stored identity or with a CIS response, and
 * for the stored identity it picks a strategy by changeType. The readiness flag each merge sets
 * decides whether the caller stores the result directly or sends it to CIS first.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.utils.AssertionUtils;
import com.oblera.pulse.tracker.internal.utils.ObjectUtils;

/**
 * Stateless singleton, because merging is stateless operation
 */
class MergeHelper {

    public MergeHelper() {}

    /**
     * Force identity to be not ready
     */
    private Identity makeNotReadyCopy(Identity input) {
        // Every field is copied except readiness, which is forced to false so the identity goes to
        // CIS.
        return new Identity(input.id, input.changeType, input.environmentId, input.userId, input.jweToken, input.doTrackingApp, input.doTrackingCis, false);
    }

    /**
     * The result is always not ready and has a null environment id and token, so CIS must supply
     * both again.
     */
    private Identity mergeForNewEnvironmentId(Identity previous, Identity input) {
        // If environment id changed, keep only the previous user id and do tracking settings
        return new Identity(input.id, 1, null, previous.userId, null, previous.doTrackingApp, previous.doTrackingCis, false);
    }

    private Identity mergeForNewTracking(Identity previous, Identity input) {
        // If the app's do tracking setting changed, keep the rest from previous value
        return new Identity(input.id, 3, previous.environmentId, previous.userId, previous.jweToken, input.doTrackingApp, previous.doTrackingCis, previous.isReady());
    }

    private Identity mergeForNewUserId(Identity previous, Identity input) {
        // Don't touch environmentId, just the user id
        boolean areUserIdsEqual = ObjectUtils.equals(input.userId, previous.userId);
        // The result is ready only if the user id is unchanged: "a" to "a" is stored directly,
        // while "a" to "b" needs a CIS request.
        return new Identity(input.id, 2, previous.environmentId, input.userId, previous.jweToken, previous.doTrackingApp, previous.doTrackingCis, areUserIdsEqual);
    }

    public Identity mergeWithCisResponse(Identity input, Identity response) {
        // Environment id, token, CIS tracking flag and readiness come from the response, and a
        // user id in the response is ignored.
        return new Identity(input.id, input.changeType, response.environmentId, input.userId, response.jweToken, input.doTrackingApp, response.doTrackingCis, response.isReady());
    }

    public Identity mergeWithPreviousReadyIdentity(Identity previous, Identity input) {
        // With nothing to merge from, the not-ready copy is returned without the readiness check
        // on previous.
        if (previous == null || input.changeType == 0) {
            return makeNotReadyCopy(input);
        } else {
            AssertionUtils.assertTrue("Identities cannot be merged because the previous one is not ready: " + previous, previous.isReady());
        }

        switch (input.changeType) {
            case 2:
                return mergeForNewUserId(previous, input);
            case 1:
                return mergeForNewEnvironmentId(previous, input);
            case 3:
                return mergeForNewTracking(previous, input);
            default:
                return makeNotReadyCopy(input);
        }
    }
}
