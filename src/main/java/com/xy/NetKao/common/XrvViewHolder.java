/*
 * Holder for XrvAdapter that finds child views by id and caches them, with helpers to set text,
 * load a remote image through Picasso or set a local drawable. Each helper does nothing when the
 * id is not found in the row.
 */
package com.xy.NetKao.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

public class XrvViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> array = new SparseArray<>();
    private Context context;

    public XrvViewHolder(View itemView, Context context) {
        super(itemView);
        this.context=context;
    }

    /**
     * Get the relative view
     */
    public <T extends View> T getView(int id) {
        // The cache avoids repeating findViewById on each rebind; an id that is not found is
        // stored as null and so is looked up again next time.
        View view = array.get(id);//Find it in a cache array
        if (view == null) {
            view = itemView.findViewById(id);
            array.put(id, view);
        }
        // Unchecked cast, so a wrong type only fails where the caller assigns the result.
        return (T) view;
    }

    public void setText(int id, String text) {
        // The id must name a TextView, otherwise this cast throws.
        TextView textView = (TextView) getView(id);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Set the web address of the image
     */
    public void setImg(int id, String url) {
        ImageView imageView = (ImageView) getView(id);
        if (imageView != null) {
            // Picasso fetches the url in the background and sets the image on the view when it
            // arrives.
            Picasso.with(context)
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * Sets a local drawable resource on the image
     */
    public void setDrawable(int id, int drawableId) {
        ImageView imageView = (ImageView) getView(id);
        if (imageView != null) {
            // The drawable is resolved through the context passed in by the adapter.
            imageView.setImageDrawable(context.getDrawable(drawableId));
        }
    }


}
