/*
 * Fetches the promoted-apps list on its own thread, started by the constructor, so creating a
 * loader both fetches and reports. The source is a JSON object whose "apps" array holds objects
 * with "name" and "package" strings. These become GridItems in array order, and the list is posted
 * back on the UI thread. The activity passed in must implement OnGridAdsLoadedListener.
 */
package bokehphotoeditor.View;

import android.app.Activity;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the promoted apps from AdPlacements.gridAdsUrl off the main thread and hands them to the
 * activity on the UI thread: null when the list can't be read.
 */
public class GridAdsLoader implements Runnable {
    public interface OnGridAdsLoadedListener {
        void onGridAdsLoaded(ArrayList<GridItem> gridAdsList);
    }

    public Activity activity;

    public GridAdsLoader(Activity activity) {
        this.activity = activity;
        // The thread starts at construction, so there is no separate start call.
        new Thread(this).start();
    }

    @Override
    public void run() {
        ArrayList<GridItem> items = null;
        try (InputStream in = new URL(AdPlacements.gridAdsUrl).openStream()) {
            // The \A delimiter matches only at the start of input, so the scanner returns the
            // whole stream as one token.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            JSONArray apps = new JSONObject(json).getJSONArray("apps");
            items = new ArrayList<>();
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                items.add(new GridItem(app.getString("name"), app.getString("package")));
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable source, bad JSON or a missing key partway
            // through, discards items already parsed. The listener therefore gets either the full
            // list or null, never part of one.
            items = null;
        }
        final ArrayList<GridItem> result = items;
        // The listener runs on the UI thread, so it may touch views directly.
        activity.runOnUiThread(() -> ((OnGridAdsLoadedListener) activity).onGridAdsLoaded(result));
    }
}
