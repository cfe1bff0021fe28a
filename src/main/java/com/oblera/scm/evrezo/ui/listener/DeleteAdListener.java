/*
 * Callback that receives the numeric id of an ad after its deletion.
 */
package com.oblera.scm.evrezo.ui.listener;

public interface DeleteAdListener {

	public void onAdDeleted(int adIdDeleted);
}
