/*
 * Callbacks reporting whether a permission check passed or failed, per request code.
 */
package com.oblera.scm.evrezo.model.interfaces;

public interface BasicPermissionInterface {

	void permissionCheckSuccess(int requestCode);

	void permissionCheckFail(int requestCode);
}
