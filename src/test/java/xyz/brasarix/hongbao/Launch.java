/*
 * Runs the splash under Robolectric, polls until it starts another activity, then builds that
 * activity from the same intent and prints its class, its extras, the stored URL and, for a web
 * screen, the page it loaded. The wait loop is public so the splash tests reuse it.
 */
package xyz.brasarix.hongbao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import xyz.brasarix.hongbao.activities.WebActivity;
import xyz.brasarix.hongbao.activities.WelcomeActivity;
import xyz.brasarix.hongbao.utils.SharePreUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's part, with Robolectric as the phone: starts the splash against the server that
 * CpApplication.apiUrlencode names, then the screen it hands on to, and prints what that shows.
 * Not a test: README's run command starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /** Lets the main looper run, with real time passing, until the splash hands on or 20 s pass. */
    public static Intent handOn(Activity splash) throws InterruptedException {
        // The deadline uses wall-clock time because the HTTP calls run on OkHttp threads and
        // answer by posting to the main looper, which only idle() drains here.
        long end = System.currentTimeMillis() + 20000;
        Intent next;
        // getNextStartedActivity pops the intent, so a started activity is seen once; the loop
        // returns null if none appears before the deadline.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            // Runs whatever is queued on the main looper, including answers posted by network
            // threads since the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives network threads time to deliver without spinning the CPU.
            Thread.sleep(20);
        }
        return next;
    }

    @Test
    public void launch() throws Exception {
        // Routes android.util.Log output to stdout so the app's log lines appear beside the
        // printed results.
        ShadowLog.stream = System.out;
        Intent next = handOn(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        if (next == null) {
            System.out.println("The splash did not hand on within 20 s");
            return;
        }
        // The intent's component names the class the splash chose; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Building with the same intent hands the new screen the extras the splash attached, for
        // example Aciton_Value for a web page.
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("Next screen: " + screen.getSimpleName());
        Bundle extras = next.getExtras();
        // getExtras is null when nothing was put, hence the empty set in that case.
        for (String key : extras == null ? Collections.<String>emptySet() : extras.keySet()) {
            System.out.println("  extra " + key + " = " + extras.get(key));
        }
        System.out.println("Stored URL: " + SharePreUtils.getString(activity, "URL", ""));
        if (activity instanceof WebActivity) {
            // WebActivity sets a bare WebView as its content view, so it is the first child of
            // android.R.id.content.
            WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            System.out.println("WebView loaded: " + shadowOf(web).getLastLoadedUrl());
        }
    }
}
