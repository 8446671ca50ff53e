/*
 * Shows photos in a two-column grid. onCreateView builds the RecyclerView, and each
 * updatePhotoList call copies the given list into a new PhotoAdapter that replaces the previous
 * one. The pager adapters create this fragment and hand it its Config through setConfig.
 */
package renririx.weightlossdancesport.presentation.list;

import renririx.weightlossdancesport.R;
import renririx.weightlossdancesport.datamodel.Config;
import renririx.weightlossdancesport.datamodel.Photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PhotoListFragment extends Fragment {

    private RecyclerView mRecyclerView;
    /**
     * Set by the pager adapters through setConfig.
     */
    private Config mConfig;

    public static PhotoListFragment newInstance() {
        return new PhotoListFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid, container, false);

        mRecyclerView = view.findViewById(R.id.recycler);
        // The RecyclerView's own size does not depend on its content, which lets it skip relayout
        // of itself.
        mRecyclerView.setHasFixedSize(true);

        // Two columns, the same as the video grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new GridItemDecorator(getActivity()));
        return view;
    }

    /**
     * A null list, or a call made before onCreateView has set mRecyclerView, raises a
     * NullPointerException that is caught and printed, and the current grid is kept.
     */
    public void updatePhotoList(List<Photo> photoList) {
        try {
            List<Photo> items = new ArrayList<>();
            items.addAll(photoList);
            PhotoAdapter adapter = new PhotoAdapter(getActivity(), items);
            mRecyclerView.setAdapter(adapter);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    public void setConfig(Config config) {
        mConfig = config;
    }

}
