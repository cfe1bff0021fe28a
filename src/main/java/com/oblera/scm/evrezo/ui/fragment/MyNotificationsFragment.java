/*
 * Shows a fixed "no notifications" placeholder inside a notifications container and reports a page
 * view each time the fragment resumes. onCreateView inflates the container layout and inflates the
 * placeholder into its content group. It then applies two fonts loaded from the app's assets to
 * the placeholder's title and subtitle. onResume registers with the shared message bus and posts a
 * page event, and onPause unregisters, so registration lasts only while the fragment is resumed.
 * Both state hooks do nothing.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.tealium.TealiumHelper;

public class MyNotificationsFragment extends StateFulFragment {
    public static final String TAG = MyNotificationsFragment.class.getSimpleName();
    private ViewGroup fragmentContainer;
    private View viewFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment adds options-menu items, so the host calls its menu
        // callbacks.
        setHasOptionsMenu(true);
    }

    // region activityLifecycleCallbacks

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.container_my_notifications, null);
        fragmentContainer = (ViewGroup) view.findViewById(R.id.mynoticifcations_contents);
        // A non-null root attaches the placeholder to the container and returns the container
        // itself, so the two lookups below search inside it.
        viewFragment = inflater.inflate(R.layout.fragment_no_notification, fragmentContainer);
        Typeface tfSlab = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoSlab-Regular.ttf");
        Typeface tfItalic = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Italic.ttf");
        TextView title = (TextView) viewFragment.findViewById(R.id.no_notification_title);
        title.setTypeface(tfSlab);
        TextView subtitle = (TextView) viewFragment.findViewById(R.id.no_notification_subtitle);
        subtitle.setTypeface(tfItalic, Typeface.ITALIC);
        return view;
    }


    // endregion


    // region callbacks

    @Override
    public String getFragmentTag() {
        return MyNotificationsFragment.TAG;
    }

    @Override
    public void onLoadState(Bundle state) {
    }

    @Override
    public void onSaveState(Bundle state) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause; the event is posted on every
        // resume, not just the first.
        M.getMessageBus().register(this);
        M.getMessageBus().post(new EventBuilder().
                eventType(EventType.PAGE_MESSAGE_CENTER_NOTIFICATIONS).
                level2Site(TealiumHelper.TAG_OTHER).
                build());
    }

    @Override
    public void onPause() {
        super.onPause();
        M.getMessageBus().unregister(this);
    }

    // endregion
}
