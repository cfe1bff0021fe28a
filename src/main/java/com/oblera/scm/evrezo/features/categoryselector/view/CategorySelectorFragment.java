/*
 * Shows one level of the category tree as a list and handles a tap on an entry, either to filter
 * the ad search or to pick the category of a new ad. newInstance stores the parent id and its
 * child categories, and onCreate injects the presenter and config values. In a RemoteListActivity,
 * onCreate also puts an "all" entry at the top of the list. A tap on a category that has children
 * pushes a new instance of this fragment for that level onto the back stack. A tap on a leaf
 * either writes the search parameters or posts an InsertAdCategoryMessage, and then pops the
 * stacked levels. The message bus is registered only between onResume and onPause.
 */
package com.oblera.scm.evrezo.features.categoryselector.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.backend.bus.messages.InsertAdCategoryMessage;
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer;
import com.oblera.scm.evrezo.backend.manager.list.RemoteAdListManager;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.features.categoryselector.di.DaggerCategorySelectorComponent;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode;
import com.oblera.scm.evrezo.features.insertad.ui.InsertAdActivity;
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity;
import com.oblera.scm.evrezo.ui.activity.SingleFragmentActivity;
import com.oblera.scm.evrezo.ui.adapter.FilterCategoryNewAdapter;
import com.oblera.scm.evrezo.ui.fragment.StateFulFragment;
import com.oblera.scm.evrezo.ui.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CategorySelectorFragment extends StateFulFragment {

    public static final String TAG = CategorySelectorFragment.class.getSimpleName();

    /**
     * The entries that the list adapter shows and the click handler reads by position; an index in
     * the ListView is an index here.
     */
    private ArrayList<DbCategoryNode> listCategory = new ArrayList<>();

    /**
     * The parent category of this level; 0 stands for the top level, where no parent exists.
     */
    private int idCategory = 0;

    @Inject
    CategorySelectorPresenter presenter;

    @Inject
    ConfigValues configValues;

    public CategorySelectorFragment() {
    }

    /**
     * Must be called before the fragment is attached, because onCreate reads idCategory and
     * onCreateView reads listCategory.
     */
    public static CategorySelectorFragment newInstance(int idCategory, List<DbCategoryNode> categories) {
        CategorySelectorFragment fragment = new CategorySelectorFragment();
        fragment.setCategory(idCategory, categories);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Injection must come before the RemoteListActivity check, since getAllCategoryNode may
        // call the presenter.
        DaggerCategorySelectorComponent
                .builder()
                .applicationComponent(((MainApplication) getContext().getApplicationContext())
                                              .getApplicationComponent())
                .build()
                .inject(this);

        if (getActivity() instanceof RemoteListActivity) {
            DbCategoryNode allCategoriesNode = getAllCategoryNode(idCategory);
            if (allCategoriesNode != null){
                // Placed at index 0, so position 0 in the click handler is always this "all" entry
                // in a RemoteListActivity.
                listCategory.add(0, allCategoriesNode);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so bus events reach this fragment only while it is
        // resumed.
        M.getMessageBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        M.getMessageBus().unregister(this);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_filter_category_list,
                container,
                false);

        getActivity().invalidateOptionsMenu();

        ListView lv = (ListView) view.findViewById(com.oblera.scm.evrezo.R.id.region_filter_lv);

        FilterCategoryNewAdapter adapter = new FilterCategoryNewAdapter(getActivity(), 0, listCategory, (getActivity() instanceof InsertAdActivity));

        // An empty list leaves nothing to pick, so the user sees a retry toast and the fragment
        // removes itself from the back stack.
        if (lv == null || listCategory == null || listCategory.isEmpty()) {
            CustomToast.show(getActivity(), getString(R.string.retry_error));
            getFragmentManager().popBackStack();
            return view;
        }
        lv.setAdapter(adapter);

        lv.setOnItemClickListener((adapterView, view1, position, id) -> {
            FragmentActivity fragmentActivity = getActivity();
            // The id tells the cases apart: 0 is the top-level "all categories" entry, and any
            // other id is a real category, or the parent itself at position 0.
            int categoryIdAux = listCategory.get(position).getId();

            if (fragmentActivity instanceof RemoteListActivity) {

                RemoteAdListManager mainAdListManager = (RemoteAdListManager) M.getMainAdListManager();
                SearchParametersContainer searchParametersContainer = mainAdListManager.getSearchParameters();

                if (categoryIdAux != 0) {

                    List<DbCategoryNode> list = presenter.getChildCategoriesById(categoryIdAux);

                    // Position 0 is the "all of parent" entry, so it is applied as a filter even
                    // though the parent has children.
                    if (position == 0 || list.isEmpty()) {

                        searchParametersContainer.setCategory(listCategory.get(position));
                        mainAdListManager.deleteParamsLeaveZip();

                        // Electronics is limited to personal ads only when the default ad type
                        // setting is on.
                        if (configValues.isDefaultAdTypeEnabled() && presenter.isElectronicsCategory(categoryIdAux)) {
                            searchParametersContainer.setShowOnlyPersonalAds(true);
                            searchParametersContainer.setShowOnlyCompanyAds(false);
                        }

                        boolean asPresent = false;

                        for (DbCategoryTypeNode categoryType : presenter.getCategoryTypesByCategoryId(categoryIdAux)) {
                            if ((categoryType.getCategoryTypeId()).equals("s")) {
                                searchParametersContainer.setCategoryType(categoryType);
                                asPresent = true;
                                break;
                            }
                        }

                        if (!asPresent) {
                            searchParametersContainer.setCategoryType(null);
                        }

                        mainAdListManager.clearWithXiti(false);

                        // Pops every back stack entry above the first one, which returns to the
                        // screen below the category levels.
                        clearFragmentManager(1);
                    } else {
                        // Opens the next level with the tapped category as the parent.
                        beginFragmentTransaction(com.oblera.scm.evrezo.R.id.tab_filter_container, CategorySelectorFragment.newInstance(listCategory.get(position).getId(), list));
                    }
                } else { // All categories selected
                    searchParametersContainer.setCategory(null);
                    mainAdListManager.clearWithXiti(false);
                    // Only one entry is popped here, which is enough because the top level with id
                    // 0 has no parent level above it.
                    getFragmentManager().popBackStack();
                    fragmentActivity.supportInvalidateOptionsMenu();
                }
            } else if (fragmentActivity instanceof InsertAdActivity) {
                List<DbCategoryNode> list = presenter.getChildCategoriesById(categoryIdAux);
                // In InsertAdActivity no "all" entry is present, so only categories without
                // children can be chosen.
                if (!list.isEmpty()) {
                    beginFragmentTransaction(com.oblera.scm.evrezo.R.id.insert_ad_contents, CategorySelectorFragment.newInstance(listCategory.get(position).getId(), list));
                } else {
                    M.getMessageBus().post(new InsertAdCategoryMessage(listCategory.get(position)));
                    // From 0, so all back stack entries are popped after the chosen category is
                    // posted.
                    clearFragmentManager(0);
                }
            }

        });
        return view;
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveState(Bundle outState) {
    }

    /**
     * Falls back to the generic "categories" title at the top level, or when the presenter finds
     * no category or a category without a name.
     */
    public String getCategoryName() {
        String categoryName =
                getResources().getString(R.string.categories);

        if (idCategory != 0) {
            DbCategoryNode category = presenter.getCategoryById(idCategory);

            if (category != null && category.getName() != null) {
                categoryName = category.getName();
            }
        }
        return categoryName;
    }

    /**
     * Copies the given items into the existing list rather than keeping a reference to it;
     * categories must not be null, or addAll throws.
     */
    public void setCategory(int idCategory, List<DbCategoryNode> categories) {
        this.idCategory = idCategory;
        listCategory.clear();
        listCategory.addAll(categories);
    }

    /**
     * Returns null only when the presenter does not know the id, and onCreate then adds no "all"
     * entry.
     */
    private DbCategoryNode getAllCategoryNode(int id) {
        DbCategoryNode categoryNode = new DbCategoryNode();
        // At the top level no real category exists, so a new node with id 0 and the "all
        // categories" label is made.
        if (id == 0) {
            categoryNode.setId(0);
            categoryNode.setName(getResources().getString(R.string.all_categories));
        } else {
            categoryNode = presenter.getCategoryById(id);
            if (categoryNode == null) {
                return null;
            }
            // For example, a parent named "Cars" with id 5 gets the "all_" string followed by
            // "Cars" as its name and keeps id 5; the id comes from the idCategory field, which
            // equals id when called from onCreate.
            categoryNode.setName(getResources().getString(R.string.all_) + categoryNode.getName());
            categoryNode.setId(idCategory);
        }
        return categoryNode;
    }

    private void clearFragmentManager(int from) {
        // The count is read once before the loop because popBackStack works asynchronously; with 3
        // entries and from = 1 it pops 2 times and leaves 1.
        int backStackEntryCount =
                getFragmentManager().getBackStackEntryCount();

        for (int i = from; i < backStackEntryCount; i++) {
            getFragmentManager().popBackStack();
        }
        getActivity().supportInvalidateOptionsMenu();
    }

    private void beginFragmentTransaction(int where, CategorySelectorFragment fragment) {
        // The four animations play on enter, exit, pop-enter and pop-exit, and addToBackStack lets
        // Back return to the parent level.
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fragment_back_2,
                                     R.anim.fragment_back_1,
                                     R.anim.fragment_left_to_right,
                                     R.anim.fragment_right_to_left)
                .replace(where, fragment, "VISIBLE_FRAGMENT")
                .addToBackStack(null)
                .commit();

    }
}
