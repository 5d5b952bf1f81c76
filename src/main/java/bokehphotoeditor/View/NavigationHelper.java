/*
 * Creating one hides the navigation bar at once. The sticky immersive flag lets a swipe show the
 * bar briefly before it hides again, with no callback needed.
 */
package bokehphotoeditor.View;

import android.view.View;

import selberel.guitarphotoeditor.Activity.MainActivity;

/**
 * Hides the home screen's navigation bar as soon as it is made; a swipe brings it back for a
 * while.
 */
public class NavigationHelper {
    public MainActivity activity;

    public NavigationHelper(MainActivity activity) {
        this.activity = activity;
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
