package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's OnItemClickListener: hears a click on a banner page.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
