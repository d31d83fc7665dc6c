package com.milerix.effectretro.fragment;

import me.yokeyword.fragmentation.SupportFragment;

public class BaseFramgment extends SupportFragment {

    /**
     * Only a() and b() change this flag. It is false until a() runs.
     */
    public boolean visible = false;


    @Override
    public void a() {
        // The superclass runs first, so code in a() sees the flag still false.
        super.a();
        visible = true;
    }

    @Override
    public void b() {
        super.b();
        visible = false;
    }
}
