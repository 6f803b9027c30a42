// Stand-in for Banner 1.4 (not served here): told the position of the banner image tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
