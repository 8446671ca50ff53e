/*
 * Robolectric tests that start the real grid screen from its bundled content. They check the
 * cookies dialog on first start, the enter button filling both grids, and the addresses that cells
 * open. They also cover a recreated screen and the banner slot. Static helpers start the activity,
 * fetch the recycler for a page, fetch a cell, and click a cell to read back the address it
 * opened.
 */
package renririx.weightlossdancesport.presentation.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import renririx.weightlossdancesport.R;
import renririx.weightlossdancesport.util.PreferencesManager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.appbrain.AppBrainBanner;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GridActivityTest {
    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The preferences singleton would keep an earlier test's context and its stored flags.
        Field instance = PreferencesManager.class.getDeclaredField("instancia");
        instance.setAccessible(true);
        // Clearing the singleton before each test makes getInstance build a new one on this test's
        // application.
        instance.set(null, null);
    }

    static GridActivity start() {
        GridActivity activity = Robolectric.buildActivity(GridActivity.class).setup().get();
        // Lets posted work finish before the caller asserts, such as the dialog showing or the ad
        // callbacks arriving.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The recycler of the fragment on page `page`: videos first, then photos. */
    static RecyclerView grid(GridActivity activity, int page) {
        // Indexes the fragment manager's list, so the index matches the page only while fragments
        // are added in page order.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(page);
        return (RecyclerView) fragment.getView();
    }

    static View cell(RecyclerView grid, int position) {
        // Returns null for a position that is not laid out, so only cells currently on screen can
        // be fetched.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    static String open(GridActivity activity, View cell) {
        cell.performClick();
        // Takes the recorded intent off Robolectric's queue, so each call consumes exactly one
        // started activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void firstStartShowsCookiesDialogUntilItIsClosed() {
        GridActivity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View enter = activity.findViewById(R.id.enter);
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, enter.getVisibility());

        // The neutral button closes the cookies dialog, and closing it must also clear the stored
        // flag and reveal the enter button.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(PreferencesManager.getInstance(activity).showEuDialog());
        assertEquals(View.VISIBLE, enter.getVisibility());

        // With the flag now off, a second start shows no new dialog, so the latest dialog is still
        // the first one and enter is visible at once.
        GridActivity second = start();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, second.findViewById(R.id.enter).getVisibility());
    }

    @Test
    public void enterFillsTheGridsWhoseCellsOpenTheirAddresses() throws Exception {
        // Turning off the first-open flag makes showEuDialog false, so no dialog appears and the
        // enter button is visible straight after start.
        PreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setIsFirstOpen(false);
        GridActivity activity = start();
        View enter = activity.findViewById(R.id.enter);
        enter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, enter.getVisibility());

        RecyclerView videos = grid(activity, 0);
        // Five cells: the promoted app cell at position 0, followed by the bundled videos.
        assertEquals(5, videos.getAdapter().getItemCount());
        TextView promoted = cell(videos, 0).findViewById(R.id.list_item_title);
        assertEquals("Stretching at Home", promoted.getText().toString());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.stretching", open(activity, cell(videos, 0)));
        // Position 1 is the first bundled video, since the promoted cell takes position 0.
        assertTrue(open(activity, cell(videos, 1)).startsWith("https://www.youtube.com/watch?v=dancevideo"));

        RecyclerView photos = grid(activity, 1);
        assertEquals(3, photos.getAdapter().getItemCount());
        assertEquals("https://example.com/photos/salsa.jpg", open(activity, cell(photos, 0)));

        // No thumbnail can load here: each falls back to image_default.
        ImageView thumbnail = cell(videos, 0).findViewById(R.id.list_item_preview);
        // Picasso loads off the main thread, so each round sleeps for real and then advances the
        // looper; after at most 100 rounds, about 5 seconds, the assertion runs.
        for (int i = 0; i < 100 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(R.drawable.image_default, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void enterFillsTheGridsOfARecreatedScreen() {
        PreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setIsFirstOpen(false);
        // recreate destroys the screen and builds it again, with fragments restored by the
        // fragment manager, and the tap must still reach those fragments.
        GridActivity activity = Robolectric.buildActivity(GridActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The restored fragments are filled, and the video grid keeps its promoted cell.
        assertEquals(5, grid(activity, 0).getAdapter().getItemCount());
        assertEquals(3, grid(activity, 1).getAdapter().getItemCount());
    }

    @Test
    public void bannerFallsBackToAppBrain() {
        // The AdMob view here reports no fill on the main thread, which start's idle delivers, so
        // the slot ends up holding the AppBrain banner as its only child.
        LinearLayout banner = start().findViewById(R.id.bannerAd);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AppBrainBanner);
    }
}
