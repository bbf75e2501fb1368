// Stand-in for the QuickSideBar library's OnQuickSideBarTouchListener: letter picks on the side bar.
package com.bigkoo.quicksidebar.listener;

public interface OnQuickSideBarTouchListener {
    /** y is the centre of the letter, in the side bar's own coordinates. */
    void onLetterChanged(String letter, int position, float y);

    void onLetterTouching(boolean touching);
}
