/*
 * Generic single-layout adapter: every row inflates layoutid and binding is left to the subclass's
 * bind, which reads its data by position. A null list yields zero items.
 */
package com.xy.NetKao.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class XrvAdapter<T> extends RecyclerView.Adapter<XrvViewHolder> {

    int layoutid;
    Context context;
    List<T> list;
    public static boolean isNetWork = true;

    public XrvAdapter(int layoutid, Context context, List<T> list) {
        this.layoutid = layoutid;
        this.context = context;
        this.list = list;
    }

    @Override
    public XrvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutid, parent, false);

        // The adapter's context is handed on so the holder can load images and drawables.
        return new XrvViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(XrvViewHolder holder, int position) {
        bind(holder, position);
    }

    public abstract void bind(XrvViewHolder holder, int position);


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Using the position as the view type gives every row its own type, so a holder is only
        // reused for the same position.
        return position;
    }
}
