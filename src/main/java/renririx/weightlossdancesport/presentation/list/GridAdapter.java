/*
 * Binds a list of Video items to grid cells in a RecyclerView. Each cell shows the item's title
 * and a thumbnail loaded by Picasso, and falls back to a bundled default image when the load
 * fails. A tap on a cell passes its item to the hosting GridActivity. The list and context come in
 * through the constructor, and VideoHolder caches each cell's views so binding does not look them
 * up again.
 */
package renririx.weightlossdancesport.presentation.list;

import renririx.weightlossdancesport.R;
import renririx.weightlossdancesport.datamodel.Video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.VideoHolder> {

    /**
     * The list is held by reference and may be null; getItemCount then reports 0, so no position
     * is ever bound against a null list.
     */
    private List<Video> mVideoList;
    /**
     * Used to load the fallback drawable and, through a cast, as the GridActivity that receives
     * clicks, so it has to be that activity.
     */
    private final Context mContext;


    public GridAdapter(Context context, List<Video> videoList) {
        mContext = context;
        mVideoList = videoList;

    }
    // Return the size of the list (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list yields an empty grid instead of an exception.
        return (mVideoList!=null)?mVideoList.size():0;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public VideoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.grid_item, viewGroup, false);
        // The parent is passed so the cell gets layout params from the XML, and attachToRoot is
        // false because RecyclerView attaches the view itself.
        return new VideoHolder(itemView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
            // The position always lies in 0..getItemCount()-1, because RecyclerView only asks for
            // positions within that range.
            final Video item = mVideoList.get(position);
            holder.title.setText(item.getTitle());
            // Every "1.jpg" in the thumbnail URL becomes "0.jpg", so ".../1.jpg" is requested as
            // ".../0.jpg"; a URL without that text loads unchanged.
            Picasso.get().load(item.getThumbnail().replace("1.jpg","0.jpg")).into(holder.image, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    // Replaces the failed image with the bundled default so the cell is not left
                    // blank.
                    holder.image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.image_default));
                }
            });


            // The listener is reset on every bind, so a recycled cell reports the item it
            // currently shows, not the one it showed before.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GridActivity) mContext).handleItemClick(item);
                }
            });
    }

    protected static class VideoHolder extends RecyclerView.ViewHolder {
        public View layout;
        public ImageView image;
        public TextView title;

        public VideoHolder(View view) {
            super(view);
            layout = view;
            image = view.findViewById(R.id.list_item_preview);
            title  = view.findViewById(R.id.list_item_title);
        }
    }


}
