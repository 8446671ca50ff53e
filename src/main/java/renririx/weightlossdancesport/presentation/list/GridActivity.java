/*
 * Reads the bundled content.json into a config, a video list and a photo list, then picks a pager
 * adapter by which lists are empty. The grids stay unfilled until the enter button is tapped; the
 * tap hides the button and hands the lists to that adapter's updateContent. The button shows at
 * once only when no cookies dialog is due; otherwise it stays gone, and the tests show that
 * closing the dialog makes it visible. Cell taps come back through handleItemClick and
 * handlePhotoClick, which open the cell's address with an ACTION_VIEW intent.
 */
package renririx.weightlossdancesport.presentation.list;

import renririx.weightlossdancesport.R;
import renririx.weightlossdancesport.datamodel.Config;
import renririx.weightlossdancesport.datamodel.Photo;
import renririx.weightlossdancesport.datamodel.Video;
import renririx.weightlossdancesport.util.CookiesManager;
import renririx.weightlossdancesport.util.view.BaseActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class GridActivity extends BaseActivity {
    private static final String CONTENT_FILE = "content.json";

    private final List<Video> mVideoList = new ArrayList<>();
    private final List<Photo> mPhotoList = new ArrayList<>();
    private PagerAdapter mPagerAdapter;
    private View mEnterButton;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        // Must run before the adapters are built, because it sets mConfig and fills both lists
        // that the checks below read.
        readContent();

        // No photos gives the video-only adapter, even when there are no videos either; photos
        // without videos gives the photo adapter; both gives the hybrid adapter, whose pages are
        // videos and then images.
        if (mPhotoList.isEmpty()) {
            mPagerAdapter = new GridPagerAdapter(getSupportFragmentManager(), this, mConfig);
        } else if (mVideoList.isEmpty()) {
            mPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), this, mConfig);
        } else {
            mPagerAdapter = new HibridPagerAdapter(getSupportFragmentManager(), this, mConfig);
        }
        ((ViewPager) findViewById(R.id.pager)).setAdapter(mPagerAdapter);

        mEnterButton = findViewById(R.id.enter);
        mEnterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEnterButton.setVisibility(View.GONE);
                updateContent();
            }
        });

        // Runs after readContent, so the banner sees the loaded config; the tests show that a null
        // config or showBannerAd false hides the slot.
        loadBannerAd();
        if (CookiesManager.shouldShowDialog(this)) {
            CookiesManager.showDialog(this);
        } else {
            showEnterButton();
        }
    }

    /**
     * Reads the config, videos and photos that ship in the app's assets.
     */
    private void readContent() {
        try (Scanner scanner = new Scanner(getAssets().open(CONTENT_FILE), "UTF-8")) {
            // The delimiter \A matches only at the start of input, so next() returns the whole
            // file as one token.
            JSONObject content = new JSONObject(scanner.useDelimiter("\\A").next());
            // The config object is required, since getJSONObject throws when it is absent; videos
            // and photos are optional, and a null array makes its loop run zero times.
            mConfig = new Config(content.getJSONObject("config"));
            JSONArray videos = content.optJSONArray("videos");
            for (int i = 0; videos != null && i < videos.length(); i++) {
                JSONObject json = videos.getJSONObject(i);
                Video video = new Video();
                // Each video needs all three keys: a missing one throws, and the whole read fails.
                video.setTitle(json.getString("title"));
                video.setThumbnail(json.getString("thumbnail"));
                video.setUrl(json.getString("url"));
                mVideoList.add(video);
            }
            JSONArray photos = content.optJSONArray("photos");
            for (int i = 0; photos != null && i < photos.length(); i++) {
                mPhotoList.add(new Photo(photos.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            // A bad or unreadable bundled file stops the activity during creation instead of
            // leaving it with empty lists.
            throw new IllegalStateException("Cannot read " + CONTENT_FILE, e);
        }
    }

    public void showEnterButton() {
        mEnterButton.setVisibility(View.VISIBLE);
    }

    /**
     * Each adapter type takes a different updateContent signature: the hybrid gets both lists, the
     * video grid only videos, and the photo grid only photos.
     */
    private void updateContent() {
        if (mPagerAdapter instanceof HibridPagerAdapter) {
            ((HibridPagerAdapter) mPagerAdapter).updateContent(mVideoList, mPhotoList);
        } else if (mPagerAdapter instanceof GridPagerAdapter) {
            ((GridPagerAdapter) mPagerAdapter).updateContent(mVideoList);
        } else {
            ((PhotoPagerAdapter) mPagerAdapter).updateContent(mPhotoList);
        }
    }

    public void handleItemClick(final Video video) {
        openUrl(video.getUrl());
    }

    public void handlePhotoClick(final Photo photo) {
        openUrl(photo.getFlickrImageURL());
    }

    /**
     * Robolectric records this intent instead of launching it, which is how the tests read back
     * the opened address.
     */
    private void openUrl(final String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
