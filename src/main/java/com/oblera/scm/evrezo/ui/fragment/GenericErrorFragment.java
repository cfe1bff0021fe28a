/*
 * Shows an error screen with a title, a subtitle and an optional retry button, whose values can be
 * given before or after the view exists. The setters store text and update the views if they are
 * already inflated, and onViewCreated copies stored values into new views. A retry tap is
 * forwarded to the parent fragment only when it implements OnReloadActionListener. onSaveState and
 * onLoadState carry all three values through a bundle.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.ui.listener.OnReloadActionListener;

public class GenericErrorFragment extends StateFulFragment {
    public static final String TAG = "GenericErrorFragment";

    private TextView titleTextView;
    private TextView subtitleTextView;
    private Button retryButton;

    /**
     * This defaults to false, so retry stays hidden unless setRetryButton(true) is called. The
     * flag is applied to the button only in onViewCreated.
     */
    private boolean hasRetryButton;
    private String title;
    private String subtitle;

    public static GenericErrorFragment newInstance() {
        GenericErrorFragment errorFragment = new GenericErrorFragment();
        return errorFragment;
    }

    public void setRetryButton(boolean hasRetryButton) {
        this.hasRetryButton = hasRetryButton;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_generic_error, container, false);
        titleTextView = (TextView) v.findViewById(com.oblera.scm.evrezo.R.id.error_fragment_title);
        subtitleTextView = (TextView) v.findViewById(com.oblera.scm.evrezo.R.id.subtitle);
        retryButton = (Button) v.findViewById(com.oblera.scm.evrezo.R.id.retry_button);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // An unset title leaves the layout's default text, while an unset subtitle is cleared to
        // an empty string.
        if (title != null) {
            titleTextView.setText(title);
        }
        subtitleTextView.setText(subtitle != null ? subtitle : "");
        retryButton.setVisibility(hasRetryButton ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is attached here, after onCreateView has found the button.
        retryButton.setOnClickListener(view -> {
            // A tap does nothing when there is no parent fragment or the parent does not implement
            // OnReloadActionListener.
            if (getParentFragment() != null && getParentFragment() instanceof OnReloadActionListener) {
                ((OnReloadActionListener)getParentFragment()).onReloadPetitionLaunched();
            }
        });
    }

    public void setTitle(String title) {
        if (title == null) {
            // A null title is rejected with IllegalArgumentException. The view is updated only if
            // onCreateView has already run, and otherwise onViewCreated applies the value later.
            throw new IllegalArgumentException("Title must be non-null");
        }
        this.title = title;
        if (this.titleTextView != null) {
            this.titleTextView.setText(this.title);
        }
    }

    public void setSubtitle(String subtitle) {
        if (subtitle == null) {
            // A null subtitle is rejected in the same way, which keeps the stored value non-null
            // after any call to this setter.
            throw new IllegalArgumentException("Subtitle must be non-null");
        }
        this.subtitle = subtitle;
        if (this.subtitleTextView != null) {
            this.subtitleTextView.setText(this.subtitle);
        }
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        // A title or subtitle that was never set is saved as null. The keys match the ones
        // onLoadState reads.
        savedInstanceState.putString("TITLE", title);
        savedInstanceState.putString("SUBTITLE", subtitle);
        savedInstanceState.putBoolean("RETRY_BUTTON", hasRetryButton);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        // Each key is checked on its own, so a missing key keeps the current value instead of
        // clearing it.
        if (savedInstanceState.containsKey("TITLE")) {
            this.title = savedInstanceState.getString("TITLE");
        }
        if (savedInstanceState.containsKey("SUBTITLE")) {
            this.subtitle = savedInstanceState.getString("SUBTITLE");
        }
        if (savedInstanceState.containsKey("RETRY_BUTTON")) {
            this.hasRetryButton = savedInstanceState.getBoolean("RETRY_BUTTON");
        }
    }
}
