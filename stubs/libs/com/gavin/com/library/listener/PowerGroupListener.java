// Stand-in for StickyDecoration (not served here): names each row's group and gives the view drawn as its header.
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
