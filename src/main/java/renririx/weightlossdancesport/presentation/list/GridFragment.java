/*
 * Shows videos in a two-column grid. onCreateView builds the RecyclerView, and callers then push
 * data through updateVideoList or updateAndShuffleVideoList. Both copy the input, may prepend a
 * promoted entry built from the Config given to setConfig, and install a new GridAdapter.
 * setConfig has to run before an update for the promoted entry to appear.
 */
package renririx.weightlossdancesport.presentation.list;

import renririx.weightlossdancesport.R;
import renririx.weightlossdancesport.datamodel.Config;
import renririx.weightlossdancesport.datamodel.Video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GridFragment extends Fragment {
    private RecyclerView mRecyclerView;

    /**
     * When this is null, no promoted item is added.
     */
    private Config mConfig;

    public static GridFragment newInstance() {
        return new GridFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid, container, false);

        mRecyclerView = view.findViewById(R.id.recycler);
        // Tells RecyclerView that content changes do not alter its own size, so it can skip
        // relayout of itself.
        mRecyclerView.setHasFixedSize(true);

        // Two columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new GridItemDecorator(getActivity()));
        return view;
    }

    /**
     * The copy keeps the promoted insert out of the caller's list. A null list, or a call made
     * before onCreateView has set mRecyclerView, raises a NullPointerException that is caught and
     * printed, and the grid stays as it was.
     */
    public void updateVideoList(List<Video> videoList) {
        try {
            List<Video> items = new ArrayList<>();
            items.addAll(videoList);
            addPromotedItem(items);
            GridAdapter adapter = new GridAdapter(getActivity(), items);
            mRecyclerView.setAdapter(adapter);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    public void setConfig(Config config) {
        mConfig = config;
    }

    /**
     * The shuffle runs before the promoted entry is added, so that entry still lands first:
     * [a,b,c] might become [c,a,b] and then [promo,c,a,b].
     */
    public void updateAndShuffleVideoList(List<Video> videoList){
        List<Video> randomItems = new ArrayList<>();
        randomItems.addAll(videoList);
        Collections.shuffle(randomItems);
        updateVideoList(randomItems);
    }


    /**
     * All three conditions must hold. Only the link is checked for null, so the thumbnail and the
     * name are copied as they are.
     */
    private void addPromotedItem(List<Video> videos) {
        if(mConfig!=null && mConfig.getPromotedAppLink() !=null && mConfig.isShowRefCruzada()) {
            Video promotedItem = new Video();
            promotedItem.setThumbnail(mConfig.getPromotedAppThumb());
            promotedItem.setTitle(mConfig.getPromotedAppName());
            promotedItem.setUrl(mConfig.getPromotedAppLink());
            // Index 0 puts the promoted entry in the first cell.
            videos.add(0, promotedItem);
        }

    }

}
