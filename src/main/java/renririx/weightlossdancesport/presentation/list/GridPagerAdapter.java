/*
 * Supplies two GridFragment pages to a ViewPager: position 1 is "trending" and the other is
 * "recent", and both get the same Config. The adapter keeps a reference to each fragment, set in
 * getItem and refreshed in instantiateItem, so that updateContent can reach them. Trending
 * receives a new video list in order, and the other page receives a shuffled copy.
 */
package renririx.weightlossdancesport.presentation.list;

import renririx.weightlossdancesport.R;
import renririx.weightlossdancesport.datamodel.Config;
import renririx.weightlossdancesport.datamodel.Video;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class GridPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private Config mConfig;
    /**
     * Backs every position other than 1.
     */
    private GridFragment mRandomFragment;
    private GridFragment mTrendingFragment;

    public GridPagerAdapter(FragmentManager fm, Context context, Config config) {
        super(fm);
        mContext = context;
        mConfig = config;

    }

    @Override
    public GridFragment getItem(int position) {

        // Only position 1 is special-cased; with getCount at 2, the else branch serves position 0.
        if (position == 1) {
            if (mTrendingFragment == null) {
                mTrendingFragment = GridFragment.newInstance();
                mTrendingFragment.setConfig(mConfig);
            }
            return mTrendingFragment;
        } else {
            if (mRandomFragment == null) {
                mRandomFragment = GridFragment.newInstance();
                mRandomFragment.setConfig(mConfig);
            }
            return mRandomFragment;
        }
    }

    /** Keeps the fragments that are shown, also when the pager restores them without calling getItem. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored from saved state without calling getItem,
        // so the config is set again and the stored reference is replaced.
        GridFragment fragment = (GridFragment) super.instantiateItem(container, position);
        fragment.setConfig(mConfig);
        if (position == 1) {
            mTrendingFragment = fragment;
        } else {
            mRandomFragment = fragment;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 1) {
            // Titles follow the same position split as getItem.
            return mContext.getString(R.string.tab_trending);
        } else {
            return mContext.getString(R.string.tab_recent);
        }
    }


    /**
     * A null list is ignored. A page whose fragment does not exist yet misses this update.
     */
    public void updateContent(List<Video> videoList) {
        if (videoList != null) {
            if (mTrendingFragment != null) mTrendingFragment.updateVideoList(videoList);
            if (mRandomFragment != null) mRandomFragment.updateAndShuffleVideoList(videoList);
        }
    }

    @Override
    public int getCount() {
        // Two pages: recent at 0 and trending at 1.
        return 2;
    }
}
