/*
 * Lets the user narrow the ad search by region, either by picking a row in a region list or by
 * choosing a city or zip code in an autocomplete field, and writes the choice into the search
 * parameters held by the main list manager, cast to RemoteAdListManager. newInstance builds the
 * region list from the DAO, and onCreateView wires the search field, fills it from any existing
 * "gsid" parameter and attaches the list's click handler. Both selection paths change the shared
 * search parameters and then pop the back stack. The fragment is registered on the message bus
 * only between onResume and onPause.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.manager.list.RemoteAdListManager;
import com.oblera.scm.evrezo.database.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.database.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.database.entity.DbRegionNode;
import com.oblera.scm.evrezo.database.entity.DbZipCodeNode;
import com.oblera.scm.evrezo.model.internal.ParameterValue;
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity;
import com.oblera.scm.evrezo.ui.activity.SingleFragmentActivity;
import com.oblera.scm.evrezo.ui.adapter.CitySearchAdapter;
import com.oblera.scm.evrezo.ui.adapter.FilterRegionAdapter;
import com.oblera.scm.evrezo.ui.listener.CitySearchAutoCompleteTextChangedListener;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.RecentSearchAutoCompleteView;
import com.oblera.scm.evrezo.utils.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RegionFilterFragment extends StateFulFragment {
	/**
	 * Returned by getFragmentTag.
	 */
	public static final String TAG = RegionFilterFragment.class.getSimpleName();

	private Typeface typefaceRobotoSlab;
	private Typeface typefaceRobotoBold;

	/**
	 * When the host is a RemoteListActivity, index 0 is a placeholder "by country" node with only
	 * a name set; the list click handler relies on that position to mean "all regions".
	 */
	private ArrayList<DbRegionNode> listRegion;

	private FilterRegionAdapter filterRegionAdapter;
	private ListView listView;

	// public auto complete searchbar
	public RecentSearchAutoCompleteView recentSearchAutoCompleteView;
	// public search spinner adapter
	public CitySearchAdapter recentSearchSpinnerAdapter;
	// public search spinner items array
	public String[] recentSearchItems = { "" };
	// public delete item
	public ImageView imageViewTextDelete;

	public RegionFilterFragment() {
	}

	/**
	 * Instance method that builds and returns a new fragment rather than configuring this one. If
	 * the region query throws, the error is printed and the list keeps only the placeholder, or
	 * stays empty outside RemoteListActivity.
	 */
	public RegionFilterFragment newInstance(Activity activity) {

		RegionFilterFragment fragmentRegionFilter = new RegionFilterFragment();
		ArrayList<DbRegionNode> arrayListRegion = new ArrayList<DbRegionNode>();


		if(activity instanceof RemoteListActivity) {
			DbRegionNode all= new DbRegionNode();
			all.setName(activity.getResources().getString(R.string.by_country));
			arrayListRegion.add(all);
		}
		try {
			for(DbRegionNode region : M.getDaoManager().getRegions()) {
				arrayListRegion.add(region);

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		fragmentRegionFilter.setListRegion(arrayListRegion);
		return fragmentRegionFilter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the unregister in onPause, so bus events reach this fragment only while it
		// is resumed.
		M.getMessageBus().register(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		M.getMessageBus().unregister(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public String getFragmentTag() {
		return TAG;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The typefaces are loaded from assets again each time the view is created.
		typefaceRobotoSlab = Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/RobotoSlab-Regular.ttf");
		typefaceRobotoBold = Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/Roboto-Bold.ttf");

		View currentView = inflater.inflate(R.layout.fragment_filter_region,
				container, false);

		// invalidate menu
		SingleFragmentActivity singleFragmentActivity = (SingleFragmentActivity) getActivity();
		singleFragmentActivity.invalidateOptionsMenu();

		// instantiate objects
		LinearLayout ll = (LinearLayout) currentView
				.findViewById(R.id.region_ll);

		// listener to hide keyboard
		ll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View v, MotionEvent event) {

				Utils.hideKeyboard(getActivity());
				// Returning false leaves the touch unconsumed, so the layout and its children
				// still handle it after the keyboard is hidden.
				return false;
			}
		});

		// instantiate search objects
		RelativeLayout rl = (RelativeLayout) currentView.findViewById(R.id.include_search);
		// The pixel dimension is divided by screen density and the result is passed to setPadding
		// as pixels; for example 24 px at density 2.0 gives 12.
		int hpadding = (int) (getResources().getDimension(R.dimen.button_padding_vertical) / (float) getResources().getDisplayMetrics().density);
		int vpadding = (int) (getResources().getDimension(R.dimen.default_padding_evrezo_quarter) / (float) getResources().getDisplayMetrics().density);
		rl.setPadding(hpadding,vpadding,hpadding,vpadding);

		recentSearchAutoCompleteView = (RecentSearchAutoCompleteView) rl.findViewById(R.id.filter_subject);
		ImageView searchButton = (ImageView) rl.findViewById(R.id.filter_subject_ok);
		imageViewTextDelete = (ImageView) rl.findViewById(R.id.filter_subject_cancel);

		// editText layout params
		RelativeLayout.LayoutParams mAutoCompleteLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Places the field between the search button on its left and the delete icon on its right,
		// filling the width that remains.
		mAutoCompleteLayoutParams.addRule(RelativeLayout.RIGHT_OF, searchButton.getId());
		mAutoCompleteLayoutParams.addRule(RelativeLayout.LEFT_OF,imageViewTextDelete.getId());
		mAutoCompleteLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		recentSearchAutoCompleteView.setLayoutParams(mAutoCompleteLayoutParams);
		recentSearchAutoCompleteView.setTypeface(typefaceRobotoSlab);
		// setTextSize takes scaled pixels, so the pixel dimension is first divided by density and
		// then truncated to an int.
		recentSearchAutoCompleteView.setTextSize((int) (getResources().getDimension(R.dimen.filter_fragment_title) / (float) getResources().getDisplayMetrics().density));
		recentSearchAutoCompleteView.setHint(getResources().getString(R.string.give_zip_or_city));
		recentSearchAutoCompleteView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		// The listener is given this fragment as well as the activity.
		recentSearchAutoCompleteView.addTextChangedListener(new CitySearchAutoCompleteTextChangedListener(getActivity(),this));


		// The first adapter uses the platform one-line dropdown layout; it is replaced on focus
		// change by one using spinner_dropdown_item.
		recentSearchSpinnerAdapter = new CitySearchAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, Arrays.asList(recentSearchItems),getActivity());
		recentSearchAutoCompleteView.setAdapter(recentSearchSpinnerAdapter);

		//AutoCompleteTextview view focus change
		recentSearchAutoCompleteView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(final View v, boolean hasFocus) {
				//refresh list cursor
				recentSearchItems = recentSearchSpinnerAdapter.getItemsFromDb(recentSearchAutoCompleteView.getText().toString());
				recentSearchSpinnerAdapter.notifyDataSetChanged();
				recentSearchSpinnerAdapter = new CitySearchAdapter(getActivity(), R.layout.spinner_dropdown_item, Arrays.asList(recentSearchItems),getActivity());
				recentSearchAutoCompleteView.setAdapter(recentSearchSpinnerAdapter);

				// Skips scheduling the delayed dropdown when the activity is gone or finishing.
				if(getActivity() == null || getActivity().isFinishing()) return;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// The dropdown is shown 600 ms later only if the fragment is still visible
						// by then.
						if(RegionFilterFragment.this == null || !RegionFilterFragment.this.isVisible()) return;

						recentSearchAutoCompleteView.showDropDown();

					}
				}, 600);
			}
		});

		// keyboard search data
		recentSearchAutoCompleteView
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int IMEAction,
							KeyEvent event) {
						// Only the Done action closes the dropdown; returning false leaves the
						// action unconsumed so default editor handling still runs.
						if (IMEAction == EditorInfo.IME_ACTION_DONE) {
							recentSearchAutoCompleteView.dismissDropDown();
						}
						return false;
					}
				});


		// Focus is requested at once, and the delayed task forces the soft keyboard open 600 ms
		// later and requests focus again.
		recentSearchAutoCompleteView.requestFocus();
		//show keyboard
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The visibility check stops the delayed task from reaching the activity after the
				// fragment has left the screen.
				if(RegionFilterFragment.this == null || !RegionFilterFragment.this.isVisible()) return;

				InputMethodManager imm = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInputFromWindow(
						recentSearchAutoCompleteView.getApplicationWindowToken(),
						InputMethodManager.SHOW_FORCED, 0);
				recentSearchAutoCompleteView.requestFocus();
			}
		}, 600);

		if (((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().hasGeoId()) {
			//initialize edit text
			for (ParameterValue parameterValueGeo : ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().getParameterValues()) {
				// Only a "gsid" parameter prefills the field. The first geo id of the value goes
				// to the lookup, and get(0) expects at least one region back.
				if (parameterValueGeo.getAdParameterNode().getName().equals("gsid")) {

					// A value id without commas is used whole; "123,456" yields "123".
					String geoCode = parameterValueGeo.getParameterValueNode().getValueId().split(",")[0];

					try {
						recentSearchAutoCompleteView.setText((M.getDaoManager().getRegionFromGeoId(geoCode).get(0)).getRegionName());
						// Moves the cursor to the end of the prefilled region name.
						recentSearchAutoCompleteView.setSelection(recentSearchAutoCompleteView.getText().toString().length());

					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
		}else{
			// Without a geo id in the search, the field starts empty.
			recentSearchAutoCompleteView.setText("");
		}


		imageViewTextDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Clearing the text changes only the field; the search parameters keep their
				// current region and city.
				recentSearchAutoCompleteView.setText("");
			}
		});

		//AutoCompleteTextview on clicked item
		recentSearchAutoCompleteView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Utils.hideKeyboard(getActivity());
				recentSearchAutoCompleteView.dismissDropDown();
				String itemName;
				try {
					itemName = recentSearchAutoCompleteView.getText().toString();
					// Text that starts with a digit is treated as a zip code and cut to its first
					// four characters, so "1050 Brussels" becomes "1050"; any other text is used
					// whole as a city name.
					if(recentSearchAutoCompleteView.getText().toString().matches("\\d.*")){
						itemName = recentSearchAutoCompleteView.getText().toString().substring(0, 4);
					}
					List<DbZipCodeNode> zipCodesForCity =  M.getDaoManager().getZipCodesForCity(itemName);

					// Only the first matching zip code is used: its region id sets the search
					// region and its geo id becomes the new "gsid" value. An empty or null result
					// leaves the parameters unchanged.
					if (zipCodesForCity != null && zipCodesForCity.size() > 0) {
						((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().setRegion((M.getDaoManager().getRegionFromId(zipCodesForCity.get(0).getRegionId())).get(0));

						DbAdParameterNode parameterNode = new DbAdParameterNode();
						parameterNode.setName("gsid");

						DbCategoryParameterValueNode valueNode = new DbCategoryParameterValueNode();
						valueNode.setValue(String.valueOf(zipCodesForCity.get(0).getGeoId()));
						// The geo id is stored as both the value and the value id; the prefill
						// step above reads the value id.
						valueNode.setValueId(String.valueOf(zipCodesForCity.get(0).getGeoId()));

						// The new search Term
						ParameterValue parameterValue = new ParameterValue();
						parameterValue.setParameterValueNode(valueNode);
						parameterValue.setAdParameterNode(parameterNode);

						// Remove Old CITY From Search Query
						((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().removeFromParameters(parameterNode);

						// Set new search term
						((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().getParameterValues().add(parameterValue);
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}

				// The back stack is popped in every case, including when no zip code matched or
				// the lookup threw.
				RegionFilterFragment.this.getFragmentManager().popBackStack();
			}
		});


		TextView title = (TextView) currentView
				.findViewById(R.id.region_filter_title);
		title.setTypeface(typefaceRobotoBold);
		listView = (ListView) currentView.findViewById(R.id.region_filter_lv);

		if (listRegion == null) {
			// After recreation the list is null; a temporary fragment is built only to reuse
			// newInstance's list construction, and only its list is kept.
			listRegion = newInstance(getActivity()).listRegion;
		}
		filterRegionAdapter = new FilterRegionAdapter(getActivity(), 0,
				listRegion);
		if (filterRegionAdapter != null && listView != null) {
			// bind the data to list view
			listView.setAdapter(filterRegionAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Utils.hideSoftKeyboard(getActivity());

					((RemoteAdListManager) M.getMainAdListManager()).deleteCity();
					// delete city if we re-select region
					if (position == 0 && getActivity() instanceof RemoteListActivity) {
						// reset region to all regions

						((RemoteAdListManager) M.getMainAdListManager())
								.getSearchParameters().setRegion(null);
					} else {
						((RemoteAdListManager) M.getMainAdListManager())
								.getSearchParameters().setRegion(
										listRegion.get(position));
					}
					((RemoteAdListManager) M.getMainAdListManager()).clearWithXiti(false);

					RegionFilterFragment.this.getFragmentManager()
							.popBackStack();
				}
			});
		} else {
			// error handling
			CustomToast.show(getActivity(), getString(R.string.re_try_error));
			RegionFilterFragment.this.getFragmentManager().popBackStack();
		}
		return currentView;
	}

	/**
	 * onSaveState stores nothing, so the list is not kept in the bundle; onCreateView rebuilds it
	 * when it is missing.
	 */
	public void setListRegion(ArrayList<DbRegionNode> listRegion) {
		this.listRegion = listRegion;
	}

	/**
	 * Stores nothing, which is why onCreateView must rebuild listRegion when it is null.
	 */
	@Override
	public void onSaveState(Bundle bundle) {
	}

	@Override
	public void onLoadState(Bundle bundle) {
	}

}
