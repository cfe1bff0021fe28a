/*
 * Shows a list of question strings from the launching intent as tappable text rows and returns the
 * tapped row's position to the caller as an OK result. The screen fills the window, is fixed to
 * portrait below Android O, and posts a predefined-messages view event once the rows are built.
 * Each resume checks the login state and moves to the listing if the user is signed out.
 */
package com.oblera.scm.evrezo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.tracking.EventType;

import java.util.List;

public class PreMessageChooserActivity extends BaseActivity {
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on create, so coming back to this screen after signing
        // out also leaves it.
        M.getAccountManager().navigateToListingIfUserIsLoggedOut(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_pref_messages);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Precondition: the caller must put a "questions" string list in the intent, because the
        // loop below reads its size without a null check.
        List<String> messageList = getIntent().getStringArrayListExtra("questions");

        // Closing this way finishes without calling setResult, so the caller gets the default
        // cancelled result and no "index".
        findViewById(com.oblera.scm.evrezo.R.id.pref_message_close).setOnClickListener(view -> finish());

        LinearLayout ll = findViewById(com.oblera.scm.evrezo.R.id.pref_message_ll);
        for (int i = 0; i < messageList.size(); i++) {
            TextView questionText = (TextView) View.inflate(this, R.layout.include_question, null);
            questionText.setText(messageList.get(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every row, the first one included, gets the default padding as a top margin, which
            // spaces the rows apart.
            params.setMargins(0, (int) getResources().getDimension(R.dimen.default_padding_evrezo), 0, 0);
            questionText.setLayoutParams(params);

            // Copied into a final local so each listener keeps its own position; for example, the
            // third row returns index 2.
            final int index = i;
            questionText.setOnClickListener(view -> {
                // The launching intent is reused as the result, so the caller gets its own
                // "questions" list back along with "index".
                Intent intent = getIntent();
                intent.putExtra("index", index);
                setResult(Activity.RESULT_OK, intent);
                finish();
            });
            ll.addView(questionText);
        }
        M.getMessageBus().post(new EventBuilder()
                .eventType(EventType.PREDEFINED_MESSAGES_VIEW)
                .level2Site("other")
                .build());
    }
}
