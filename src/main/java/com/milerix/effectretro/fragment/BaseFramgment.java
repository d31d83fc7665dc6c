package com.milerix.effectretro.fragment;

import me.yokeyword.fragmentation.SupportFragment;

public class BaseFramgment extends SupportFragment {

    /**
     * Only onSupportVisible() and onSupportInvisible() change this flag. It is false until
     * onSupportVisible() runs.
     */
    public boolean visible = false;


    @Override
    public void onSupportVisible() {
        // The superclass runs first, so code in onSupportVisible() sees the flag still false.
        super.onSupportVisible();
        visible = true;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        visible = false;
    }
}
