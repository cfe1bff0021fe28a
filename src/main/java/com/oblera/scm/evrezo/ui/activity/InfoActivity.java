package com.oblera.scm.evrezo.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblera.iberica.evrezo.R;

/**
 * The note shown once before an ad's first contact: AdDetailFragment starts it for a result
 * (request 10) and opens the contact sheet when it returns. "stringTypeKey" true gives the animal
 * categories' text, false the others' (the first-contact disclaimers the chat shows too). Written
 * from its caller; the first commit does not hold it.
 */
public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ((TextView) findViewById(R.id.info_text)).setText(getIntent().getBooleanExtra("stringTypeKey", false)
                ? R.string.disclaimer_animal_content : R.string.disclaimer_other_content);
        findViewById(R.id.info_ok_button).setOnClickListener(v -> finish());
    }
}
