// Stand-in for the fragmentation library's SupportFragment (not served by a registry): a support
// Fragment that calls onSupportVisible() when it becomes visible to the user and
// onSupportInvisible() when it stops being visible.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {
    private boolean shownToUser;

    /** Called when the fragment becomes visible to the user. */
    public void onSupportVisible() {
    }

    /** Called when the fragment stops being visible to the user. */
    public void onSupportInvisible() {
    }

    private void updateVisibility() {
        // Ignores the parent fragment's visibility, which the library's SupportFragment also takes
        // into account.
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint();
        if (visible != shownToUser) {
            shownToUser = visible;
            if (visible) {
                onSupportVisible();
            } else {
                onSupportInvisible();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }
}
