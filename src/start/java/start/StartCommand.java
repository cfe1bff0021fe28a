package start;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.SpinnerAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import stubs.backend.BackendStub;
import stubs.backend.ChatPushEndpoints;
import stubs.backend.SignalEndpoints;
import testing.MainThreadRetrofit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): the host's part of running the app. It starts the backend
 * stand-in, points the app's base URLs at it, launches the launcher activity under Robolectric and
 * runs the steps given in -Dsteps, separated by ';':
 * {@code tap:@id/name} (or {@code @android:id/name}), {@code tap:Some text}, {@code type:@id/name=text}, {@code back},
 * {@code drawer:@id/name} or {@code drawer:Some text}, {@code link:URL} (the host opens a link),
 * {@code start:CLASS?KEY=value&...} (the host starts a declared activity by its class, with string extras),
 * {@code allow:POST_NOTIFICATIONS} (the user allows a permission), {@code push:action=...&style=simple&title=...&to=EMAIL}
 * (the push service's message delivered), {@code chatpush} (the chat's push of its latest message delivered with the app in
 * the background), {@code notification} (a tap on the latest notification). After the launch and after each step it
 * prints the texts on screen and saves a PNG of the screen in target/start/.
 * Compose screens take part through their semantics: their texts are printed, {@code tap:Text} and {@code type:Text=value}
 * reach a Compose node where no view shows the text; {@code scroll} and {@code scroll:Text} scroll views and Compose alike.
 * <p>A tap lands as a touch would: on a list's row it is the list's item click, on a pager ({@code tap:@id/pager}) it taps
 * the current page, on a disabled view it does nothing, and a field that takes focus on touch gets it. {@code @id/name#2}
 * names the second view on screen with that id, {@code Text#2} the second Compose node with that text; {@code type:Hint=text} types into the field showing that hint (printed as
 * [Hint]). {@code pick:@id/spinner=Item} picks a spinner's item. {@code picture} or {@code picture:PATH} is the device's
 * gallery or camera answering the app's pick or capture request with a picture file. The device is online, and Retrofit
 * answers on the main thread, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MainThreadRetrofit.class, instrumentedPackages = "retrofit2")
public class StartCommand {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The intent each activity of the stack was started with, as its caller sent it, and the caller's request code. */
    private final Deque<IntentForResult> opened = new ArrayDeque<>();
    /** A pick or capture request that the device's gallery or camera answers (no activity of the app takes it). */
    private IntentForResult asked;
    private final File out = new File("target/start");
    private Context context;

    private static BackendStub backend;
    private boolean tokenGiven;

    /** Before the application is created: its graph reads the base URLs as it builds, at the start. */
    @BeforeClass
    public static void startBackend() {
        backend = BackendStub.start();
        System.setProperty("evrezo.backend.url", backend.baseUrl());
        System.setProperty("evrezo.socket.url", stubs.backend.ChatSocketServer.running().url());
    }

    @Test
    public void start() throws Exception {
        context = RuntimeEnvironment.getApplication();
        out.mkdirs();
        device();
        System.out.println("application: " + context.getClass().getName() + ", backend: " + backend.baseUrl());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(launch, 0);
        if (launchers.isEmpty()) {
            throw new IllegalStateException("the manifest declares no launcher activity");
        }
        open(launch.setClassName(context, launchers.get(0).activityInfo.name));
        show(0, "launch");

        String steps = System.getProperty("steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            try {
                run(step);
            } catch (RuntimeException e) {
                System.out.println("step failed: " + step + ": " + e);
            }
            show(++n, step);
        }
    }

    private void run(String step) {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        View root = screen();
        switch (verb) {
            case "tap":
                if (tapCompose(root, arg)) {
                    break;
                }
                tap(find(root, arg));
                break;
            case "type":
                if (typeCompose(root, arg)) {
                    break;
                }
                type(find(root, arg.substring(0, arg.indexOf('='))), arg.substring(arg.indexOf('=') + 1));
                break;
            case "pick":
                pick(find(root, arg.substring(0, arg.indexOf('='))), arg.substring(arg.indexOf('=') + 1));
                break;
            case "picture":
                try {
                    picture(arg.trim());
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                break;
            case "back":
                if (asked != null) {
                    answer(Activity.RESULT_CANCELED, null);
                } else if (topDialog() != null) {
                    // Back closes the dialog on top first, as on a device.
                    topDialog().onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "scroll":
                scroll(arg.trim());
                break;
            case "drawer":
                DrawerLayout drawer = first(root, DrawerLayout.class);
                if (drawer == null) {
                    throw new IllegalStateException("no drawer on screen");
                }
                drawer.openDrawer(GravityCompat.START, false);
                settle();
                NavigationView navigation = first(drawer, NavigationView.class);
                MenuItem item = navigation == null ? null : menuItem(navigation.getMenu(), arg);
                if (item != null) {
                    navigation.getMenu().performIdentifierAction(item.getItemId(), 0);
                } else {
                    clickable(find(drawer, arg)).performClick();
                }
                break;
            case "wait":
                // Only lets the app run a while longer (a check that waits before it asks the backend).
                break;
            case "link":
                // The host opens a link with the app's activity whose link filters in the manifest take it.
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.getPackageName());
                ResolveInfo handler = context.getPackageManager().resolveActivity(view, 0);
                if (handler == null) {
                    throw new IllegalArgumentException("no activity of the app takes " + arg);
                }
                open(view.setClassName(context, handler.activityInfo.name));
                break;
            case "start":
                // The host starts a declared activity of the app by its class (a screen no other screen routes to), with
                // string extras after '?' (KEY=value joined by '&').
                String[] target = arg.split("\\?", 2);
                Intent start = new Intent().setClassName(context, target[0].trim());
                for (String pair : target.length > 1 ? target[1].split("&") : new String[0]) {
                    start.putExtra(pair.substring(0, pair.indexOf('=')).trim(), pair.substring(pair.indexOf('=') + 1));
                }
                open(start);
                break;
            case "account":
                // The device holds an account of a type (the user adding it in the host's settings), e.g. the
                // Facebook account the sign-in stand-in signs in: account:com.facebook.auth.login=bela@example.com
                shadowOf(AccountManager.get(context)).addAccount(new Account(arg.substring(arg.indexOf('=') + 1), arg.substring(0, arg.indexOf('='))));
                break;
            case "allow":
                // The user's yes in the host's permission dialog.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + arg.trim());
                break;
            case "push":
                try {
                    push(arg);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                break;
            case "chatpush":
                try {
                    chatPush();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                break;
            case "notification":
                // A tap on the latest notification: the host starts what its content intent holds.
                List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
                if (shown.isEmpty()) {
                    throw new IllegalStateException("no notification shown");
                }
                open(shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent());
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
    }

    /**
     * The host delivers the push service's messages (fields key=value joined by '&'; "to" names the account's email,
     * "title" the notification's title):
     * the app's messaging service gets this device's push token first (registered at the push service once signed
     * in), then each message the push service stand-in addresses to the account's devices.
     */
    private void push(String arg) throws ClassNotFoundException {
        Map<String, String> data = new LinkedHashMap<>();
        String to = null;
        for (String pair : arg.split("&")) {
            String key = pair.substring(0, pair.indexOf('=')).trim();
            String value = pair.substring(pair.indexOf('=') + 1).trim();
            if (key.equals("to")) {
                to = value;
            } else if (key.equals("title")) {
                // A notification part, as FCM's data bundle carries it.
                data.put("gcm.n.e", "1");
                data.put("gcm.n.title", value);
            } else {
                data.put(key, value);
            }
        }
        FirebaseMessagingService service = messagingService();
        if (!tokenGiven) {
            service.onNewToken("start-device-token");
            tokenGiven = true;
            settle();
        }
        // The push transport delivers to the device's current token only: one it replaced is dead.
        List<Map<String, String>> pushes = SignalEndpoints.pushes(backend, to, "start-device-token", data);
        System.out.println("pushes sent: " + pushes.size());
        for (Map<String, String> push : pushes) {
            service.onMessageReceived(new RemoteMessage.Builder("device").setData(push).build());
        }
        for (Notification n : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    /** The service the manifest names for Firebase's messaging events, created as the host creates it. */
    private FirebaseMessagingService messagingService() throws ClassNotFoundException {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(
                context.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
        return (FirebaseMessagingService) Robolectric.setupService(type);
    }

    /**
     * The host delivers the chat service's pushes of the latest chat message (to the devices its other members
     * subscribed, all of them this one) as the push transport hands them over, with the app in the background, where
     * the messaging library shows the notification; then the app is in the foreground again.
     */
    private void chatPush() throws ClassNotFoundException {
        List<com.google.gson.JsonObject> messages = backend.store.collection("chat_messages");
        if (messages.isEmpty()) {
            throw new IllegalStateException("no chat message");
        }
        List<Map<String, String>> pushes = ChatPushEndpoints.pushes(backend, messages.get(messages.size() - 1).get("id").getAsString());
        System.out.println("pushes sent: " + pushes.size());
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(List.of(process));
        FirebaseMessagingService service = messagingService();
        for (Map<String, String> push : pushes) {
            Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
            push.forEach(intent::putExtra);
            service.handleIntent(intent);
        }
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        for (Notification n : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    /** Lets the main looper and the backend calls run, then follows started and finished activities. */
    private void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A screen draws a frame now and then: drawing is what moves scroll and drawer animations on.
            View screen = top().getWindow().getDecorView();
            if (screen.getWidth() > 0 && screen.getHeight() > 0) {
                screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            loadPages(screen);
            IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null) {
                open(next.intent, next.requestCode);
            } else if (top().isFinishing() && stack.size() > 1) {
                // The finished activity leaves, and so do those under it that finished meanwhile (a sign-in screen whose
                // caller opened the next screen over it): the first one that did not finish hears their results, earliest first.
                Deque<ActivityController<? extends Activity>> done = new ArrayDeque<>();
                Deque<IntentForResult> requests = new ArrayDeque<>();
                done.push(stack.pop().pause().stop());
                requests.push(opened.pop());
                while (top().isFinishing() && stack.size() > 1) {
                    done.push(stack.pop());
                    requests.push(opened.pop());
                }
                stack.peek().restart();
                for (ActivityController<? extends Activity> finished : done) {
                    IntentForResult request = requests.pop();
                    // The caller hears the result, with its own request code, if it started the finished activity for one.
                    if (request.requestCode >= 0) {
                        shadowOf(top()).internalCallDispatchActivityResult(null, request.requestCode, shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
                    }
                }
                stack.peek().resume();
                done.forEach(ActivityController::destroy);
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(Intent intent) {
        open(intent, -1);
    }

    private void open(Intent intent, int requestCode) {
        Intent request = intent;
        if (intent.getComponent() == null) {
            // An implicit intent opens the installed activity that answers it, as Android resolves it.
            ResolveInfo answer = context.getPackageManager().resolveActivity(intent, 0);
            if (answer != null) {
                intent = new Intent(intent).setClassName(context, answer.activityInfo.name);
            } else if (requestCode >= 0 && PICTURE_ACTIONS.contains(chosen(intent).getAction())) {
                // The device's gallery or camera opens over the app, until the picture step answers it.
                asked = new IntentForResult(chosen(intent), requestCode);
                stack.peek().pause().stop();
                System.out.println("the device's gallery or camera is open (" + asked.intent.getAction() + "): answer with picture or picture:PATH");
                return;
            }
        }
        int reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        for (ActivityController<? extends Activity> under : (intent.getFlags() & reuse) == reuse ? stack : List.<ActivityController<? extends Activity>>of()) {
            if (under.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                // The running activity the intent names takes it (a new intent), and those over it close.
                for (ActivityController<? extends Activity> over : stack) {
                    if (over == under) {
                        break;
                    }
                    over.get().finish();
                }
                under.newIntent(new Intent(intent));
                settle();
                return;
            }
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            stack.push(Robolectric.buildActivity(type, new Intent(intent)).setup());
            opened.push(new IntentForResult(request, requestCode));
            System.out.println("activity: " + type.getName());
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.out.println("could not open " + intent + ": " + e);
            if (stack.isEmpty()) {
                throw new IllegalStateException(e);
            }
        }
        settle();
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** The window on top: a dialog the screen shows (a confirmation, say), else the activity's. */
    private View screen() {
        android.app.Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The dialog the screen shows on top, if any. */
    private android.app.Dialog topDialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A dialog of an activity that another one covers stays under it.
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        boolean onTop = dialog != null && dialog.isShowing() && (!(owner instanceof Activity) || owner == top());
        return onTop ? dialog : null;
    }

    /** How many of the collector's events show() has printed. */
    private int collectedShown;
    private int toasts;

    private void show(int n, String step) throws Exception {
        View root = screen();
        System.out.println("== after " + step + " (" + top().getClass().getSimpleName() + ")");
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // A toast shown since the last step, as the device shows it over the screen.
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("  toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        // The drawer's items, visible ones only, as the drawer would list them when opened.
        NavigationView navigation = first(root, NavigationView.class);
        if (navigation != null) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < navigation.getMenu().size(); i++) {
                if (navigation.getMenu().getItem(i).isVisible()) {
                    items.add(String.valueOf(navigation.getMenu().getItem(i).getTitle()));
                }
            }
            System.out.println("  drawer items: " + String.join(", ", items));
        }
        // The tracking events the stand-in's collector got meanwhile (tracker: event), as its GET /collect lists them.
        List<com.google.gson.JsonObject> events = backend.store.collection("collected");
        List<String> got = new ArrayList<>();
        for (com.google.gson.JsonObject e : events.subList(Math.min(collectedShown, events.size()), events.size())) {
            got.add((e.has("tracker") ? e.get("tracker").getAsString() : "tealium") + ": " + (e.has("event") ? e.get("event").getAsString() : "?"));
        }
        collectedShown = events.size();
        if (!got.isEmpty()) {
            System.out.println("  collector got: " + String.join(", ", got));
        }
        if (root.getWidth() == 0) {
            int w = context.getResources().getDisplayMetrics().widthPixels;
            int h = context.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(out, "step-" + n + ".png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  [screen saved to " + png.getPath() + "]");
    }

    /** The pages each WebView on screen was last asked to load, once its client heard that the load finished. */
    private final Map<android.webkit.WebView, String> pages = new java.util.WeakHashMap<>();

    /**
     * A WebView loads the page it is given as a device's does, as far as its client hears: the load starts and
     * finishes (the host draws no HTML; the texts name the page).
     */
    private void loadPages(View view) {
        if (view instanceof android.webkit.WebView) {
            android.webkit.WebView web = (android.webkit.WebView) view;
            String url = shadowOf(web).getLastLoadedUrl();
            android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
            if (url != null && client != null && !url.equals(pages.put(web, url))) {
                client.onPageStarted(web, url, null);
                client.onPageFinished(web, url);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                loadPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && hint((TextView) view) != null && (((TextView) view).getText().length() == 0 || layout(view) != null)) {
            // A hint shows in an empty field, a text input layout's as the field's label.
            texts.add("[" + hint((TextView) view) + "]");
        }
        if (view instanceof android.widget.CompoundButton || view instanceof android.widget.CheckedTextView) {
            // A check box, switch, radio button or a choice list's row shows whether it is on.
            texts.add((((android.widget.Checkable) view).isChecked() ? "[x] " : "[ ] ") + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.webkit.WebView) {
            texts.add("(web page) " + shadowOf((android.webkit.WebView) view).getLastLoadedUrl());
        }
        if (view instanceof RootForTest) {
            composeTexts((RootForTest) view, texts);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /*
     * Compose screens, read and worked through their semantics as Compose's test API does: each ComposeView's owner
     * is a RootForTest, whose semantics tree (unmerged: one node a text) holds the texts and the actions a user's
     * taps, typing and scrolling run.
     */

    /** The texts a Compose root shows: texts, field values, and the descriptions of nodes with no text, marked. */
    private static void composeTexts(RootForTest compose, List<String> texts) {
        for (SemanticsNode node : composeNodes(compose)) {
            SemanticsConfiguration config = node.getConfig();
            List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getText());
            AnnotatedString value = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getEditableText());
            List<String> described = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getContentDescription());
            for (AnnotatedString line : text == null ? List.<AnnotatedString>of() : text) {
                if (line.length() > 0) {
                    texts.add(line.getText());
                }
            }
            if (value != null && value.length() > 0) {
                texts.add(value.getText());
            }
            if ((text == null || text.isEmpty()) && described != null) {
                for (String description : described) {
                    texts.add("(description) " + description);
                }
            }
        }
    }

    /**
     * The nodes of a Compose root that are shown, depth first, laid out as they are now: not hidden, and within the
     * root's area as far as the containers that clip them show them (a closed sheet below it, say, is not).
     */
    private static List<SemanticsNode> composeNodes(RootForTest compose) {
        compose.measureAndLayoutForTest();
        List<SemanticsNode> nodes = new ArrayList<>();
        SemanticsNode root = compose.getSemanticsOwner().getUnmergedRootSemanticsNode();
        Deque<SemanticsNode> next = new ArrayDeque<>(List.of(root));
        while (!next.isEmpty()) {
            SemanticsNode node = next.pop();
            if (SemanticsOwnerKt.isHidden(node)) {
                continue;
            }
            if (node.getBoundsInRoot().overlaps(root.getBoundsInRoot())) {
                nodes.add(node);
            }
            List<SemanticsNode> children = node.getChildren();
            for (int i = children.size() - 1; i >= 0; i--) {
                next.push(children.get(i));
            }
        }
        return nodes;
    }

    /** The Compose roots shown under a view. */
    private static List<RootForTest> composeRoots(View view, List<RootForTest> into) {
        if (view.isShown() && view instanceof RootForTest) {
            into.add((RootForTest) view);
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                composeRoots(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /**
     * The Compose node that shows the target (as its text, field value or content description; failing that, in its
     * text), or the nearest node holding it that has the action (a row holding its texts takes the tap): a node with
     * the action first, else the first that shows it; null when none shows it.
     */
    private static SemanticsNode composeNode(View root, String target, SemanticsPropertyKey<?> action) {
        return composeNode(root, target, action, 1);
    }

    private static SemanticsNode composeNode(View root, String target, SemanticsPropertyKey<?> action, int n) {
        List<Integer> holders = new ArrayList<>();
        SemanticsNode shows = null;
        for (boolean exact : new boolean[] {true, false}) {
            for (RootForTest compose : composeRoots(root, new ArrayList<>())) {
                for (SemanticsNode node : composeNodes(compose)) {
                    if (!shows(node, target.trim(), exact)) {
                        continue;
                    }
                    for (SemanticsNode holder = node; holder != null && action != null; holder = holder.getParent()) {
                        if (holder.getConfig().contains(action)) {
                            if (!holders.contains(holder.getId())) {
                                holders.add(holder.getId());
                            }
                            if (holders.size() == n) {
                                return holder;
                            }
                            break;
                        }
                    }
                    shows = shows == null ? node : shows;
                }
            }
            if (shows != null) {
                return shows;
            }
        }
        return null;
    }

    /** Whether the node's text, field value or content description is the target, or holds it when not exact. */
    private static boolean shows(SemanticsNode node, String target, boolean exact) {
        SemanticsConfiguration config = node.getConfig();
        List<String> labels = new ArrayList<>();
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getText());
        for (AnnotatedString line : text == null ? List.<AnnotatedString>of() : text) {
            labels.add(line.getText().trim());
        }
        AnnotatedString value = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getEditableText());
        if (value != null) {
            labels.add(value.getText().trim());
        }
        List<String> described = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getContentDescription());
        labels.addAll(described == null ? List.of() : described);
        for (String label : labels) {
            if (exact ? label.equalsIgnoreCase(target) : label.toLowerCase().contains(target.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A tap on a Compose node, when no view shows the target: its click action, as a tap runs it; a disabled node
     * (marked so, or with no click to run) takes none, as on a device. False when a view or no node shows the target.
     */
    private static boolean tapCompose(View root, String target) {
        SemanticsPropertyKey<AccessibilityAction<Function0<Boolean>>> onClick = SemanticsActions.INSTANCE.getOnClick();
        // Text#N: the N-th node that shows the text and takes a click (#1 the first).
        int n = !target.startsWith("@") && target.matches(".+#\\d+") ? Integer.parseInt(target.substring(target.lastIndexOf('#') + 1)) : 1;
        target = n > 1 || target.endsWith("#1") ? target.substring(0, target.lastIndexOf('#')) : target;
        SemanticsNode node = target.startsWith("@") || withText(root, target) != null ? null : composeNode(root, target, onClick, n);
        if (node == null) {
            return false;
        }
        AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(node.getConfig(), onClick);
        if (click == null || click.getAction() == null || node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) {
            System.out.println("tap: " + target + " takes no taps (disabled or not clickable)");
        } else {
            click.getAction().invoke();
        }
        return true;
    }

    /**
     * Typing into a Compose text field found by its label or hint or its current text, when no view shows it: the
     * field gets focus as a tap into it gives it, then its text is set. False when a view or no node shows it.
     */
    private static boolean typeCompose(View root, String arg) {
        String target = arg.substring(0, arg.indexOf('='));
        SemanticsPropertyKey<AccessibilityAction<Function1<AnnotatedString, Boolean>>> setText = SemanticsActions.INSTANCE.getSetText();
        SemanticsNode node = target.startsWith("@") || withText(root, target) instanceof EditText ? null : composeNode(root, target, setText);
        if (node == null) {
            return false;
        }
        AccessibilityAction<Function1<AnnotatedString, Boolean>> type = SemanticsConfigurationKt.getOrNull(node.getConfig(), setText);
        if (type == null || type.getAction() == null) {
            throw new IllegalArgumentException(target + " is no text field");
        }
        AccessibilityAction<Function0<Boolean>> focus = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getRequestFocus());
        if (focus != null && focus.getAction() != null) {
            focus.getAction().invoke();
            shadowOf(Looper.getMainLooper()).idle();
        }
        type.getAction().invoke(new AnnotatedString(arg.substring(arg.indexOf('=') + 1), List.of()));
        return true;
    }

    /**
     * {@code scroll}: down one screen; {@code scroll:Text}: down a screen at a time until a view or Compose node shows
     * the text, then that far that it is in view. The first container in the screen that can still scroll down
     * scrolls (a ScrollView, NestedScrollView, RecyclerView, list, or a Compose scrolling node), as a swipe moves it.
     */
    private void scroll(String target) {
        for (int i = 0; i < 100; i++) {
            View root = screen();
            if (!target.isEmpty() && inView(root, target)) {
                return;
            }
            if (!scrollDown(root)) {
                throw new IllegalStateException(target.isEmpty() ? "nothing on screen scrolls down" : "nothing on screen matches " + target + " down to the end");
            }
            for (int frame = 0; frame < 5; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                View screen = screen();
                screen.draw(new Canvas(Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888)));
            }
            if (target.isEmpty()) {
                return;
            }
        }
    }

    /** Scrolls the first container under the view that can scroll down by its height; false if none can. */
    private static boolean scrollDown(View view) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof RootForTest) {
            for (SemanticsNode node : composeNodes((RootForTest) view)) {
                ScrollAxisRange range = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getVerticalScrollAxisRange());
                AccessibilityAction<Function2<Float, Float, Boolean>> by = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getScrollBy());
                if (range != null && by != null && by.getAction() != null && range.getValue().invoke() < range.getMaxValue().invoke()) {
                    by.getAction().invoke(0f, node.getBoundsInRoot().getHeight());
                    return true;
                }
            }
        } else if (view.canScrollVertically(1)) {
            if (view instanceof AbsListView) {
                ((AbsListView) view).scrollListBy(view.getHeight());
            } else {
                view.scrollBy(0, view.getHeight());
            }
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scrollDown(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Brings the view or Compose node that shows the target into view, as far as the containers holding it scroll;
     * false if none shows it.
     */
    private boolean inView(View root, String target) {
        View view = withText(root, target);
        if (view != null) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            return true;
        }
        SemanticsNode node = composeNode(root, target, null);
        if (node == null) {
            return false;
        }
        // Each Compose container that holds it scrolls it in, the innermost first: to its top, or its start.
        for (SemanticsNode holder = node.getParent(); holder != null; holder = holder.getParent()) {
            AccessibilityAction<Function2<Float, Float, Boolean>> by = SemanticsConfigurationKt.getOrNull(holder.getConfig(), SemanticsActions.INSTANCE.getScrollBy());
            if (by == null || by.getAction() == null) {
                continue;
            }
            androidx.compose.ui.geometry.Rect shown = holder.getBoundsInRoot();
            androidx.compose.ui.geometry.Rect bounds = unclipped(node);
            float dx = bounds.getLeft() < shown.getLeft() || bounds.getRight() > shown.getRight() ? bounds.getLeft() - shown.getLeft() : 0f;
            float dy = bounds.getTop() < shown.getTop() || bounds.getBottom() > shown.getBottom() ? bounds.getTop() - shown.getTop() : 0f;
            if (dx != 0f || dy != 0f) {
                by.getAction().invoke(dx, dy);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
        }
        // Then the views holding the Compose root.
        node.getRoot().measureAndLayoutForTest();
        androidx.compose.ui.geometry.Rect bounds = unclipped(node);
        View compose = ((androidx.compose.ui.platform.ViewRootForTest) node.getRoot()).getView();
        compose.requestRectangleOnScreen(new Rect((int) bounds.getLeft(), (int) bounds.getTop(), (int) bounds.getRight(), (int) bounds.getBottom()), true);
        return true;
    }

    /** A node's bounds in its root, whole, where the containers holding it show a part or none. */
    private static androidx.compose.ui.geometry.Rect unclipped(SemanticsNode node) {
        LayoutCoordinates coordinates = node.getLayoutInfo().getCoordinates();
        return LayoutCoordinatesKt.findRootCoordinates(coordinates).localBoundingBoxOf(coordinates, false);
    }

    private View find(View root, String target) {
        if (target.matches("@(android:)?id/[^#]+")) {
            // The first view on screen with the id: a hidden one takes no touch and no typing, as on a device.
            target += "#1";
        }
        if (target.matches("@(android:)?id/.+#\\d+")) {
            // The n-th view on screen with the id (#1 the first).
            List<View> views = new ArrayList<>();
            withId(root, id(target.substring(0, target.lastIndexOf('#'))), views);
            int n = Integer.parseInt(target.substring(target.lastIndexOf('#') + 1));
            if (n < 1 || n > views.size()) {
                throw new IllegalArgumentException(views.size() + " views on screen have the id of " + target);
            }
            return views.get(n - 1);
        }
        View found = withText(root, target);
        if (found == null) {
            found = withHint(root, target);
        }
        if (found == null) {
            throw new IllegalArgumentException("nothing on screen matches " + target);
        }
        return found;
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text.trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A tap as a touch lands: a pager passes it to its current page's clickable view; a list's row that takes no clicks
     * itself gives the list's item click; a disabled view takes it and does nothing; a field that takes focus on touch
     * gets the focus.
     */
    private static void tap(View target) {
        View view = target;
        if (target instanceof ViewPager || target instanceof ViewPager2) {
            View page = pageInView(target instanceof ViewPager2 ? (ViewGroup) ((ViewGroup) target).getChildAt(0) : (ViewGroup) target);
            View clickable = page == null ? null : clickableIn(page);
            view = clickable != null ? clickable : page != null ? page : target;
        }
        while (!view.isClickable() && !(view.getParent() instanceof AbsListView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.isClickable() && !(view.getParent() instanceof AbsListView)) {
            view = target;
        }
        if (!view.isEnabled()) {
            System.out.println("  (the view is disabled: the tap does nothing)");
            return;
        }
        if (view.isFocusableInTouchMode()) {
            view.requestFocus();
        }
        if (!view.isClickable() && view.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /** The page a pager shows: the child whose middle lies in its view. */
    private static View pageInView(ViewGroup pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            int middle = page.getLeft() + page.getWidth() / 2 - pages.getScrollX();
            if (middle >= 0 && middle < pages.getWidth()) {
                return page;
            }
        }
        return null;
    }

    private static View clickableIn(View view) {
        if (view.isClickable() && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Typing into a field: a tap into it gives it the focus first (a text input layout passes it to its field). */
    private static void type(View target, String text) {
        EditText field = target instanceof TextInputLayout ? ((TextInputLayout) target).getEditText() : (EditText) target;
        if (!field.isEnabled()) {
            System.out.println("  (the field is disabled: it takes no typing)");
            return;
        }
        field.requestFocus();
        field.setText(text);
    }

    /** A spinner's item picked from its drop-down, by the text its drop-down row shows. */
    private static void pick(View target, String text) {
        AbsSpinner spinner = (AbsSpinner) target;
        if (!spinner.isEnabled()) {
            System.out.println("  (the spinner is disabled: it does not open)");
            return;
        }
        SpinnerAdapter items = spinner.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (shows(items.getDropDownView(i, null, spinner), text) || String.valueOf(items.getItem(i)).trim().equalsIgnoreCase(text.trim())) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new IllegalArgumentException("the spinner has no item " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text.trim())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The hint a field or label shows: its text input layout's, else its own. */
    private static CharSequence hint(TextView field) {
        CharSequence hint = layout(field) != null ? layout(field).getHint() : field.getHint();
        return hint != null && hint.length() > 0 ? hint : null;
    }

    /** The text input layout a field stands in, if any. */
    private static TextInputLayout layout(View field) {
        for (View v = field; field instanceof EditText && v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof TextInputLayout) {
                return (TextInputLayout) v.getParent();
            }
        }
        return null;
    }

    private static View withHint(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && hint((TextView) view) != null && hint((TextView) view).toString().trim().equalsIgnoreCase(text.trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withHint(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void withId(View view, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withId(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The pick and capture requests that a device's gallery or camera app answers. */
    private static final List<String> PICTURE_ACTIONS = List.of(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT,
            MediaStore.ACTION_PICK_IMAGES, MediaStore.ACTION_IMAGE_CAPTURE);

    /** The request inside a chooser, which the device's chooser hands to the app the user picks. */
    private static Intent chosen(Intent intent) {
        Intent inside = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class) : null;
        return inside != null ? inside : intent;
    }

    /**
     * The device's gallery or camera answers the app's request with the picture file at [path] (default: one of the
     * backend stand-in's images): the camera writes it where the app asked (EXTRA_OUTPUT) and answers with no data; a
     * gallery answers with a content Uri of a copy the app may read, served by the app's FileProvider (from a folder of its cache).
     */
    private void picture(String path) throws IOException {
        if (asked == null) {
            throw new IllegalStateException("the app asks for no picture");
        }
        File picture = new File(path.isEmpty() ? "stubs/stubs/backend/images/red-bike.png" : path);
        Intent data = null;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction())) {
            try (OutputStream output = context.getContentResolver().openOutputStream(asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class))) {
                Files.copy(picture.toPath(), output);
            }
        } else {
            // The gallery's copy stands apart from the files the app writes in its cache itself.
            File copy = new File(new File(context.getCacheDir(), "gallery"), picture.getName());
            copy.getParentFile().mkdirs();
            Files.copy(picture.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Uri uri = Uri.fromFile(copy);
            try {
                ProviderInfo[] providers = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
                for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                    if (provider.name.equals(FileProvider.class.getName())) {
                        uri = FileProvider.getUriForFile(context, provider.authority, copy);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            data = new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        answer(Activity.RESULT_OK, data);
    }

    /** The gallery or camera closes with its answer, which the app's activity that asked gets with its request code. */
    private void answer(int resultCode, Intent data) {
        IntentForResult request = asked;
        asked = null;
        stack.peek().restart();
        shadowOf(top()).internalCallDispatchActivityResult(null, request.requestCode, resultCode, data);
        stack.peek().resume();
    }

    /**
     * The device as a phone is: online (Robolectric's default network gets internet access over Wi-Fi), the shared storage's public
     * folders (Pictures, ...) in its root, where Robolectric keeps them apart, and spinners selecting as Android's do.
     */
    private void device() {
        ConnectivityManager network = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(internet).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // A spinner's selection reaches its listener through the spinner's layout, with the item's view.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }


    private static View clickable(View view) {
        View v = view;
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v == null ? view : v;
    }

    private MenuItem menuItem(Menu menu, String target) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (target.startsWith("@id/") ? item.getItemId() == id(target) : String.valueOf(item.getTitle()).equalsIgnoreCase(target.trim())) {
                return item;
            }
        }
        return null;
    }

    private static <T> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private int id(String target) {
        // @android:id/button1 is a platform view, such as a dialog's positive button.
        boolean platform = target.startsWith("@android:id/");
        String name = target.substring(target.indexOf('/') + 1);
        int id = context.getResources().getIdentifier(name, "id", platform ? "android" : context.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }
}
