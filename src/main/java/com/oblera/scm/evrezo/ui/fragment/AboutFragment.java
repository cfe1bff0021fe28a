/*
 * Builds and runs the About screen, which shows the app version, policy and help links, and an
 * optional rating panel. onCreateView inflates the layout, sets fonts and texts, and wires every
 * click listener. The rating panel is a small dialogue whose current step is known only from the
 * title text it shows. Each button click compares that title against string resources to decide
 * what to do next. A fade-out whose end listener swaps in the texts held in the title, first and
 * second fields moves the panel to its next step, then fades it back in. onResume and onPause
 * register and unregister the fragment on the message bus and post a page-view event each time the
 * screen resumes.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.tealium.TealiumHelper;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;

public class AboutFragment extends StateFulFragment {

    public final static String TAG = AboutFragment.class.getSimpleName();
    /**
     * Texts for the rating panel's next step; they must be set before the fade-out starts, because
     * its end listener copies them into the three text views.
     */
    String title, first, second;
    private ViewGroup fragmentContainer;
    private View view, viewFragment;
    private Animation animationZoomIn;
    private Animation animationZoomOut;
    private LinearLayout linearLayoutRate, linearLayoutRateFirst, linearLayoutRateSecond;
    private TextView textViewTitle, textViewText, textViewVersion, textViewPrivacy, textViewUserPolicy, textViewRateAppTitle, textViewCallHelp,
            textViewRateFirst, textViewRateSecond;
    /**
     * Stays empty if the package lookup fails, so the email subjects then carry an empty version
     * part.
     */
    String versionName = "";

    Typeface typefaceRoboto, typefaceRobotoSlab;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the options menu; item handling below only defers to the
        // superclass.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so this view becomes the fragment's root and is returned at the
        // end of onCreateView.
        view = inflater.inflate(R.layout.container_about, null);
        fragmentContainer = (ViewGroup) view.findViewById(R.id.about_contents);
        // Inflating with a root attaches the content to fragmentContainer and returns that root,
        // so viewFragment is the container, and the lookups below find the attached children.
        viewFragment = inflater.inflate(R.layout.activity_about, fragmentContainer);


        linearLayoutRate = (LinearLayout) viewFragment.findViewById(R.id.about_rate_ll);
        linearLayoutRateFirst = (LinearLayout) viewFragment.findViewById(R.id.about_rate_button_1_ll);
        linearLayoutRateSecond = (LinearLayout) viewFragment.findViewById(R.id.about_rate_button_2_ll);

        textViewTitle = (TextView) viewFragment.findViewById(R.id.about_title);
        textViewText = (TextView) viewFragment.findViewById(R.id.about_text);
        textViewVersion = (TextView) viewFragment.findViewById(R.id.about_version);
        textViewPrivacy = (TextView) viewFragment.findViewById(R.id.about_privacy);
        textViewUserPolicy = (TextView) viewFragment.findViewById(R.id.about_user_policy);
        textViewRateAppTitle = (TextView) viewFragment.findViewById(R.id.about_rate_app);
        textViewCallHelp = (TextView) viewFragment.findViewById(R.id.about_call_help);
        textViewRateFirst = (TextView) viewFragment.findViewById(R.id.about_rate_button_1_tv);
        textViewRateSecond = (TextView) viewFragment.findViewById(R.id.about_rate_button_2_tv);

        // Both typefaces are loaded from the app's assets on every onCreateView; Roboto Slab is
        // used only for the rating panel texts.
        typefaceRoboto = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        typefaceRobotoSlab = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoSlab-Regular.ttf");

        textViewTitle.setTypeface(typefaceRoboto);
        textViewText.setTypeface(typefaceRoboto);
        textViewVersion.setTypeface(typefaceRoboto);
        textViewUserPolicy.setTypeface(typefaceRoboto);
        textViewPrivacy.setTypeface(typefaceRoboto);
        textViewCallHelp.setTypeface(typefaceRoboto);
        textViewRateAppTitle.setTypeface(typefaceRobotoSlab);
        textViewRateFirst.setTypeface(typefaceRobotoSlab);
        textViewRateSecond.setTypeface(typefaceRobotoSlab);

        // The title resource is parsed as HTML, so markup in that string is rendered as styled
        // text.
        textViewTitle.setText(Html.fromHtml(getResources().getString(R.string.about_title)));

        try {
            // Reads the installed version name of this app's own package; the flags value 0 asks
            // for no extra package details.
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;

            textViewVersion.setText(getResources().getString(R.string.version) + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure, the version text keeps its layout value and versionName stays empty.
            e.printStackTrace();
        }


        textViewUserPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentsCreator.createUserPolicyIntent(getActivity()));
            }
        });

        textViewPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentsCreator.createPrivacyIntent(getActivity()));
            }
        });

        textViewCallHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject ends with the version and OS release, so version v and release r
                // give " (v, r)" after the subject_rate text.
                startActivity(IntentsCreator.createRateCustomerServiceEmailChooser(getActivity(), getResources().getString(R.string.call_help),
                        getResources().getString(R.string.subject_rate) + " (" + versionName + ", " + Build.VERSION.RELEASE + ")"));
            }
        });

        // The panel's visibility is set only here, from the stored flag; a change to the flag
        // while the view is alive does not show the panel again.
        if (M.getAccountManager().getPreferences().getShowRate()){
            linearLayoutRate.setVisibility(View.VISIBLE);
        }
        else {
            linearLayoutRate.setVisibility(View.GONE);
        }

        // The same two Animation objects are shared by all three rating texts, so a step change
        // always fades the title and both buttons together.
        animationZoomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        animationZoomOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        animationZoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The title text changes only here, when the fade-out has ended, so clicks made
                // during the fade still match the previous step.
                textViewRateAppTitle.setText(title);
                textViewRateFirst.setText(first);
                textViewRateSecond.setText(second);

                textViewRateAppTitle.startAnimation(animationZoomIn);
                textViewRateFirst.startAnimation(animationZoomIn);
                textViewRateSecond.startAnimation(animationZoomIn);
            }
        });

        linearLayoutRateFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps are found by comparing the shown title with the four title resources, so
                // those strings must all differ. On the first step, this button closes the panel
                // and turns off the prompt flag, but leaves the show-rate flag set.
                if (textViewRateAppTitle.getText().equals(getResources().getString(R.string.rate_title))) {
                    linearLayoutRate.setVisibility(View.GONE);
                    M.getAccountManager().getPreferences().setShowPrompt(false);
                } else if (textViewRateAppTitle.getText().equals(getResources().getString(R.string.rate_second_title))) {
                    //no
                    title = getResources().getString(R.string.rate_no_title);
                    first = getResources().getString(R.string.rate_no_yes);
                    second = getResources().getString(R.string.rate_no_no);

                    textViewRateAppTitle.startAnimation(animationZoomOut);
                    textViewRateFirst.startAnimation(animationZoomOut);
                    textViewRateSecond.startAnimation(animationZoomOut);

                    // The context passed to level2Site is null once the fragment is detached from
                    // its activity.
                    M.getMessageBus().post(new EventBuilder()
                            .eventType(EventType.PAGE_RATE_EMAIL)
                            .level2Site(getActivity() != null ? getActivity().getApplicationContext() : null, TealiumHelper.TAG_OTHER)
                            .build());

                } else if (textViewRateAppTitle.getText().equals(getResources().getString(R.string.rate_yes_title))) {
                    //no
                    linearLayoutRate.setVisibility(View.GONE);
                    // Declining the store rating hides the panel and turns off the prompt, but the
                    // show-rate flag stays true, so the panel appears again the next time the view
                    // is created.
                    M.getAccountManager().getPreferences().setShowPrompt(false);

                    M.getMessageBus().post(new EventBuilder()
                            .eventType(EventType.PAGE_RATE_GOOGLE_PLAY_NO)
                            .level2Site(getActivity() != null ? getActivity().getApplicationContext() : null, TealiumHelper.TAG_OTHER)
                            .build());

                } else if (textViewRateAppTitle.getText().equals(getResources().getString(R.string.rate_no_title))){
                    //write email
                    startActivity(IntentsCreator.createRateCustomerServiceEmailChooser(getActivity(), getResources().getString(R.string.i_rate),
                            getResources().getString(R.string.subject_rate) + " (" + versionName + ", " + Build.VERSION.RELEASE + ")"));
                    // Sending feedback by email ends the rating dialogue: both flags are turned
                    // off before the panel is hidden.
                    M.getAccountManager().getPreferences().setShowRate(false);
                    M.getAccountManager().getPreferences().setShowPrompt(false);

                    M.getMessageBus().post(new EventBuilder()
                            .eventType(EventType.PAGE_RATE_EMAIL_YES)
                            .level2Site(getActivity() != null ? getActivity().getApplicationContext() : null, TealiumHelper.TAG_OTHER)
                            .build());

                    linearLayoutRate.setVisibility(View.GONE);
                }
            }
        });

        linearLayoutRateSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first step, the second button moves to the second step. It only fills the
                // pending texts and starts the fade; the visible swap happens in the fade-out
                // listener.
                if (textViewRateAppTitle.getText().equals(getResources().getString(R.string.rate_title))) {
                    title = getResources().getString(R.string.rate_second_title);
                    first = getResources().getString(R.string.rate_second_no);
                    second = getResources().getString(R.string.rate_second_yes);

                    textViewRateAppTitle.startAnimation(animationZoomOut);
                    textViewRateFirst.startAnimation(animationZoomOut);
                    textViewRateSecond.startAnimation(animationZoomOut);

                } else if (textViewRateAppTitle.getText().equals(getResources().getString(R.string.rate_second_title))) {
                    //yes
                    title = getResources().getString(R.string.rate_yes_title);
                    // Note the button order: on this step the first button holds the "no" text and
                    // the second button holds the "yes" text, matching the branches of the first
                    // listener.
                    first = getResources().getString(R.string.rate_yes_no);
                    second = getResources().getString(R.string.rate_yes_yes);

                    M.getMessageBus().post(new EventBuilder()
                            .eventType(EventType.PAGE_RATE_GOOGLE_PLAY)
                            .level2Site(getActivity() != null ? getActivity().getApplicationContext() : null, TealiumHelper.TAG_OTHER)
                            .build());

                    textViewRateAppTitle.startAnimation(animationZoomOut);
                    textViewRateFirst.startAnimation(animationZoomOut);
                    textViewRateSecond.startAnimation(animationZoomOut);

                } else if (textViewRateAppTitle.getText().equals(getResources().getString(R.string.rate_yes_title))) {
                    // yes: open the store rating
                    IntentsCreator.startRateApp(getActivity());
                    // The store rating is opened first, then the event is posted and both flags
                    // are turned off, so the panel is not offered again.
                    M.getMessageBus().post(new EventBuilder()
                            .eventType(EventType.PAGE_RATE_GOOGLE_PLAY_YES)
                            .level2Site(getActivity() != null ? getActivity().getApplicationContext() : null, TealiumHelper.TAG_OTHER)
                            .build());

                    M.getAccountManager().getPreferences().setShowRate(false);
                    M.getAccountManager().getPreferences().setShowPrompt(false);
                    linearLayoutRate.setVisibility(View.GONE);
                } else if (textViewRateAppTitle.getText().equals(getResources().getString(R.string.rate_no_title))){
                    // no thanks
                    M.getAccountManager().getPreferences().setShowPrompt(false);
                    // Declining email feedback turns off only the prompt flag. The show-rate flag
                    // stays set, so the panel returns on the next view creation.
                    M.getMessageBus().post(new EventBuilder()
                            .eventType(EventType.PAGE_RATE_EMAIL_NO)
                            .level2Site(getActivity() != null ? getActivity().getApplicationContext() : null, TealiumHelper.TAG_OTHER)
                            .build());
                    linearLayoutRate.setVisibility(View.GONE);
                }
            }
        });

        return view;
    }


    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * The given Bundle is not read; the fragment restores no state here.
     */
    @Override
    public void onLoadState(Bundle fragmentSate) {

    }

    /**
     * Nothing is written to the Bundle, so the rating step is not saved by this method.
     */
    @Override
    public void onSaveState(Bundle fragmentState) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on every resume and unregistered in onPause, so the fragment is on the bus
        // only while it is in the foreground.
        M.getMessageBus().register(this);

        // The event type depends on the current show-rate flag: PAGE_RATE_START_ABOUT while the
        // panel is offered, PAGE_ABOUT otherwise. One of the two is posted on every resume.
        if (M.getAccountManager().getPreferences().getShowRate()){
            M.getMessageBus().post(new EventBuilder()
                    .eventType(EventType.PAGE_RATE_START_ABOUT)
                    .level2Site(getActivity() != null ? getActivity().getApplicationContext() : null, TealiumHelper.TAG_OTHER)
                    .build());
        } else {
            M.getMessageBus().post(new EventBuilder()
                    .eventType(EventType.PAGE_ABOUT)
                    .level2Site(getActivity() != null ? getActivity().getApplicationContext() : null, TealiumHelper.TAG_OTHER)
                    .build());
        }


    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregisters from the bus, pairing with the register call in onResume.
        M.getMessageBus().unregister(this);

    }
}
