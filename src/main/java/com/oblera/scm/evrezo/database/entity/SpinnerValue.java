/*
 * Empty abstract base that gives DbZipCodeNode and DbRegionNode a common type; it declares no
 * members.
 */
package com.oblera.scm.evrezo.database.entity;

public abstract class SpinnerValue {
}
