/*
 * Extends NonPaginableRemoteListManager with getIndex, which takes a position and a forward flag
 * and returns a ListItem.
 */
package com.oblera.scm.evrezo.backend.manager.list;

import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.SubDataModel;

public interface RemoteListManager<Model extends SubDataModel> extends NonPaginableRemoteListManager {
    public ListItem<Model> getIndex(int pos, boolean forward);
}
