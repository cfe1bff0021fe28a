/*
 * Stand-in for the device's text-message app (a device part that Robolectric lacks): it takes an
 * ACTION_SENDTO "smsto:" intent, sends its "sms_body" to the number, which reaches the backend
 * stand-in's text-message inbox (sms/inbound under evrezo.backend.url, as the service's number would),
 * and finishes with RESULT_OK once sent, as a messaging app that honours "exit_on_sent" does.
 */
package stubs.sms;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

import stubs.JsonPoster;

public final class StandInSmsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String to = getIntent().getData() == null ? "" : getIntent().getData().getSchemeSpecificPart();
        String body = String.valueOf(getIntent().getStringExtra("sms_body"));
        String root = System.getProperty("evrezo.backend.url", "http://127.0.0.1:8080/");
        String inbox = (root.endsWith("/") ? root : root + "/") + "sms/inbound";
        new Thread(() -> {
            JsonPoster.post(inbox, Map.of("to", to, "body", body));
            runOnUiThread(() -> {
                setResult(RESULT_OK);
                finish();
            });
        }).start();
    }
}
