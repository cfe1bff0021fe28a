/*
 * Shows a drill-down list of categories read from the local database, used both when browsing the
 * remote ad list and when inserting an ad. newInstance builds the rows for one parent category and
 * hands them over through setCategoryList; onCreateView then binds them to an adapter and handles
 * taps. Tapping a category that has children pushes a new instance for that child onto the back
 * stack. Tapping a leaf either updates the remote list's search parameters and pops back, or posts
 * an InsertAdCategoryMessage and clears the back stack. The fragment is registered on the message
 * bus only between onResume and onPause.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.InsertAdCategoryMessage;
import com.oblera.scm.evrezo.backend.manager.list.RemoteAdListManager;
import com.oblera.scm.evrezo.database.entity.DbCategoryNode;
import com.oblera.scm.evrezo.database.entity.DbCategoryTypeNode;
import com.oblera.scm.evrezo.ui.activity.InsertAdActivity;
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity;
import com.oblera.scm.evrezo.ui.activity.SingleFragmentActivity;
import com.oblera.scm.evrezo.ui.adapter.FilterCategoryNewAdapter;
import com.oblera.scm.evrezo.ui.view.CustomToast;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * @class CategoryNewFragment. This class will be responsible of displaying the information of the
 * categories. The list of the categories is read from the local database.
 */
public class CategoryNewFragment extends StateFulFragment {

  public final static String TAG = CategoryNewFragment.class.getSimpleName();
  private ListView listView;
  private FilterCategoryNewAdapter filterCategoryAdapter;
  /**
   * Rows in adapter order, so a tapped position indexes straight into this list; it must be set
   * through setCategoryList before onCreateView runs.
   */
  private ArrayList<DbCategoryNode> listCategory;

  /**
   * Parent whose children are listed, 0 for the top level; it is set only by newInstance.
   */
  private int idCategory;

  /**
   * @return Returns the Id of the Selected category
   */
  public int getIdCategory() {
    return idCategory;
  }

  /**
   * Builds a fragment listing the child categories of the given category. In the ad list an
   * "all" entry for the parent is added first; when inserting an ad some categories are left out.
   *
   * @param activity the activity the list is shown in
   * @param IdCategory the parent category, 0 for the top level
   * @return Returns the fragment that will display the list
   */
  public CategoryNewFragment newInstance(Activity activity, int IdCategory) {
    // The result is a separate fragment; the instance this method is called on is left unchanged,
    // so callers must use the returned object.
    CategoryNewFragment f = new CategoryNewFragment();
    ArrayList<DbCategoryNode> categories = new ArrayList<>();
    f.idCategory = IdCategory;

    try {
      // Only the remote list gets a leading "all" row. For parent 0 it has id 0; for parent 12 it
      // is the parent's own record with the all_ text prefixed to its name and id 12, so tapping
      // it selects the parent.
      if (activity instanceof RemoteListActivity) {
        DbCategoryNode dbCategory = new DbCategoryNode();
        if (IdCategory == 0) {
          dbCategory.setId(0);
          dbCategory.setName(activity.getResources().getString(R.string.all_categories));
        } else {
          dbCategory = M.getDaoManager().getCategoryFromId(IdCategory).get(0);
          dbCategory.setName(activity.getResources().getString(R.string.all_) + dbCategory.getName());
          dbCategory.setId(IdCategory);
        }
        categories.add(dbCategory);
      }

      for (DbCategoryNode dbCategoryElement : M.getDaoManager()
          .getChildCategoriesOf(IdCategory)) {
        if (activity instanceof RemoteListActivity) {
          categories.add(dbCategoryElement);
        } else if (!dbCategoryElement.getName().equals("Telekocsi") && !dbCategoryElement.getName().equals("Könyv")) {
          categories.add(dbCategoryElement);
        }
      }
    } catch (SQLException e) {
      // Rows gathered before the failure are still set, so the list can be partial or empty.
      e.printStackTrace();
    }
    f.setCategoryList(categories);
    return f;
  }

  /**
   * No state is saved for this fragment.
   */
  @Override public void onSaveState(Bundle state) {

  }

  /**
   * No state is restored for this fragment.
   */
  @Override public void onLoadState(Bundle savedInstanceState) {

  }

  /**
   * When the fragment is created it setup the fragment to handle the option menu.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setHasOptionsMenu(true);
  }

  @Override public void onResume() {
    super.onResume();
    M.getMessageBus().register(this);
  }


  @Override public void onPause() {
    super.onPause();
    M.getMessageBus().unregister(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override public String getFragmentTag() {
    return TAG;
  }

  /**
   * Handles the creation of the view, including the click listener for the category list.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_filter_category_list, container, false);

    // The host must be a SingleFragmentActivity or this cast throws; the menu is rebuilt for this
    // list.
    final SingleFragmentActivity activity = (SingleFragmentActivity) getActivity();
    activity.invalidateOptionsMenu();

    listView = (ListView) v.findViewById(R.id.region_filter_lv);

    // The last flag tells the adapter whether the list is shown during ad insertion.
    filterCategoryAdapter = new FilterCategoryNewAdapter(getActivity(), 0, listCategory, this.getActivity() instanceof InsertAdActivity);

    // The else branch is reached only when the layout has no list view with this id.
    if (filterCategoryAdapter != null && listView != null) {
      listView.setAdapter(filterCategoryAdapter);

      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
          Activity currentActivity = getActivity();

          if (currentActivity instanceof RemoteListActivity) {

            // Id 0 is the top-level "all" row: it clears the category filter and goes back one
            // level.
            if (listCategory.get(position).getId() == 0) {
              ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().setCategory(null);
              ((RemoteAdListManager) M.getMainAdListManager()).clearWithXiti(false);
              getFragmentManager().popBackStack();
              getActivity().supportInvalidateOptionsMenu();
            } else {
              try {
                // Position 0 in the remote list is the "all <parent>" row, so it is treated like a
                // leaf and selects the parent even when the parent has children. Any other row is
                // a leaf when it has no children.
                if (position == 0 || M.getDaoManager().getChildCategoriesOf(listCategory.get(position).getId()) == null || M.getDaoManager().getChildCategoriesOf(listCategory.get(position).getId()).size() <= 0) {
                  ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().setCategory(listCategory.get(position));
                  ((RemoteAdListManager) M.getMainAdListManager()).deleteParamsLeaveZip();

                  // The category type defaults to the ad type labelled "Eladó" when the category
                  // has one; otherwise it is cleared.
                  boolean wasEladoFound = false;

                  for (DbCategoryTypeNode adTypeCategory : M.getDaoManager().getAdTypesForCategory(listCategory.get(position).getId())) {
                    if (adTypeCategory.getLabel().equals("Eladó")) {
                      ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().setCategoryType(adTypeCategory);
                      wasEladoFound = true;
                      break;
                    }
                  }

                  if (!wasEladoFound) {
                    ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().setCategoryType(null);
                  }

                  ((RemoteAdListManager) M.getMainAdListManager()).clearWithXiti(false);

                  // The count is read once, and the loop starting at 1 pops count minus one
                  // entries. For example, with 3 entries it pops 2, leaving the first entry in
                  // place.
                  int backStackCount = getFragmentManager().getBackStackEntryCount();
                  for (int i = 1; i < backStackCount; i++) {
                    getFragmentManager().popBackStack();
                    getActivity().supportInvalidateOptionsMenu();
                  }
                } else {
                  // A row with children opens a new list for that child in the filter container.
                  // It goes on the back stack so that Back returns here.
                  getFragmentManager().beginTransaction()
                      .setCustomAnimations(R.anim.fragment_back_2, R.anim.fragment_back_1, R.anim.fragment_left_to_right, R.anim.fragment_right_to_left)
                      .replace(R.id.tab_filter_container,
                          new CategoryNewFragment().newInstance(getActivity(), listCategory.get(position).getId()),
                          "VISIBLE_FRAGMENT")
                      .addToBackStack(null)
                      .commit();
                }
              } catch (SQLException e) {
                e.printStackTrace();
              }
            }
          } else if (currentActivity instanceof InsertAdActivity) {

            try {
              // Insertion lists have no "all" row, so only the child check decides between
              // drilling down and choosing.
              if (M.getDaoManager().getChildCategoriesOf(listCategory.get(position).getId()) != null && M.getDaoManager().getChildCategoriesOf(listCategory.get(position).getId()).size() > 0) {
                getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fragment_back_2, R.anim.fragment_back_1, R.anim.fragment_left_to_right, R.anim.fragment_right_to_left)
                    .replace(R.id.insert_ad_contents,
                        new CategoryNewFragment().newInstance(getActivity(), listCategory.get(position).getId()),
                        "VISIBLE_FRAGMENT")
                    .addToBackStack(null)
                    .commit();
              } else {
                // The chosen leaf goes out on the bus. Then every back-stack entry is popped,
                // since this loop starts at 0.
                M.getMessageBus().post(new InsertAdCategoryMessage(listCategory.get(position)));
                int backStackCount = getFragmentManager().getBackStackEntryCount();

                for (int i = 0; i < backStackCount; i++) {
                  getFragmentManager().popBackStack();
                  getActivity().supportInvalidateOptionsMenu();
                }
              }
            } catch (SQLException e) {
              e.printStackTrace();
            }
          }
        }
      });
    } else {
      // Without a list view the user sees a retry message and this fragment is popped.
      CustomToast.show(getActivity(), getString(R.string.re_try_error));
      getFragmentManager().popBackStack();
    }
    return v;
  }

  /**
   * Keeps the caller's list itself, so later changes to that list show up in the rows and in the
   * tapped positions.
   */
  public void setCategoryList(ArrayList<DbCategoryNode> categoryList) {
    this.listCategory = categoryList;
  }
}
