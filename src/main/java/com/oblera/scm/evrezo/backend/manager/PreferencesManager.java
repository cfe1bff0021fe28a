/*
 * Reads and writes flags through Android SharedPreferences: each getter falls back to a fixed
 * default when its key is absent, and each setter saves with apply, which writes to disk in the
 * background. All per-user methods share one userPreferences handle. It starts as the app-wide
 * file and moves to an account's file only when loadUserPrefs runs, so the account must be chosen
 * before per-user flags are read or written.
 */
package com.oblera.scm.evrezo.backend.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The older screens' preferences: the app-wide flags in the same file as
 * {@code app.dispatch5.PreferencesManager}, and the signed-in user's own flags and saved ads in a
 * file per account, chosen by {@link #loadUserPrefs}.
 */
public class PreferencesManager {

    private final SharedPreferences preferences;
    private SharedPreferences userPreferences;

    public PreferencesManager(Context context) {
        preferences = context.getSharedPreferences("jfg_preferences", Context.MODE_PRIVATE);
        // Until an account is chosen, per-user flags and saved ads are read from and written to
        // the app-wide file.
        userPreferences = preferences;
    }

    public void loadUserPrefs(Context context, String accountId) {
        // The account id goes straight into the file name, e.g. account 42 opens jfg_user_42; a
        // null id becomes jfg_user_null.
        userPreferences = context.getSharedPreferences("jfg_user_" + accountId, Context.MODE_PRIVATE);
    }

    public String getAccountData() {
        return preferences.getString("account_data", "");
    }

    public void setAccountData(String data) {
        preferences.edit().putString("account_data", data).apply();
    }

    public boolean getShowRate() {
        // Defaults to true when never set, unlike the app-wide flags read below it.
        return preferences.getBoolean("show_rate", true);
    }

    public void setShowRate(boolean show) {
        preferences.edit().putBoolean("show_rate", show).apply();
    }

    public boolean getShowPrompt() {
        return preferences.getBoolean("show_prompt", false);
    }

    public void setShowPrompt(boolean show) {
        preferences.edit().putBoolean("show_prompt", show).apply();
    }

    public int getPromptCount() {
        return preferences.getInt("prompt_count", 0);
    }

    public void increasePromptCount() {
        // Reads the stored count and saves one more; on a fresh install the first call stores 1.
        preferences.edit().putInt("prompt_count", getPromptCount() + 1).apply();
    }

    public boolean getOnboardingScreenShowed() {
        return preferences.getBoolean("onboarding_screen_showed", false);
    }

    public void setOnboardingScreenShowed(boolean showed) {
        preferences.edit().putBoolean("onboarding_screen_showed", showed).apply();
    }

    public boolean getWishCameraShown() {
        return preferences.getBoolean("wish_camera_shown", false);
    }

    public void setWishCameraShown(boolean shown) {
        preferences.edit().putBoolean("wish_camera_shown", shown).apply();
    }

    public long getConfigCacheTime() {
        return preferences.getLong("config_cache_time", 0L);
    }

    public void setConfigCacheTime(long time) {
        preferences.edit().putLong("config_cache_time", time).apply();
    }

    public boolean isInfoShown() {
        return userPreferences.getBoolean("info_shown", false);
    }

    public void setInfoShown() {
        userPreferences.edit().putBoolean("info_shown", true).apply();
    }

    public boolean isAnimalInfoShown() {
        return userPreferences.getBoolean("animal_info_shown", false);
    }

    public void setAnimalInfoShown() {
        userPreferences.edit().putBoolean("animal_info_shown", true).apply();
    }

    public boolean getNotificationShow() {
        return userPreferences.getBoolean("notification_show", true);
    }

    public void setNotificationShow(boolean show) {
        userPreferences.edit().putBoolean("notification_show", show).apply();
    }

    public void saveSavedAds(List<String> ids) {
        // The whole list is kept as one JSON array string, e.g. ["a","b"], and is replaced on each
        // save.
        userPreferences.edit().putString("saved_ads", new Gson().toJson(ids)).apply();
    }

    public List<String> loadSavedAds() {
        // With no saved_ads key, Gson is handed null and returns null, so the method gives a new
        // empty list instead.
        List<String> ids = new Gson().fromJson(userPreferences.getString("saved_ads", null),
                new TypeToken<List<String>>() { }.getType());
        return ids != null ? ids : new ArrayList<>();
    }
}
