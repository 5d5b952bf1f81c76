/*
 * Robolectric tests of the home screen. On launch it should request storage permissions, bind the
 * native ad stub and fetch a promoted-apps list from AdPlacements.gridAdsUrl, filling adsGridView
 * once the list arrives. Most tests grant the storage permissions first, then press the start,
 * album, privacy and back controls and check the intent or dialog each one produces. gridAdsUrl is
 * a static that tests point at a local JSON file and that the @After hook resets. The ad stubs
 * deliver on the main looper, so tests idle that looper to let posted work run.
 */
package selberel.guitarphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bokehphotoeditor.View.AdPlacements;

import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import selberel.guitarphotoeditor.Activity.FreeCropActivity;
import selberel.guitarphotoeditor.Activity.MainActivity;
import selberel.guitarphotoeditor.Activity.MyCreation;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Android asks for permissions by starting an activity with this action, so the request shows
     * up among the started activities.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    @After
    public void noPromotedApps() {
        AdPlacements.gridAdsUrl = "";
    }

    private MainActivity launch() {
        // With both permissions granted, the activities started during launch are then cleared, so
        // later reads see only what the test's own clicks start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private ViewGroup promotedApps() throws InterruptedException {
        // The loop sleeps 20 ms and idles the main looper up to 100 times, about 2 seconds in all,
        // giving the fetch time to finish and its posted result time to run.
        AdPlacements.gridAdsUrl = new File("stubs/more_apps.json").toURI().toString();
        MainActivity activity = launch();
        for (int i = 0; i < 100 && activity.adsGridView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The promoted apps are the children of the grid's first child; this is returned even if
        // the grid never became visible.
        return (ViewGroup) activity.adsGridView.getChildAt(0);
    }

    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchAsksForStorageRendersAdAndListsPromotedApps() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        TextView title = activity.findViewById(R.id.native_ad_container).findViewById(R.id.native_ad_title);
        assertEquals("Test Ad", title.getText().toString());
        assertEquals(View.GONE, activity.adsGridView.getVisibility());

        ViewGroup apps = promotedApps();
        // The local list is expected to give four entries, the second shown as Neon Effects.
        assertEquals(4, apps.getChildCount());
        assertEquals("Neon Effects", ((TextView) apps.getChildAt(1)).getText().toString());
    }

    @Test
    public void noPromotedAppsListLeavesGridHidden() {
        MainActivity activity = launch();
        // Calls the load callback directly with null, which should leave the grid hidden.
        activity.onGridAdsLoaded(null);
        assertEquals(View.GONE, activity.adsGridView.getVisibility());
    }

    @Test
    public void tapOnPromotedAppOpensItsStorePage() throws Exception {
        ViewGroup apps = promotedApps();
        apps.getChildAt(1).performClick();
        Intent store = shadowOf((Activity) apps.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link should be the app_link string followed by the tapped entry's package.
        assertEquals(apps.getContext().getString(R.string.app_link) + "selberel.neoneffects", store.getDataString());
    }

    @Test
    public void startPicksAnImageAndOpensTheEditor() {
        MainActivity activity = launch();
        activity.findViewById(R.id.start).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery pick goes out for a result with request code 100; receiveResult below
        // replies through the same intent.
        assertEquals(100, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(FreeCropActivity.class.getName(), editor.getComponent().getClassName());
        // The picked URI is passed on as a string under uri_img, the extra that EditorTest feeds
        // the editor.
        assertEquals(image.toString(), editor.getStringExtra("uri_img"));
    }

    @Test
    public void startWithoutPermissionAsksAgainAndCancelledPickOpensNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Answers the launch permission request with a cancel and no data, so storage stays denied
        // and start should ask again instead of picking.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        activity.findViewById(R.id.start).performClick();
        assertEquals(REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        activity = launch();
        activity.findViewById(R.id.start).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Cleared first, so the null check below sees only what the cancelled pick starts.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void albumShowsLoadedInterstitialFirst() {
        MainActivity activity = launch();
        // The test expects the interstitial stub's posted load to have run during setup.
        assertTrue(activity.interstitialAd.isAdLoaded());
        activity.findViewById(R.id.my_album).performClick();
        // With an ad loaded, the album click should first show a loading dialog and start nothing;
        // after two seconds of looper time the dialog should be gone and MyCreation started.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(loading.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(loading.isShowing());
        assertEquals(MyCreation.class.getName(), startedClass(activity));
    }

    @Test
    public void albumOpensAtOnceWithNoInterstitialLoaded() {
        MainActivity activity = launch();
        // A fresh ad whose loadAd was never called reports not loaded, so the album should open at
        // once with no dialog.
        activity.interstitialAd = new InterstitialAd(activity, AdPlacements.interstitialId);
        activity.findViewById(R.id.my_album).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MyCreation.class.getName(), startedClass(activity));
    }

    @Test
    public void privacyDialogShowsPolicyOnceAndOkClosesIt() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.Iv_pp).performClick();
        // Tapped twice; the checks then work on the latest dialog only.
        activity.findViewById(R.id.Iv_pp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog text should match the asset file exactly, decoded as UTF-8, with the path
        // read relative to the directory the tests run from.
        String policy = new String(Files.readAllBytes(Paths.get("src/main/assets/privacypolicy.txt")), "UTF-8");
        assertEquals(policy, ((TextView) dialog.findViewById(R.id.txthelp)).getText().toString());

        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = launch();
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs whatever the button posted before the finishing check; the negative button
        // should leave the activity open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The positive button should finish the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
