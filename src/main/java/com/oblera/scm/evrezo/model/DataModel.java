package com.oblera.scm.evrezo.model;

/**
 * Marks top-level response models and declares nothing beyond SubDataModel.
 */
public interface DataModel extends SubDataModel {

    /** The answer's authorize block, where the older API's answers carry one (their models override this). */
    default AuthResponseModel getAuthResponseModel() {
        return null;
    }
}
