// Stand-in for OnItemClickListener of the ConvenientBanner library (com.bigkoo:convenientbanner),
// which is not served here. Written from the app's callers.
package com.bigkoo.convenientbanner.listener;

/** Told which banner item was tapped. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
