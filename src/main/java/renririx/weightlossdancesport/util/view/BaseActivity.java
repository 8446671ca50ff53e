/*
 * Base Activity that applies a slide transition on creation and fills the bannerAd layout with an
 * ad. It uses an AdMob smart banner when the config allows one and swaps in an AppBrain banner if
 * AdMob fails to load. Subclasses must assign mConfig and call loadBannerAd after their layout is
 * set, since both banner methods look the container up by id.
 */
package renririx.weightlossdancesport.util.view;

import renririx.weightlossdancesport.R;
import renririx.weightlossdancesport.datamodel.Config;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.appbrain.AppBrainBanner;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BaseActivity extends AppCompatActivity {
    protected InterstitialAd mInterstitialAd;
    /**
     * Stays null unless a subclass assigns it, and a null config hides the banner.
     */
    protected Config mConfig;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Running this in onCreate makes the slide animations apply to the transition into this
        // Activity.
        overrideTransition();
    }

    protected void overrideTransition() {
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    protected void loadBannerAd() {
        final LinearLayout bannerLayout = findViewById(R.id.bannerAd);
        // A missing or disabled config hides the container. With no container, nothing is loaded
        // or hidden.
        if (mConfig == null || !mConfig.isShowBannerAd() || bannerLayout == null) {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.GONE);
            }
        } else {
            final AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(getString(R.string.admob_banner));
            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(final int errorCode) {
                    // Fall back to an AppBrain banner when AdMob has nothing to show
                    bannerLayout.removeAllViews();
                    loadAppbrainBanner();
                }
            });
            bannerLayout.addView(adView);
        }
    }

    /**
     * Does not check mConfig, so it always adds a banner when the container exists.
     */
    protected void loadAppbrainBanner() {
        final LinearLayout bannerLayout = findViewById(R.id.bannerAd);
        if (bannerLayout != null) {
            final AppBrainBanner appBrainBanner = new AppBrainBanner(this);
            bannerLayout.addView(appBrainBanner);
        }
    }
}
