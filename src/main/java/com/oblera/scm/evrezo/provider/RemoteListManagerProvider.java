/*
 * Supplies a RemoteListManager chosen from an options Bundle; implementers decide how.
 */
package com.oblera.scm.evrezo.provider;

import android.os.Bundle;

import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager;

public interface RemoteListManagerProvider {

    RemoteListManager getRemoteListManager(Bundle options);

}
