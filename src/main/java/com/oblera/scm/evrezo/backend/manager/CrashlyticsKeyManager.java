/*
 * Keeps an ordered list of the distinct tags of attached fragments. After every attach or detach
 * it writes them to the Crashlytics "fragments" key as one newline-separated string, so a crash
 * report shows which fragments were attached.
 */
package com.oblera.scm.evrezo.backend.manager;

import com.crashlytics.android.Crashlytics;
import com.oblera.scm.evrezo.ui.fragment.TaggableFragment;

import java.util.ArrayList;
import java.util.List;

public class CrashlyticsKeyManager {

    /**
     * Kept in insertion order; attachFragment skips tags already present, so each tag appears once
     * however often it is attached.
     */
    private final List<String> visibleFragments = new ArrayList<>();

    public void attachFragment(TaggableFragment fragment) {
        String fragmentTag = fragment.getFragmentTag();
        if (!visibleFragments.contains(fragmentTag)) {
            visibleFragments.add(fragmentTag);
        }
        setCrashlyticsFragmentKey();
    }

    public void detachFragment(TaggableFragment fragment) {
        String fragmentTag = fragment.getFragmentTag();
        if (visibleFragments.contains(fragmentTag)) {
            visibleFragments.remove(fragmentTag);
        }
        setCrashlyticsFragmentKey();
    }

    private void setCrashlyticsFragmentKey() {
        StringBuilder sb = new StringBuilder();
        for (String tag : visibleFragments) {
            // Each tag is followed by a newline, e.g. tags "a" and "b" give "a\nb\n".
            sb.append(tag).append("\n");
        }
        Crashlytics.setString("fragments", sb.toString());
    }

    public List<String> getVisibleFragments() {
        // Returns the field itself, so changes made by the caller show up in the next published
        // value.
        return visibleFragments;
    }
}
