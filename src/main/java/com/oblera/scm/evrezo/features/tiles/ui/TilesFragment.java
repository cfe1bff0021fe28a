/*
 * Shows the opening screen's list of tiles and turns taps on them into an ad search, a filter
 * screen or ad insertion. onCreateView builds a TilesComponent to inject the presenter,
 * brazeManager and config values, then posts a page-opening event. onStart binds the presenter and
 * either asks it for tiles or reuses a list kept from an earlier load, and onStop clears the
 * presenter. showTiles receives the list, stores it, builds the adapter and triggers onboarding on
 * the first load ever. Adapter callbacks drive the search through the main ad list manager and the
 * back stack.
 */
package com.oblera.scm.evrezo.features.tiles.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.backend.bus.messages.ListScrollMessage;
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer;
import com.oblera.scm.evrezo.backend.manager.OnboardingManager;
import com.oblera.scm.evrezo.backend.manager.list.RemoteAdListManager;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode;
import com.oblera.scm.evrezo.features.insertad.ui.InsertAdActivity;
import com.oblera.scm.evrezo.features.tiles.di.DaggerTilesComponent;
import com.oblera.scm.evrezo.features.tiles.di.TilesComponent;
import com.oblera.scm.evrezo.features.tiles.ui.adapter.TilesAdapter;
import com.oblera.scm.evrezo.features.tiles.ui.adapter.TilesAdapterInterface;
import com.oblera.scm.evrezo.features.tiles.ui.models.TileViewModel;
import com.oblera.scm.evrezo.model.DeepLinkQueryParametersModel;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.ui.fragment.FilterFragment;
import com.oblera.scm.evrezo.utils.DeepLinkIntentUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TilesFragment extends Fragment implements TilesView {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    private List<TileViewModel> modelList;

    @Inject TilesPresenter presenter;
    @Inject BrazeManager brazeManager;
    @Inject ConfigValues configValues;
    private boolean isOnboardingScreenShowed;

    public TilesFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Posts true when the list is created; loadTile later posts false once a tile starts a
        // search.
        M.getMessageBus().post(new ListScrollMessage(true));

        View view = inflater.inflate(R.layout.fragment_opening_list, container, false);

        // Injection must finish before configValues is read below. Since it runs on every
        // onCreateView, a recreated view gets a fresh presenter.
        TilesComponent component = DaggerTilesComponent.builder()
                .applicationComponent(((MainApplication) getActivity().getApplicationContext()).getApplicationComponent())
                .build();
        component.inject(this);

        recyclerView = view.findViewById(com.oblera.scm.evrezo.R.id.opening_screen_list);
        progressBar = view.findViewById(com.oblera.scm.evrezo.R.id.opening_progress);

        if (configValues.isPushNotificationTrackingEnabled() && getActivity() != null &&
                DeepLinkIntentUtils.INSTANCE.isPushNotificationActionEquals(getActivity().getIntent(), "retention")) {
            HashMap<String, Object> params = DeepLinkIntentUtils.INSTANCE.extractQueryParametersToHashMap(getActivity().getIntent());
            // If the retention push carried no query parameters, a default model with source
            // push_notification is added so the event still names its origin.
            if (params.isEmpty()) {
                params.put("deep_link_query_parameters", new DeepLinkQueryParametersModel("", "", "push_notification"));
            }
            M.getMessageBus().post(new EventBuilder()
                    .eventType(EventType.PAGE_OPENING)
                    .level2Site("other")
                    .pulseScreenId("tiles_page")
                    .otherParams(params)
                    .build());
        } else {
            M.getMessageBus().post(new EventBuilder()
                    .eventType(EventType.PAGE_OPENING)
                    .level2Site("other")
                    .pulseScreenId("tiles_page")
                    .build());
        }

        // This is read from preferences each time the view is made; showTiles uses it to trigger
        // onboarding only on the first load ever.
        isOnboardingScreenShowed = M.getPreferencesManager().getOnboardingScreenShowed();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Binds this view before requesting tiles; onStop clears the presenter again.
        presenter.setView(this);

        // modelList is null until the first showTiles. After a stop and start, the stored list
        // rebuilds the adapter without a new request.
        if (modelList == null) {
            progressBar.setVisibility(View.VISIBLE);
            presenter.getTiles();
        } else {
            createAdapter(modelList);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.clear();
    }

    /**
     * Uses getContext, with getActivity as a fallback. If neither is available, nothing is built
     * and the list stays empty.
     */
    private void createAdapter(List<TileViewModel> modelList) {
        Context context = null;
        if (getContext() != null) {
            context = getContext();
        } else if (getActivity() != null) {
            context = getActivity();
        }
        if (context != null) {
            TilesAdapter adapter = new TilesAdapter(context, modelList);
            adapter.setAdapterCallback(new TilesAdapterInterface() {
                @Override
                public void loadTile(int id, String query) {
                    DbCategoryNode categoryNode = null;
                    // An id of -1 means the tile has no category, so the search runs with a null
                    // category node and only the query.
                    if (id != -1) {
                        categoryNode = presenter.getCategoryById(id);
                    }
                    ((RemoteAdListManager) M.getMainAdListManager()).setDefaultSearchParameters();
                    ((RemoteAdListManager) M.getMainAdListManager()).searchAndShowAdList(categoryNode, query, "tile");
                    M.getMessageBus().post(new ListScrollMessage(false));
                    SearchParametersContainer parameters = ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters();
                    // Pops this screen off the back stack, then logs search and view_listing with
                    // the same parameter map, converted from the search just started.
                    getFragmentManager().popBackStack();

                    Map<String, Object> brazeParameters = brazeManager.getConverter().convertFromSearchParameter(parameters);
                    brazeManager.log("search", brazeParameters);
                    brazeManager.log("view_listing", brazeParameters);
                }

                @Override
                public void showFilter() {
                    navigateToFilter();
                }

                @Override
                public void showAdInsertion() {
                    navigateToAdInsertion();
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }
    }

    private void navigateToFilter() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
            // There is no animation on enter or exit; out_to_bottom and bottom_to_top play when
            // the fragment is popped back. commitAllowingStateLoss doesn't throw if the activity
            // state was already saved, but the change is lost if that state is restored.
            getFragmentManager().beginTransaction().setCustomAnimations(0, 0,
                    R.anim.out_to_bottom, R.anim.bottom_to_top).replace(
                            com.oblera.scm.evrezo.R.id.tab_filter_container,
                            new FilterFragment(),
                            "VISIBLE_FRAGMENT"
                    ).addToBackStack(null).commitAllowingStateLoss();
        }
    }

    private void navigateToAdInsertion() {
        Intent insertAdIntent = new Intent(getActivity(), InsertAdActivity.class);
        final DeepLinkQueryParametersModel queryParameters =
                new DeepLinkQueryParametersModel("", "", "tile");
        DeepLinkIntentUtils.INSTANCE.putQueryParameters(insertAdIntent, queryParameters);
        // Signed-in users go straight to insertion. Otherwise sign-in runs first, and its callback
        // starts the same intent, which carries tile as its source.
        if (M.getAccountManager().isSignedIn()) {
            startActivity(insertAdIntent);
        } else {
            M.getAccountManager().signIn(getActivity(), new Intent(), () -> startActivity(insertAdIntent));
        }
    }

    @Override
    public void showTiles(List<TileViewModel> modelList) {
        this.modelList = modelList;
        progressBar.setVisibility(View.GONE);
        createAdapter(this.modelList);
        // The flag is set and saved before OnboardingManager is asked, so later loads, in this
        // view or a new one, skip onboarding.
        if (!isOnboardingScreenShowed) {
            isOnboardingScreenShowed = true;
            M.getPreferencesManager().setOnboardingScreenShowed(isOnboardingScreenShowed);
            OnboardingManager.Companion.getInstance(getActivity()).shouldShowOnboarding();
        }
    }
}
