package com.oblera.scm.evrezo.backend.manager.list;

import android.os.Handler;
import android.os.Looper;

import com.oblera.scm.evrezo.model.DataModel;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.internal.NextPageModel;
import com.oblera.scm.evrezo.network.TrafficManager;
import com.oblera.scm.evrezo.network.listener.OnNetworkResponseListenerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The paging base of the older list managers: it asks its subclass for the next page
 * ({@link #requestNextPage}, a null page meaning the first), adds the items the subclass extracts
 * from the answer and keeps the next page it extracts, and tells the list's screen how the loading
 * goes. A row asked for near the end of the loaded items loads the next page. States: 0 halted (the
 * last request failed), 1 ready to load more, 2 loading, 3 refreshing, 4 complete (no more pages).
 * The Volley generation's managers are made with the older screens' {@link TrafficManager} and
 * request their pages through it; a clear or refresh cancels their request under way.
 */
public abstract class AbstractRemoteListManager<Model extends SubDataModel, Response extends DataModel>
        implements RemoteListManager<Model> {

    /** Rows left before the end of the loaded items at which the next page is asked for. */
    private static final int PRELOAD_DISTANCE = 5;

    protected OnAdListChangedListener mListListener;
    private final List<Model> list = new ArrayList<>();
    private NextPageModel nextPage;
    private int state = 1;
    /** Answers of requests made before the last clear are dropped. */
    private int generation;

    private TrafficManager trafficManager;

    protected AbstractRemoteListManager() {
    }

    protected AbstractRemoteListManager(TrafficManager trafficManager) {
        this.trafficManager = trafficManager;
    }

    protected void requestNextPage(NextPageModel nextPageParameter,
                                   OnNetworkResponseListenerImpl<Response> networkResponseListener) {
        requestNextPage(trafficManager, nextPageParameter, networkResponseListener);
    }

    /** The Volley generation's page request (its managers override this one). */
    protected void requestNextPage(TrafficManager trafficManager, NextPageModel nextPageParameter,
                                   OnNetworkResponseListenerImpl<Response> networkResponseListener) {
        throw new UnsupportedOperationException("no page request");
    }

    protected void cancelRequest(TrafficManager trafficManager) {
    }

    protected abstract List<Model> extractItems(Response responseModel);

    protected abstract NextPageModel extractNextPage(Response responseModel);

    public List<Model> getList() {
        return list;
    }

    public int getState() {
        return state;
    }

    protected void setState(int state) {
        this.state = state;
    }

    /** The state as the splash screen sets it, under the field's name. */
    public void setmState(int state) {
        setState(state);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ListItem<Model> getIndex(int pos, boolean forward) {
        if (forward && state == 1 && pos >= list.size() - PRELOAD_DISTANCE) {
            startLoading();
        }
        if (pos < 0 || pos >= list.size()) {
            return null;
        }
        ListItem<Model> item = new ListItem<>();
        item.setId(String.valueOf(pos));
        item.setModel(list.get(pos));
        return item;
    }

    /**
     * The list outlives its screens, which listen only while shown: a new listener is told the state
     * the list is in, so an answer that came while none listened still shows (loading, empty, ...).
     */
    @Override
    public void setListChangeListener(OnAdListChangedListener listener) {
        mListListener = listener;
        if (listener == null) {
            return;
        }
        if (state == 0) {
            listener.onNetworkError();
        } else if (state == 2) {
            listener.onListIsLoading();
        } else if (state == 3) {
            listener.onListIsRefreshing();
        } else if (state == 4) {
            if (list.isEmpty()) {
                listener.onListIsEmpty();
            } else {
                listener.onListIsComplete();
            }
        }
    }

    @Override
    public void startLoading() {
        if (state == 2 || state == 3 || state == 4) {
            return;
        }
        setState(2);
        if (mListListener != null) {
            mListListener.onListIsLoading();
        }
        load();
    }

    @Override
    public void refresh() {
        if (trafficManager != null) {
            cancelRequest(trafficManager);
        }
        list.clear();
        nextPage = null;
        generation++;
        setState(3);
        if (mListListener != null) {
            mListListener.onListIsRefreshing();
        }
        load();
    }

    /**
     * A cleared list loads its first page again: the list screen's reload, a new search, and the
     * filter screen's counter (RemoteAdListManager.clearWithXiti) all clear it for a fresh load.
     */
    @Override
    public void clear() {
        if (trafficManager != null) {
            cancelRequest(trafficManager);
        }
        list.clear();
        nextPage = null;
        generation++;
        setState(1);
        startLoading();
    }

    private void load() {
        final int requestGeneration = generation;
        requestNextPage(nextPage, new OnNetworkResponseListenerImpl<Response>() {
            @Override
            public void onResponse(Response result) {
                onMainThread(() -> {
                    if (requestGeneration != generation) {
                        return;
                    }
                    List<Model> items = extractItems(result);
                    // A subclass that keeps nothing new hands back the loaded list itself.
                    if (items != null && items != list) {
                        list.addAll(items);
                    }
                    nextPage = extractNextPage(result);
                    setState(nextPage == null ? 4 : 1);
                    if (mListListener != null) {
                        if (list.isEmpty()) {
                            mListListener.onListIsEmpty();
                        } else {
                            // Each loaded page updates the rows (the discussion screen refreshes them only here); the last
                            // one then completes the list.
                            mListListener.onListUpdated();
                            if (nextPage == null) {
                                mListListener.onListIsComplete();
                            }
                        }
                    }
                });
            }

            @Override
            public void onErrorResponse() {
                onMainThread(() -> {
                    if (requestGeneration != generation) {
                        return;
                    }
                    setState(0);
                    if (mListListener != null) {
                        mListListener.onNetworkError();
                    }
                });
            }
        });
    }

    /**
     * The list and the screen that shows it change on the main thread, whichever thread the answer
     * came on (Retrofit answers there on a device, on its network thread on a plain JVM host).
     */
    protected static void onMainThread(Runnable step) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            step.run();
        } else {
            new Handler(Looper.getMainLooper()).post(step);
        }
    }

}
