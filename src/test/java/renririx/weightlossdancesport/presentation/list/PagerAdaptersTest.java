/*
 * Robolectric tests that put each pager adapter into a ViewPager on a plain activity, then fill it
 * with eight titled videos and two photos. They check page titles and the order of cell titles.
 * The video adapter's Trending page keeps the input order while Recent holds the same titles in a
 * different order. The promoted app cell comes first only when the config has both a link and
 * cross promotion on. Titles are read by binding fresh view holders, not from on-screen cells.
 */
package renririx.weightlossdancesport.presentation.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import renririx.weightlossdancesport.R;
import renririx.weightlossdancesport.datamodel.Config;
import renririx.weightlossdancesport.datamodel.Photo;
import renririx.weightlossdancesport.datamodel.Video;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagerAdaptersTest {
    /**
     * The titles are already sorted, so a shuffled list sorted back must equal this list.
     */
    private static final List<String> VIDEOS = Arrays.asList("v0", "v1", "v2", "v3", "v4", "v5", "v6", "v7");
    private AppCompatActivity activity;
    private final List<Video> videos = new ArrayList<>();
    private final List<Photo> photos = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (String title : VIDEOS) {
            Video video = new Video();
            video.setTitle(title);
            video.setThumbnail("https://example.com/" + title + "/1.jpg");
            videos.add(video);
        }
        photos.add(new Photo(new JSONObject("{\"title\":\"p0\",\"url\":\"https://example.com/p0.jpg\"}")));
        photos.add(new Photo(new JSONObject("{\"title\":\"p1\",\"url\":\"https://example.com/p1.jpg\"}")));
    }

    /** Puts the adapter in a pager on screen, so that its fragments are created. */
    private <T extends PagerAdapter> T show(T adapter) {
        ViewPager pager = new ViewPager(activity);
        // Gives the pager its own id, which the fragment pages need as their container.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    private static List<String> titles(Fragment fragment) {
        RecyclerView grid = (RecyclerView) fragment.getView();
        RecyclerView.Adapter adapter = grid.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is bound for every position, so items that are off screen are counted
            // too; view type 0 is used for each one.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.list_item_title)).getText().toString());
        }
        return titles;
    }

    private String firstVideoTitle(String config) throws Exception {
        // Name and thumbnail are always added; each call varies only the link and the
        // cross-promotion flag.
        JSONObject json = new JSONObject(config).put("promotedAppName", "Promo").put("promotedAppThumb", "https://example.com/1.jpg");
        GridPagerAdapter adapter = show(new GridPagerAdapter(activity.getSupportFragmentManager(), activity, new Config(json)));
        adapter.updateContent(videos);
        // Page 1 is Trending, which keeps input order, so its first title is either the promoted
        // cell or v0.
        return titles(adapter.getItem(1)).get(0);
    }

    @Test
    public void gridPagerAdapterFillsTrendingInOrderAndRecentShuffled() {
        // A null config is accepted, and then no promoted cell is expected.
        GridPagerAdapter adapter = show(new GridPagerAdapter(activity.getSupportFragmentManager(), activity, null));
        adapter.updateContent(videos);
        assertEquals("Recent", adapter.getPageTitle(0));
        assertEquals("Trending", adapter.getPageTitle(1));
        assertEquals(VIDEOS, titles(adapter.getItem(1)));
        List<String> recent = titles(adapter.getItem(0));
        assertNotEquals(VIDEOS, recent);
        // Sorting the Recent titles back must give the same eight titles, so the shuffle neither
        // drops nor repeats any.
        Collections.sort(recent);
        assertEquals(VIDEOS, recent);
    }

    @Test
    public void promotedCellComesFirstOnlyWithLinkAndCrossPromotion() throws Exception {
        // Three cases: link plus flag on puts Promo first; no link, or the flag off, leaves v0
        // first.
        assertEquals("Promo", firstVideoTitle("{\"promotedAppLink\":\"https://example.com\",\"showRefCruzada\":true}"));
        assertEquals("v0", firstVideoTitle("{\"showRefCruzada\":true}"));
        assertEquals("v0", firstVideoTitle("{\"promotedAppLink\":\"https://example.com\",\"showRefCruzada\":false}"));
    }

    @Test
    public void photoAndHibridAdaptersReachThePhotoGrid() {
        PhotoPagerAdapter photoAdapter = show(new PhotoPagerAdapter(activity.getSupportFragmentManager(), activity, null));
        photoAdapter.updateContent(photos);
        assertEquals("Images", photoAdapter.getPageTitle(0));
        assertEquals(Arrays.asList("p0", "p1"), titles(photoAdapter.getItem(0)));

        HibridPagerAdapter hibridAdapter = show(new HibridPagerAdapter(activity.getSupportFragmentManager(), activity, null));
        // The hybrid adapter's photo grid is its second page, after Videos.
        hibridAdapter.updateContent(videos, photos);
        assertEquals("Videos", hibridAdapter.getPageTitle(0));
        assertEquals("Images", hibridAdapter.getPageTitle(1));
        assertEquals(Arrays.asList("p0", "p1"), titles(hibridAdapter.getItem(1)));
    }
}
