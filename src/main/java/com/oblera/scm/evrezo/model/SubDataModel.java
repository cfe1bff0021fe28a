/*
 * Marks models that must also be Android Parcelable; declares no methods of its own.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcelable;

public interface SubDataModel extends Parcelable {
}
