/*
 * Empty base class that DbCategoryTypeNode, DbRegionNode and DbZipCodeNode extend.
 */
package com.oblera.scm.evrezo.features.database.data.entity;

public abstract class SpinnerValue {
}
