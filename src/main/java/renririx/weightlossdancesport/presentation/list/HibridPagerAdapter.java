/*
 * Two-page pager that puts a video grid at position 0 and a photo list at position 1, and gives
 * both the same Config. References to both fragments are set in getItem and refreshed in
 * instantiateItem, which also covers fragments the pager restores itself. updateContent sends a
 * shuffled copy of the videos to the grid and the photos as they are to the photo page.
 */
package renririx.weightlossdancesport.presentation.list;

import renririx.weightlossdancesport.R;
import renririx.weightlossdancesport.datamodel.Config;
import renririx.weightlossdancesport.datamodel.Photo;
import renririx.weightlossdancesport.datamodel.Video;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class HibridPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private Config mConfig;
    private GridFragment mRandomFragment;
    /**
     * Backs position 1; the grid backs every other position.
     */
    private PhotoListFragment mPhotoListFragment;


    public HibridPagerAdapter(FragmentManager fragmentManager, Context context, Config config) {
        super(fragmentManager);
        mContext = context;
        mConfig = config;

    }

    @Override
    public Fragment getItem(int position) {


        // Position 1 is the photo page, and any other position is the video grid.
        if (position == 1) {
            if (mPhotoListFragment == null) {
                mPhotoListFragment = PhotoListFragment.newInstance();
                mPhotoListFragment.setConfig(mConfig);
            }
            return mPhotoListFragment;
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
        // The cast matches getItem: position 1 holds a PhotoListFragment and any other position a
        // GridFragment. Config is set again because restored fragments skip getItem.
        Object fragment = super.instantiateItem(container, position);
        if (position == 1) {
            mPhotoListFragment = (PhotoListFragment) fragment;
            mPhotoListFragment.setConfig(mConfig);
        } else {
            mRandomFragment = (GridFragment) fragment;
            mRandomFragment.setConfig(mConfig);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 1) {
            // Titles follow the same position split as getItem.
            return mContext.getString(R.string.tab_images);
        } else {
            return mContext.getString(R.string.tab_videos);
        }
    }


    /**
     * The two lists are handled independently, so updateContent(videos, null) only reshuffles the
     * grid and leaves the photos as they were.
     */
    public void updateContent(List<Video> videoList, List<Photo> photoList) {
        if (videoList != null) {
            if (mRandomFragment != null)
                mRandomFragment.updateAndShuffleVideoList(videoList);
        }

        if (photoList != null) {
            if (mPhotoListFragment != null)
                mPhotoListFragment.updatePhotoList(photoList);
        }
    }

    @Override
    public int getCount() {
        // Two pages: videos at 0 and images at 1.
        return 2;
    }
}
