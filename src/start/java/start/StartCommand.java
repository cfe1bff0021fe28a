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
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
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
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The intent each activity of the stack was started with, as its caller sent it. */
    private final Deque<Intent> opened = new ArrayDeque<>();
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
                clickable(find(root, arg)).performClick();
                break;
            case "type":
                if (typeCompose(root, arg)) {
                    break;
                }
                View field = find(root, arg.substring(0, arg.indexOf('=')));
                ((EditText) field).setText(arg.substring(arg.indexOf('=') + 1));
                break;
            case "back":
                top().onBackPressed();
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
        List<Map<String, String>> pushes = SignalEndpoints.pushes(backend, to, data);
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
            Intent next = shadowOf(top()).getNextStartedActivity();
            if (next != null) {
                open(next);
            } else if (top().isFinishing() && stack.size() > 1) {
                // The finished activity leaves, and so do those under it that finished meanwhile (a sign-in screen whose
                // caller opened the next screen over it): the first one that did not finish hears their results, earliest first.
                Deque<ActivityController<? extends Activity>> done = new ArrayDeque<>();
                Deque<Intent> requests = new ArrayDeque<>();
                done.push(stack.pop().pause().stop());
                requests.push(opened.pop());
                while (top().isFinishing() && stack.size() > 1) {
                    done.push(stack.pop());
                    requests.push(opened.pop());
                }
                stack.peek().restart();
                for (ActivityController<? extends Activity> finished : done) {
                    try {
                        // The caller hears the result if it started the finished activity for one.
                        shadowOf(top()).receiveResult(requests.pop(), shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started without asking for a result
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
        Intent request = intent;
        if (intent.getComponent() == null) {
            // An implicit intent opens the installed activity that answers it, as Android resolves it.
            ResolveInfo answer = context.getPackageManager().resolveActivity(intent, 0);
            if (answer != null) {
                intent = new Intent(intent).setClassName(context, answer.activityInfo.name);
            }
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            stack.push(Robolectric.buildActivity(type, new Intent(intent)).setup());
            opened.push(request);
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
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A dialog of an activity that another one covers stays under it.
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        boolean onTop = dialog != null && dialog.isShowing() && (!(owner instanceof Activity) || owner == top());
        return onTop ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private void show(int n, String step) throws Exception {
        View root = screen();
        System.out.println("== after " + step + " (" + top().getClass().getSimpleName() + ")");
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        for (String text : texts) {
            System.out.println("  " + text);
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

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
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
        SemanticsNode shows = null;
        for (boolean exact : new boolean[] {true, false}) {
            for (RootForTest compose : composeRoots(root, new ArrayList<>())) {
                for (SemanticsNode node : composeNodes(compose)) {
                    if (!shows(node, target.trim(), exact)) {
                        continue;
                    }
                    for (SemanticsNode holder = node; holder != null && action != null; holder = holder.getParent()) {
                        if (holder.getConfig().contains(action)) {
                            return holder;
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
        SemanticsNode node = target.startsWith("@") || withText(root, target) != null ? null : composeNode(root, target, onClick);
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
        View found = target.startsWith("@id/") || target.startsWith("@android:id/") ? root.findViewById(id(target)) : withText(root, target);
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
