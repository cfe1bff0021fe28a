package com.oblera.scm.evrezo.backend.manager.list;

import com.oblera.scm.evrezo.model.interfaces.ListGroup;

import java.util.List;

/**
 * A list the older screens show from the backend, loaded as a whole: its groups and count, loading,
 * refreshing and clearing it, and the listener that hears how the loading goes.
 */
public interface NonPaginableRemoteListManager {

    List<? extends ListGroup> getListGroups();

    int getCount();

    void refresh();

    void setListChangeListener(OnAdListChangedListener listener);

    void startLoading();

    void clear();

    /** What the list's screen hears while the list loads. */
    interface OnAdListChangedListener {

        void onListIsLoading();

        void onListIsRefreshing();

        void onListIsEmpty();

        void onListIsComplete();

        void onListUpdated();

        void onListHalted();

        void onNetworkError();
    }
}
