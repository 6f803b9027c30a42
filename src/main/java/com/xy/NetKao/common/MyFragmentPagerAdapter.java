package com.xy.NetKao.common;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the caller's own list: after the caller changes it, notifyDataSetChanged shows the
 * change. Each fragment keeps its own id, so a removed fragment's page goes away and the others
 * keep theirs.
 */
public class MyFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<T> list;

    public MyFragmentPagerAdapter(FragmentManager fm, List<T> list) {
        // Only the visible fragment reaches RESUMED; the others stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @NonNull
    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The id follows the fragment object rather than its position, so a fragment that moves
        // keeps its saved state.
        return System.identityHashCode(list.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = list.indexOf(object);
        // POSITION_NONE makes the pager drop pages whose fragment is no longer in the list;
        // indexOf matches with equals().
        return index < 0 ? POSITION_NONE : index;
    }
}
