package com.oblera.scm.evrezo.model;

/**
 * Marks top-level response models and declares nothing beyond SubDataModel.
 */
public interface DataModel extends SubDataModel {
}
