/*
 * Single-page pager that holds one PhotoListFragment. Every position maps to that same fragment
 * and the same "images" title. The fragment reference is set in getItem and replaced in
 * instantiateItem, which also covers a fragment the pager restores, and updateContent forwards a
 * photo list to it once it exists.
 */
package renririx.weightlossdancesport.presentation.list;

import renririx.weightlossdancesport.R;
import renririx.weightlossdancesport.datamodel.Config;
import renririx.weightlossdancesport.datamodel.Photo;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private Config mConfig;
    private PhotoListFragment mPhotoListFragment;


    public PhotoPagerAdapter(FragmentManager fragmentManager, Context context, Config config) {
        super(fragmentManager);
        mContext = context;
        mConfig = config;

    }

    @Override
    public Fragment getItem(int position) {

            // The position is not checked; since getCount is 1, only position 0 is ever requested.
            if (mPhotoListFragment == null) {
                mPhotoListFragment = PhotoListFragment.newInstance();
                mPhotoListFragment.setConfig(mConfig);
            }
            return mPhotoListFragment;
    }

    /** Keeps the fragment that is shown, also when the pager restores it without calling getItem. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fragment restored from saved state arrives here without getItem having run, so it
        // replaces the stored reference and gets the config again.
        mPhotoListFragment = (PhotoListFragment) super.instantiateItem(container, position);
        mPhotoListFragment.setConfig(mConfig);
        return mPhotoListFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
            // Every position gets the same title.
            return mContext.getString(R.string.tab_images);
    }


    /**
     * A null list is ignored, and an update that comes before the fragment exists is skipped.
     */
    public void updateContent(List<Photo> photoList) {
        if (photoList != null) {
                if(mPhotoListFragment!=null)
                    mPhotoListFragment.updatePhotoList(photoList);

        }
    }

    @Override
    public int getCount() {
        // One page only.
        return 1;
    }
}
