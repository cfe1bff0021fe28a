/*
 * Keeps the user's saved ads as the inherited list of Ad items alongside a list of ad id strings,
 * and persists those ids through the account preferences. add and remove both go through run. run
 * sets a state and refuses the change when no user is signed in; otherwise it applies the change
 * and saves the ids. It then either refreshes from the server or sets a final state. Callers learn
 * the outcome through an OperationListener and through the inherited list listener. The
 * constructor loads the stored ids immediately, so the preferences must be reachable at
 * construction.
 */
package com.oblera.scm.evrezo.backend.manager.list;

import android.content.Context;

import com.oblera.scm.evrezo.backend.manager.FabricManager;
import com.oblera.scm.evrezo.backend.manager.UserAccountManager;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.network.TrafficManager;

import java.util.List;

public class SavedAdsManager extends StaticRemoteListManager {

    private static final String TAG = SavedAdsManager.class.getSimpleName();

    private UserAccountManager mUserAccountManager;
    private Context mContext;

    public interface OperationListener {
        void onSuccess();
        void onError();
    }

    public SavedAdsManager(TrafficManager trafficManager, UserAccountManager userAccountManager, Context context) {
        super(trafficManager);
        mUserAccountManager = userAccountManager;
        mContext = context;

        loadList();
    }

    public void add(final Ad ad, boolean refresh, OperationListener listener) {
        run(new Runnable() {
            @Override
            public void run() {
                // Adding an id that is already present changes nothing, though run still reports
                // success. New ads go to the front of both lists so that their positions stay
                // aligned.
                if (!getIdList().contains(ad.getListId().toString())) {
                    getIdList().add(0, ad.getListId().toString());
                    getList().add(0, ad);
                }
            }
        }, refresh, listener);
    }

    public void remove(final String adId, boolean refresh, OperationListener listener) {
        run(new Runnable() {
            @Override
            public void run() {
                try {
                    List list = getIdList();
                    // The ad is removed from the item list at the id's position, so both lists
                    // must be kept in the same order. Any exception, such as an invalid index for
                    // a missing id, is logged with the ad id instead of propagating.
                    int pos = list.indexOf(adId);
                    getList().remove(pos);
                    list.remove(adId);
                } catch (Exception ex) {
                    // We don't crash here..
                    StringBuilder msg = new StringBuilder();
                    msg.append(ex.getMessage()).append(" ## ");
                    msg.append("adID: ").append(adId).append(" ## ");
                    msg.append(ex.getStackTrace()).append(" ## ");
                    FabricManager.log(0, TAG, msg.toString());
                }
            }
        }, refresh, listener);
    }

    private void run(Runnable operation, boolean refresh, OperationListener listener) {
        setState(2);

        boolean success = true;
        if (mUserAccountManager.isSignedIn()) {
            List<String> idList = getIdList();
            // A null id list triggers a reload from preferences before the operation runs, and the
            // save is then skipped for this call.
            if (idList == null) {
                loadList();
            }
            operation.run();
            if (idList != null) {
                saveList();
            }
        } else {
            // Ignore if not logged in
            success = false;
        }

        // On success with refresh, the list is fetched again through refresh; otherwise state 4 is
        // set directly. Both listeners are then notified, the per-call listener first.
        if (success) {
            if (refresh) {
                refresh();
            } else {
                setState(4);
            }
            if (listener != null) {
                listener.onSuccess();
            }
            if (mListListener != null) {
                mListListener.onListUpdated();
            }
        } else {
            // A signed-out call ends in state 0, and only the per-call listener hears about it.
            setState(0);
            if (listener != null) {
                listener.onError();
            }
        }
    }

    public boolean isSaved(String listId) {
        // Returns false rather than failing when the id list is null.
        return getIdList() != null && getIdList().contains(listId);
    }

    private void saveList() {
        mUserAccountManager.getPreferences().saveSavedAds(getIdList());
    }

    private void loadList() {
        getIdList().clear();
        List<String> savedAdsList = mUserAccountManager.getPreferences().loadSavedAds();
        if (savedAdsList != null) {
            getIdList().addAll(savedAdsList);
        }
    }
}
