/*
 * Hosts the privacy settings screen and connects the reusable PrivacySettingsView to
 * PrivacyPresenter. onCreate builds a fresh PrivacyComponent, injects and binds the view,
 * registers this activity as its listener and then takes a presenter. The presenter is attached in
 * onStart and detached in onStop, so it reaches the activity only between those calls. Toggles
 * from the view arrive in onChange, which either clears local data or forwards to the presenter.
 * The presenter drives the screen back through the View methods, and every setter among them
 * forwards straight to privacySettingsView.
 */
package com.oblera.scm.evrezo.features.privacysettings.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.features.privacysettings.di.DaggerPrivacyComponent;
import com.oblera.scm.evrezo.features.privacysettings.di.PrivacyComponent;
import com.oblera.scm.evrezo.features.webview.WebViewActivity;
import com.oblera.scm.evrezo.ui.view.CustomActionBarTitle;
import com.oblera.scm.evrezo.ui.view.CustomToast;

import hu.evrezo.components.privacy.PrivacyConsent;
import hu.evrezo.components.privacy.PrivacySettingsView;

import java.util.Arrays;
import java.util.List;

public class PrivacySettingsActivity extends AppCompatActivity implements PrivacyPresenter.View,
    PrivacySettingsView.Listener {

  private PrivacyPresenter presenter;
  private PrivacySettingsView privacySettingsView;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_privacy);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(
        CustomActionBarTitle.get(this, getString(R.string.drawer_menu_privacy_settings)));
    // The id comes from a different R class than the layout; if activity_privacy has no view under
    // it, privacySettingsView is null and bind() throws.
    privacySettingsView = findViewById(com.oblera.scm.evrezo.R.id.privacySettingsView);

    PrivacyComponent component = DaggerPrivacyComponent.builder().applicationComponent(
        ((MainApplication) getApplication()).getApplicationComponent()).build();
    // Injection runs before bind(), so the view's presenter field is already set when it binds.
    component.inject(privacySettingsView);
    privacySettingsView.bind();

    privacySettingsView.setListener(this);

    presenter = component.getPrivacyPresenter();
  }

  @Override protected void onStart() {
    super.onStart();
    // The view is attached before start(), so anything start() reports can reach this activity;
    // onStop reverses this order.
    presenter.setView(this);
    presenter.start();
  }

  @Override public void onChange(PrivacyConsent consent, boolean approved) {

    // Only withdrawing the comfort consent triggers cleanup here; granting it does nothing, and
    // consents other than Subscription and MarketingPush are ignored.
    if (consent.equals(PrivacyConsent.Comfort) && !approved) {
      // Withdrawing the comfort consent drops the stored recent searches
      List<String> databaseList = Arrays.asList(databaseList());
      // Checks the list first so deleteDatabase runs only when the recent search database exists.
      if (databaseList != null && databaseList.contains("RecentSearchDb")) {
        deleteDatabase("RecentSearchDb");
      }
    } else if (consent.equals(PrivacyConsent.Subscription)) {
      // Subscription goes through the generic consent path, while marketing push has its own
      // presenter method.
      presenter.onConsentChanged(PrivacyConsent.Subscription, approved);
    } else if (consent.equals(PrivacyConsent.MarketingPush)) {
      presenter.onMarketingPushSubscribeChanged(approved);
    }
  }

  @Override public void onClickLink() {
    // Opens the data protection page in the in-app web view, titled from resources.
    startActivity(WebViewActivity.Companion.newIntent(this, "https://privacy.classifieds.example/",
        getString(R.string.data_protection_title)));
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow closes the screen; the event still goes to super, whose result is returned.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onStop() {
    // Detaching before stop keeps the presenter from calling into a stopped activity.
    presenter.setView(null);
    presenter.stop();
    super.onStop();
  }

  @Override
  public void setSubscriptionVisible(boolean visible) {
    privacySettingsView.setSubscriptionVisible(visible);
  }

  @Override
  public void setSubscriptionEnabled(boolean enabled) {
    privacySettingsView.setSubscriptionEnabled(enabled);
  }

  @Override
  public void setSubscription(boolean on) {
    privacySettingsView.setSubscription(on);
  }

  @Override
  public void showFetchError() {
    showToast(R.string.turn_on_net);
  }

  @Override
  public void showSuccess() {
  }

  @Override
  public void showSubscribeError() {
    showToast(R.string.privacy_error_subscribe_failed);
  }

  @Override
  public void showUnsubscribeError() {
    showToast(R.string.privacy_error_unsubscribe_failed);
  }

  /**
   * All error messages share one long toast built from a string resource.
   */
  private void showToast(int resId) {
    CustomToast.showLong(this, getString(resId));
  }

  @Override
  public void setMarketingPushVisible(boolean visible) {
    privacySettingsView.setMarketingPushVisible(visible);
  }

  @Override
  public void setMarketingPushEnabled(boolean enabled) {
    privacySettingsView.setMarketingPushEnabled(enabled);
  }

  @Override
  public void setMarketingPushSet(boolean on) {
    privacySettingsView.setMarketingPushSet(on);
  }


}
