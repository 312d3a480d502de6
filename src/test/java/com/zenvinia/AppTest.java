/*
 * Robolectric tests drive the screens of one app: the splash with its timer, the start screen with
 * its tick box and continue button, and the video screen with its share, rate, more-apps and exit
 * buttons. A subclass constructor supplies the package whose class names, resource ids and
 * expected intents are used, plus the other app's package and the expected title. Each test builds
 * an activity from an explicit or launch intent, finds views by resource name through view, then
 * checks the intents recorded by the shadow activity. Private ad and media fields are read by
 * reflection.
 */
package com.zenvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/**
 * What one app does for its user, run under that app's own resources apk. Each app has a subclass
 * in its own package, so one body serves both apps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Family name that ShadowTypeface records for a typeface created from this asset path;
     * assertInFont compares against it.
     */
    private static final String FONT = "fonts/opensansBold.ttf";
    /**
     * The app package is appended to this prefix for both the rate link and the link inside the
     * share text.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    /**
     * Drives class names, resource lookups and expected intent targets in every test.
     */
    private final String appPackage;
    /**
     * Read only by otherAppsScreensThrowUnderThisPackage.
     */
    private final String otherAppPackage;
    /**
     * Expected both in the share text and as the exit dialog heading.
     */
    private final String title;

    protected AppTest(String appPackage, String otherAppPackage, String title) {
        this.appPackage = appPackage;
        this.otherAppPackage = otherAppPackage;
        this.title = title;
    }

    @Test
    public void launchShowsSplashThenOpensStartScreen() throws Exception {
        // Resolving the launcher intent from the package manager checks that the manifest makes
        // the splash the entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(appPackage);
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        assertEquals(appPackage + ".SplashScreen", splash.getClass().getName());
        TextView tv = view(splash, "tv");
        ImageView iv = view(splash, "iv");
        assertInFont(tv);
        assertNotNull(iv.getDrawable());
        // List equality compares elements, so both views must carry the same single animation.
        assertEquals(1, shadowOf(tv).getAnimations().size());
        assertEquals(shadowOf(tv).getAnimations(), shadowOf(iv).getAnimations());

        // The splash's timer thread starts MainActivity, then finishes the splash.
        awaitTimer(splash);
        assertTrue(splash.isFinishing());
        // A null result means nothing was started, so the message below names that case.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opened nothing", next);
        Activity start = Robolectric.buildActivity(activityClass(next), next).setup().get();
        assertEquals(appPackage + ".MainActivity", start.getClass().getName());
        assertTrue(view(start, "bttn_1_1").isShown());
        System.out.println("Start screen opened: " + start.getClass().getName());
    }

    @Test
    public void backDuringSplashOpensNothing() throws Exception {
        Activity splash = open("SplashScreen");
        // Back is pressed before the timer ends; the splash must still finish, but no intent may
        // be recorded.
        splash.onBackPressed();
        awaitTimer(splash);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void startScreenRequestsAdsInTheFont() throws Exception {
        Activity main = open("MainActivity");
        assertInFontAndAdsRequested(main, "text1", "bttn_1_1", "checkboxplay");
    }

    @Test
    public void tickingAsksForAFreshInterstitial() throws Exception {
        Activity main = open("MainActivity");
        InterstitialAd first = interstitial(main);
        CheckBox box = view(main, "checkboxplay");
        // The tick listener replaces mInterstitialAd, so the field must now hold a different,
        // loading instance.
        box.performClick();
        assertTrue(box.isChecked());
        assertNotSame(first, interstitial(main));
        assertTrue(interstitial(main).isLoading());
    }

    @Test
    public void continueOpensVideoScreenOnlyWhenTicked() throws Exception {
        Activity main = open("MainActivity");
        // Unticked, continue must record no started activity.
        view(main, "bttn_1_1").performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        view(main, "checkboxplay").performClick();
        view(main, "bttn_1_1").performClick();
        assertEquals(appPackage + ".Main2Activity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoScreenPlaysTheAppsOwnVideo() throws Exception {
        Activity screen = open("Main2Activity");
        VideoView vv = view(screen, "vv");
        // The id of raw/video is looked up in this app's package, so the URI names this app's own
        // video.
        int video = screen.getResources().getIdentifier("video", "raw", appPackage);
        assertEquals("android.resource://" + appPackage + "/" + video, shadowOf(vv).getVideoURIString());
        // START is the shadow's state after start() was called on the view.
        assertEquals(ShadowVideoView.START, shadowOf(vv).getCurrentVideoState());
        // The controller held in mediaC must have the video view as its anchor.
        assertSame(vv, ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "mediaC"), "mAnchor"));
        assertInFontAndAdsRequested(screen, "text1", "bttn_2_1", "bttn_2_2", "bttn_3_1");
    }

    @Test
    public void shareOffersTheAppsShareBody() throws Exception {
        Activity screen = open("Main2Activity");
        view(screen, "shareButton").performClick();
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share it with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("My App", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Expected text is the title, a newline, then this app's store page.
        assertEquals(title + "\n" + STORE_PAGE + appPackage, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAndMoreAppsOpenTheStorePages() throws Exception {
        Activity screen = open("Main2Activity");
        view(screen, "bttn_2_2").performClick();
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_PAGE + appPackage, rate.getDataString());
        view(screen, "bttn_3_1").performClick();
        Intent more = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The developer page is fixed, the same for both apps.
        assertEquals("https://play.google.com/store/apps/developer?id=exampledev", more.getDataString());
    }

    /** Yes ends the JVM (System.exit(1)), so only No is run here. */
    @Test
    public void exitAsksFirstAndNoKeepsTheScreen() throws Exception {
        Activity screen = open("Main2Activity");
        view(screen, "bttn_2_1").performClick();
        // The exit button is expected to show an AlertDialog, the latest one created.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView icon = (ImageView) dialog.findViewById(android.R.id.icon);
        assertEquals(screen.getResources().getIdentifier("iconround", "drawable", appPackage),
                shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The support AlertDialog lays out its heading with the appcompat id, not
        // android.R.id.title.
        TextView heading = (TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals(title, heading.getText().toString());
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        assertEquals("you really want to close it?", message.getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running pending main-looper tasks lets the dismissal take effect before isShowing is
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void otherAppsScreensThrowUnderThisPackage() throws Exception {
        for (String screen : new String[] {"SplashScreen", "MainActivity", "Main2Activity"}) {
            // Under this app's resources, each of the other app's three screens must fail setup
            // with a NullPointerException; the screen name is the failure message.
            Class<? extends Activity> other = Class.forName(otherAppPackage + "." + screen).asSubclass(Activity.class);
            assertThrows(screen, NullPointerException.class, () -> Robolectric.buildActivity(other).setup());
        }
    }

    private Activity open(String screen) throws Exception {
        // An explicit component intent, so activityClass can load the class named in it.
        Intent intent = new Intent().setClassName(appPackage, appPackage + "." + screen);
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    /** Waits for the splash's timer thread (its anonymous Thread subclass) to end. */
    private static void awaitTimer(Activity splash) throws InterruptedException {
        // The timer is found because an anonymous Thread subclass declared in the splash has the
        // splash class as its enclosing class.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getEnclosingClass() == splash.getClass()) {
                // Waits at most ten seconds per thread; if time runs out, the asserts that follow
                // decide the outcome.
                thread.join(10000);
            }
        }
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Fails with ClassNotFoundException if the named class is absent, or ClassCastException if
        // it is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V view(Activity activity, String id) {
        // Looks the id up by name in appPackage; the cast is unchecked, so a wrong V only fails
        // where the caller uses the result.
        V view = (V) activity.findViewById(activity.getResources().getIdentifier(id, "id", appPackage));
        assertNotNull(id, view);
        return view;
    }

    /** Both ad screens: these views in the asset font, the banner and the interstitial loading. */
    private void assertInFontAndAdsRequested(Activity screen, String... ids) {
        for (String id : ids) {
            assertInFont(view(screen, id));
        }
        // The explicit type argument is needed because the result is not assigned, so V would
        // otherwise infer as View and isLoading would not resolve.
        assertTrue(this.<AdView>view(screen, "adView").isLoading());
        assertTrue(interstitial(screen).isLoading());
    }

    private static InterstitialAd interstitial(Activity screen) {
        // The field's type is taken from the return type; a missing field fails inside
        // ReflectionHelpers.
        return ReflectionHelpers.getField(screen, "mInterstitialAd");
    }

    private static void assertInFont(TextView text) {
        Typeface typeface = text.getTypeface();
        assertNotNull(typeface);
        // Shadow.extract yields the ShadowTypeface, whose description keeps the asset path the
        // typeface was created from.
        assertEquals(FONT, ((ShadowTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName());
    }
}
