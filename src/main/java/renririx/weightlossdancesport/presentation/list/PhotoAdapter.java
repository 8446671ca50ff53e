/*
 * Binds a list of Photo items to grid cells, using the same cell layout as the video grid. Each
 * cell shows the title and an image loaded by Picasso, with a default drawable when loading fails.
 * A tap passes the photo to the hosting GridActivity. PhotoHolder caches each cell's views.
 */
package renririx.weightlossdancesport.presentation.list;

import renririx.weightlossdancesport.R;
import renririx.weightlossdancesport.datamodel.Photo;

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

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

    /**
     * May be null; getItemCount then reports 0, so no position is ever bound against a null list.
     */
    private List<Photo> mPhotoList;
    /**
     * Serves both resource lookup and the GridActivity cast in the click handler, so it has to be
     * that activity.
     */
    private final Context mContext;


    public PhotoAdapter(Context context, List<Photo> photoList) {
        mContext = context;
        mPhotoList = photoList;

    }
    // Return the size of the list (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list gives an empty grid.
        return (mPhotoList!=null)?mPhotoList.size():0;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item, viewGroup, false);
        // Inflated with attachToRoot false because RecyclerView attaches cells itself.
        return new PhotoHolder(itemView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
            final Photo item = mPhotoList.get(position);
            holder.title.setText(item.getTitle());
            // Each "1.jpg" in the image URL is swapped for "0.jpg", e.g. ".../1.jpg" becomes
            // ".../0.jpg"; other URLs load unchanged.
            Picasso.get().load(item.getFlickrImageURL().replace("1.jpg", "0.jpg")).into(holder.image, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    // Shows the bundled default image in place of the failed load.
                    holder.image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.image_default));
                }
            });


            // The listener is set again on each bind so a recycled cell reports its current photo.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GridActivity) mContext).handlePhotoClick(item);
                }
            });
    }

    protected static class PhotoHolder extends RecyclerView.ViewHolder {
        public View layout;
        public ImageView image;
        public TextView title;

        public PhotoHolder(View view) {
            super(view);
            layout = view;
            image = view.findViewById(R.id.list_item_preview);
            title  = view.findViewById(R.id.list_item_title);
        }
    }


}
