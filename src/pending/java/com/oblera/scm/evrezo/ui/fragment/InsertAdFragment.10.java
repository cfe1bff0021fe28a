package com.oblera.scm.evrezo.ui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.basketv2.BasketClient;
import com.oblera.scm.evrezo.backend.basketv2.BasketIndexResponseModel;
import com.oblera.scm.evrezo.backend.bus.messages.BasketRefreshedMessage;
import com.oblera.scm.evrezo.backend.bus.messages.InsertAdFinishedMessage;
import com.oblera.scm.evrezo.backend.bus.messages.OpenDrawerMessage;
import com.oblera.scm.evrezo.ui.activity.EditAdActivity;
import com.oblera.scm.evrezo.ui.activity.PayActivity;
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.squareup.otto.Subscribe;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Base form for inserting or editing an ad. It reacts to Otto bus messages for a finished insert,
 * a refreshed basket and an opened drawer.
 */
public class InsertAdFragment extends StateFulFragment {


	public static final String TAG = InsertAdFragment.class.getSimpleName();
    protected EditText editTextContent;
    protected EditText editTextPrice;
    protected EditText editTextTitle;
    protected EditText editTextName;
    protected EditText editTextTelephone;
    protected EditText editTextEmail;
    protected EditText editTextPassword;
    protected EditText editTextPasswordRe;
    ProgressDialog progressDialog;
    protected ScrollView scrollView;

	@Subscribe
	public void onInsertAdFinished(InsertAdFinishedMessage message) {

        // The progress dialog may not exist yet, so it is checked for null.
        if (this.progressDialog != null){
            this.progressDialog.dismiss();
        }
		// A failed insert only dismisses the progress dialog and shows nothing more.
		if(message.isSuccess()) {
            if (getActivity() instanceof EditAdActivity) {
                CustomToast.showLong(getActivity(), message.getResponse());
                // When editing, the activity stays open only if the response equals the wrong-data
                // string, so the user can correct the form. Any other response closes it.
                if (!message.getResponse().equals(getResources().getString(R.string.edit_wrong_data_response))) {
                    getActivity().finish();
                }
            } else {
                if(message.isShouldPay()) {
                    showPay(message);
                } else {
                    showStartNewInsertAd(message);
                }
            }
		}
	}

    public void showPay (final InsertAdFinishedMessage message){

        String title;
        // A null response falls back to the default pay title.
        if (message.getResponse()==null){
            title = getString(R.string.pay_pop_up_ad_title);
        } else {
            title = message.getResponse();
        }
        final AlertDialog dialog = CustomAlertDialog.get(getActivity(), title)
                .setPositiveButton(getResources().getString(R.string.pay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The local basket is emptied before fetching, so the reload holds only
                        // the items the server returns.
                        M.getBasketManager().clear();
                        getBasket();
                    }})
                .setNegativeButton(getResources().getString(R.string.pay_pop_up_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = RemoteListActivity.newIntent(getActivity());
                        // CLEAR_TOP with NEW_TASK returns to the list and removes the screens
                        // above it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }})
                .setCancelable(false)
                .create();


        CustomAlertDialog.setButtonTypeFace(getActivity(),dialog);
        CustomAlertDialog.setSmallerTitle(getActivity(), dialog, title);
        // Dialog buttons and dividers exist only after show(), so the styling step must follow it.
        dialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), dialog);
    }

    public void getBasket(){
        progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
        progressDialog.show();
        BasketClient basketClient = new BasketClient();
        basketClient.getBasket(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                progressDialog.dismiss();
                CustomToast.show(getActivity(), getResources().getString(R.string.error_happened));
                getActivity().finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                // Gson returns null for an empty body, which the check below treats as a generic
                // error.
                BasketIndexResponseModel indexModel = gson.fromJson(response.body().string(), BasketIndexResponseModel.class);

                // On success the progress dialog stays up, and onBasketRefresh dismisses it.
                if (indexModel != null && indexModel.isAccountLoginOk()) {
                    M.getBasketManager().reloadFromNetworkResponse(indexModel.getItems(), getResources());
                } else {
                    progressDialog.dismiss();
                    String errorMessage;
                    if (indexModel == null) {
                        errorMessage = getResources().getString(R.string.error_happened);
                    } else {
                        errorMessage = indexModel.getErrorMessage(getResources().getString(R.string.error_happened));
                    }
                    // OkHttp calls back on a background thread, so the toast is posted to the UI
                    // thread.
                    CustomToast.showOnUiThread(getActivity(), errorMessage);
                    getActivity().finish();
                }
            }
        });
    }

    @Subscribe
    public void onBasketRefresh(BasketRefreshedMessage message) {
        // Assumes getBasket created progressDialog before the refresh arrived; otherwise this
        // throws NullPointerException.
        progressDialog.dismiss();
        // An empty basket after the reload means there is nothing to pay, so the screen closes.
        if (M.getBasketManager().itemCount() == 0) {
            CustomToast.show(getActivity(), getResources().getString(R.string.error_empty_basket));
            getActivity().finish();
        } else {
            Intent startBasket = new Intent(getActivity(), PayActivity.class);
            String adName = getResources().getString(R.string.ad_name);
            // Uses the generic ad name when the title field is absent or empty.
            if(editTextTitle != null && editTextTitle.getText() != null
                    && editTextTitle.getText().toString().length() > 0) {
                adName = editTextTitle.getText().toString();
            }
            startBasket.putExtra("AD_NAME", adName);
            getActivity().startActivity(startBasket);
            getActivity().finish();
        }
    }


    public void showStartNewInsertAd (final InsertAdFinishedMessage message){

        String title;
        // A null response falls back to the default insert title.
        if (message.getResponse()==null){
            title = getString(R.string.insert_ad_dialog_title);
        } else {
            title = message.getResponse();
        }
        final AlertDialog dialog = CustomAlertDialog.get(getActivity(), title)
                .setPositiveButton(getResources().getString(R.string.insert_ad_dialog_new), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        showNewInsertAd(message);
                    }})
                .setNegativeButton(getResources().getString(R.string.insert_ad_dialog_list), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = RemoteListActivity.newIntent(getActivity());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }})
                .setCancelable(false)
                .setMessage(Html.fromHtml("<small><small><font color=\""+getResources().getString(R.string.grey_light)+"\">"+getResources().getString(R.string.message_dialog)+"</font></small></small>"))
                .create();

        CustomAlertDialog.setButtonTypeFace(getActivity(), dialog);
        CustomAlertDialog.setSmallerTitle(getActivity(), dialog, title);
        dialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), dialog);
    }

    public void showNewInsertAd (final InsertAdFinishedMessage message){



        final AlertDialog dialog = CustomAlertDialog.get(getActivity(), getString(R.string.insert_ad_dialog_new_ad_title))
                .setPositiveButton(getResources().getString(R.string.insert_ad_dialog_new_ad_same), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Restarts the form by finishing and relaunching with the activity's own
                        // intent. NEW_AD true and the category extras let the new form keep the
                        // same category.
                        Intent intent = getActivity().getIntent();
                        intent.putExtra("NEW_AD", true);
                        if (message.getIdCategory()!=null) {
                            intent.putExtra("CATEGORY_ID", message.getIdCategory().getId());
                            intent.putExtra("CATEGORY_NAME", message.getIdCategory().getName());
                        }
                        getActivity().finish();
                        getActivity().startActivity(intent);
                    }})
                .setNegativeButton(getResources().getString(R.string.insert_ad_dialog_new_ad_new), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The same intent is reused, so only NEW_AD is changed here.
                        Intent intent = getActivity().getIntent();
                        intent.putExtra("NEW_AD", false);
                        getActivity().finish();
                        getActivity().startActivity(intent);
                    }})
                .setCancelable(false)
                .create();


        CustomAlertDialog.setSmallerTitle(getActivity(), dialog, getString(R.string.insert_ad_dialog_new_ad_title));
        CustomAlertDialog.setButtonTypeFace(getActivity(), dialog);
        dialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), dialog);
    }

    @Subscribe
    public void onOpenDrawer (OpenDrawerMessage message){
        // Clears selection and focus on every field while the drawer is open. All eight fields
        // must be bound before this event arrives.
        editTextTitle.setSelected(false);
        editTextTitle.clearFocus();
        editTextContent.setSelected(false);
        editTextContent.clearFocus();
        editTextPrice.setSelected(false);
        editTextPrice.clearFocus();
        editTextName.setSelected(false);
        editTextName.clearFocus();
        editTextTelephone.setSelected(false);
        editTextTelephone.clearFocus();
        editTextEmail.setSelected(false);
        editTextEmail.clearFocus();
        editTextPassword.setSelected(false);
        editTextPassword.clearFocus();
        editTextPasswordRe.setSelected(false);
        editTextPasswordRe.clearFocus();
    }
/**
	 * Returns a tag that identifies this fragment.
	 *
	 * @return A tag that identifies this fragment.
	 */
	@Override
	public String getFragmentTag() {
		return TAG;
	}

    /**
     * Does nothing when noError is true. getTop is relative to the field's parent, so the scroll
     * offset is right only when that parent is the scroll content.
     */
    public void scrollToError(boolean noError, View errorField){
        if(!noError) {
            scrollView.smoothScrollTo(0, errorField.getTop());
        }
    }
}
