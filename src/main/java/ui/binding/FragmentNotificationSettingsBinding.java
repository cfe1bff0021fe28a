package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.oblera.iberica.evrezo.R;

/**
 * The notification settings screen's views (fragment_notification_settings). The root list is also
 * the container the push permission alert is added to, after its four fixed children.
 */
public final class FragmentNotificationSettingsBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout container;
    public final TextView notificationSettingsPushDescription;
    /** The push subscription switch, under the name the settings presenter reads it by. */
    public final SwitchCompat loginCheckBox;

    public FragmentNotificationSettingsBinding(LinearLayout container, TextView notificationSettingsPushDescription,
            SwitchCompat loginCheckBox) {
        this.container = container;
        this.notificationSettingsPushDescription = notificationSettingsPushDescription;
        this.loginCheckBox = loginCheckBox;
    }

    public static FragmentNotificationSettingsBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_notification_settings, null, false);
        TextView description = view.findViewById(R.id.notification_settings_push_description);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.notification_settings_push_description));
        }
        return new FragmentNotificationSettingsBinding((LinearLayout) view, description,
                view.findViewById(R.id.notification_settings_push_switch));
    }

    @Override
    public final LinearLayout getRoot() {
        return this.container;
    }
}
