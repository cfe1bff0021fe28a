/*
 * Sends a phone number as JSON to a validation endpoint through OkHttp and reports the result.
 * postSimPhoneNumberToValidate builds the URL and body, then enqueues the call. On a successful
 * response it refreshes the account manager on the UI thread, shows a toast and resets
 * errorCounter. A network failure or a non-success status goes to errorHandler, which may resend
 * the same number.
 */
package com.oblera.scm.evrezo.backend.validation.phone;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PhoneValidationClient {

    private Activity activity;
    private final OkHttpClient client;
    /**
     * Counts failures since the last success. A successful response sets it back to 0.
     */
    private int errorCounter;

    public PhoneValidationClient(Activity activity) {
        this.activity = activity;
        client = new OkHttpClient();
        this.errorCounter = 0;
    }

    public static PhoneValidationClient getNewInstance(Activity activity) {
        return new PhoneValidationClient(activity);
    }

    public void postSimPhoneNumberToValidate(final String phoneNumber) {
        Request request = new Request.Builder()
                .url(getValidationUrl())
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .post(validPhoneBody(phoneNumber))
                .build();

        // enqueue returns at once and runs the callback on an OkHttp background thread, so
        // onFailure reaches errorHandler off the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorHandler(phoneNumber);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The status code is already held in the Response object, so isSuccessful still
                // works after the body is released here.
                response.close();
                // The toast and the activity must be used on the main thread, so the outcome is
                // handled inside runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(response.isSuccessful()) {
                            M.getAccountManager().refresh();
                            Toast.makeText(activity, activity.getString(R.string.phone_validation_successful), Toast.LENGTH_LONG).show();
                            errorCounter = 0;
                        } else {
                            errorHandler(phoneNumber);
                        }
                    }
                });
            }
        });
    }

    // Retries the request once; later failures are only counted.
    private void errorHandler(final String phoneNumber) {
        // Example: the first failure sees 0, resends, and the counter becomes 1. If that resend
        // also fails, it sees 1, does not resend, and the counter becomes 2.
        if(errorCounter < 1) {
            postSimPhoneNumberToValidate(phoneNumber);
        }
        errorCounter++;
    }

    private String getValidationUrl() {
        StringBuilder url = new StringBuilder();
        // The account token is appended to the query string as returned, without URL encoding.
        url.append(new app.config2.ApiEndpoints().apiV2Url + "phone/validateWithAndroid")
                .append("?api_key=YOUR_API_KEY")
                .append("&account_token=").append(M.getAccountManager().getToken());
        return url.toString();
    }

    private RequestBody validPhoneBody(String phoneNumber) {
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("phone", phoneNumber);
        // For the number 600 the body is {"phone":"600"}.
        return RequestBody.create(MediaType.parse("application/json"), new GsonBuilder().create().toJson(bodyMap));
    }
}
