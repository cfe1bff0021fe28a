package com.oblera.scm.evrezo.features.trust.data

import com.oblera.scm.evrezo.features.trust.models.TrustUserProfileResponseModel

/**
 * In case we get a successful response with actual content, it returns with this state
 *
 */
class SuccessfulTrustProfileState(val model: TrustUserProfileResponseModel) :
    GetTrustProfileState() {

    /**
     * Equality depends only on the wrapped model. hashCode uses the same model to keep the
     * contract.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
            (other is SuccessfulTrustProfileState && this.model == other.model)
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun toString(): String {
        return "SuccessfulTrustProfileState(model=" + model + ")"
    }
}
