/*
 * Robolectric test that the banner slot of a started grid screen is visible with the bundled
 * config, and gone after loadBannerAd runs with showBannerAd false or with no config at all.
 */
package renririx.weightlossdancesport.util.view;

import static org.junit.Assert.assertEquals;

import renririx.weightlossdancesport.R;
import renririx.weightlossdancesport.datamodel.Config;
import renririx.weightlossdancesport.presentation.list.GridActivity;

import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Test
    public void noConfigOrBannerOffHidesTheSlot() throws Exception {
        GridActivity activity = Robolectric.buildActivity(GridActivity.class).setup().get();
        View slot = activity.findViewById(R.id.bannerAd);
        // The bundled config leaves the slot visible after start.
        assertEquals(View.VISIBLE, slot.getVisibility());

        // mConfig and loadBannerAd are reached directly, and setting the config and calling again
        // re-runs the banner decision.
        activity.mConfig = new Config(new JSONObject("{\"showBannerAd\":false}"));
        activity.loadBannerAd();
        assertEquals(View.GONE, slot.getVisibility());

        // The slot is made visible again first, so the next assertion proves that a null config
        // hides it too.
        slot.setVisibility(View.VISIBLE);
        activity.mConfig = null;
        activity.loadBannerAd();
        assertEquals(View.GONE, slot.getVisibility());
    }
}
