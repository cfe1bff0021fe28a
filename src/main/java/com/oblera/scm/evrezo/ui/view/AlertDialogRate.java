/*
 * Shows a two-button rating prompt that walks through a short chain of questions, ending in a
 * store rating, a feedback email or a plain close. The current step is identified by the title
 * text. Each button click compares that text against the known titles to choose what happens next.
 * The next texts go into fields that the fade-out listener applies before fading back in.
 * shouldShow gates the prompt on stored preferences, and any dismissal turns the prompt preference
 * off.
 */
package com.oblera.scm.evrezo.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;

public class AlertDialogRate {

    /**
     * Created in show and dismissed by the click handlers, so the buttons depend on show having
     * completed.
     */
    private AlertDialog alertDialog;
    /**
     * Pending texts for the next step, written before the fade-out starts and applied when it
     * ends.
     */
    private String title;
    private String first;
    private String second;
    private TextView textViewRateAppTitle;
    private TextView textViewRateFirst;
    private TextView textViewRateSecond;
    private Animation animationZoomIn;
    private Animation animationZoomOut;

    /**
     * Shows only when all of these hold: rating and prompting are still enabled, the activity is
     * exactly RemoteListActivity (a subclass does not match, since classes are compared with ==),
     * and fewer than two prompts have been counted. The count is raised before a new instance
     * shows the dialog.
     */
    public void shouldShow(Activity activity) {
        if (M.getAccountManager().getPreferences().getShowRate() &&
                M.getAccountManager().getPreferences().getShowPrompt() &&
                activity.getClass() == RemoteListActivity.class &&
                M.getAccountManager().getPreferences().getPromptCount() < 2) {
            M.getAccountManager().getPreferences().increasePromptCount();
            new AlertDialogRate().show(activity);
        }
    }

    public void show(final Activity activity) {

        M.getMessageBus().post(new EventBuilder().eventType(EventType.PAGE_RATE_START_POP_UP).level2Site("other").build());
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_rate, null);
        LinearLayout button1Layout = view.findViewById(R.id.about_rate_button_1_ll);
        LinearLayout button2Layout = view.findViewById(R.id.about_rate_button_2_ll);
        textViewRateAppTitle = view.findViewById(R.id.about_rate_app);
        textViewRateFirst = view.findViewById(R.id.about_rate_button_1_tv);
        textViewRateSecond = view.findViewById(R.id.about_rate_button_2_tv);

        animationZoomIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        animationZoomOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
        // Texts are swapped only when the fade-out ends, so the old question fades out before the
        // new one fades in.
        animationZoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textViewRateAppTitle.setText(title);
                textViewRateFirst.setText(first);
                textViewRateSecond.setText(second);
                textViewRateAppTitle.startAnimation(animationZoomIn);
                textViewRateFirst.startAnimation(animationZoomIn);
                textViewRateSecond.startAnimation(animationZoomIn);
            }
        });

        // First button: on the opening title it closes, and on the second question it moves to the
        // email-feedback question. On the store question it declines and closes. On the email
        // question it opens an email chooser whose subject carries the app version and Android
        // release, stops future rate prompts, and closes.
        button1Layout.setOnClickListener(view1 -> {
            // The title text is compared with equals against resource strings, so the step logic
            // depends on the shown text matching those strings exactly.
            if (textViewRateAppTitle.getText().equals(activity.getResources().getString(R.string.rate_title))) {
                alertDialog.dismiss();
            } else if (textViewRateAppTitle.getText().equals(activity.getResources().getString(R.string.rate_second_title))) {

                title = activity.getResources().getString(R.string.rate_no_title);
                first = activity.getResources().getString(R.string.rate_no_yes);
                second = activity.getResources().getString(R.string.rate_no_no);
                M.getMessageBus().post(new EventBuilder().eventType(EventType.PAGE_RATE_EMAIL).level2Site("other").build());

                textViewRateAppTitle.startAnimation(animationZoomOut);
                textViewRateFirst.startAnimation(animationZoomOut);
                textViewRateSecond.startAnimation(animationZoomOut);

            } else if (textViewRateAppTitle.getText().equals(activity.getResources().getString(R.string.rate_yes_title))) {
                M.getMessageBus().post(new EventBuilder().eventType(EventType.PAGE_RATE_GOOGLE_PLAY_NO).level2Site("other").build());
                alertDialog.dismiss();
            } else if (textViewRateAppTitle.getText().equals(activity.getResources().getString(R.string.rate_no_title))) {
                String version = Build.VERSION.RELEASE;
                activity.startActivity(IntentsCreator.createRateCustomerServiceEmailChooser(activity.getResources().getString(R.string.i_rate),
                        activity.getResources().getString(R.string.subject_rate) + " (4.9.87, " + version + ")"));
                M.getAccountManager().getPreferences().setShowRate(false);
                M.getMessageBus().post(new EventBuilder().eventType(EventType.PAGE_RATE_EMAIL_YES).level2Site("other").build());
                alertDialog.dismiss();
            }
        });

        // Second button: on the opening title it moves to the second question, and on the second
        // question it moves to the store question. On the store question it opens the store
        // rating, stops future rate prompts and closes. On the email question it declines and
        // closes.
        button2Layout.setOnClickListener(view1 -> {
            if (textViewRateAppTitle.getText().equals(activity.getResources().getString(R.string.rate_title))) {
                title = activity.getResources().getString(R.string.rate_second_title);
                first = activity.getResources().getString(R.string.rate_second_no);
                second = activity.getResources().getString(R.string.rate_second_yes);

                textViewRateAppTitle.startAnimation(animationZoomOut);
                textViewRateFirst.startAnimation(animationZoomOut);
                textViewRateSecond.startAnimation(animationZoomOut);
            } else if (textViewRateAppTitle.getText().equals(activity.getResources().getString(R.string.rate_second_title))) {
                title = activity.getResources().getString(R.string.rate_yes_title);
                first = activity.getResources().getString(R.string.rate_yes_no);
                second = activity.getResources().getString(R.string.rate_yes_yes);
                M.getMessageBus().post(new EventBuilder().eventType(EventType.PAGE_RATE_GOOGLE_PLAY).level2Site("other").build());
                textViewRateAppTitle.startAnimation(animationZoomOut);
                textViewRateFirst.startAnimation(animationZoomOut);
                textViewRateSecond.startAnimation(animationZoomOut);
            } else if (textViewRateAppTitle.getText().equals(activity.getResources().getString(R.string.rate_yes_title))) {
                IntentsCreator.startRateApp(activity);
                M.getAccountManager().getPreferences().setShowRate(false);
                M.getMessageBus().post(new EventBuilder().eventType(EventType.PAGE_RATE_GOOGLE_PLAY_YES).level2Site("other").build());
                alertDialog.dismiss();
            } else if (textViewRateAppTitle.getText().equals(activity.getResources().getString(R.string.rate_no_title))) {
                M.getMessageBus().post(new EventBuilder().eventType(EventType.PAGE_RATE_EMAIL_NO).level2Site("other").build());
                alertDialog.dismiss();
            }
        });

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.CustomDialogTheme);
        alertDialogBuilder.setTitle(null);
        alertDialogBuilder.setMessage(null);
        alertDialogBuilder.setIcon(null);
        alertDialogBuilder.setView(view);

        alertDialog = alertDialogBuilder.create();
        // Touching outside also dismisses, and every dismissal, whichever path caused it, clears
        // the show-prompt flag, so shouldShow returns early afterwards.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setOnDismissListener(dialogInterface ->
                M.getAccountManager().getPreferences().setShowPrompt(false)
        );

        alertDialog.show();
        // The divider and buttons are styled after show, once the dialog's views exist.
        CustomAlertDialog.setDividerAndButtonAfterShow(activity, alertDialog);
    }

}
