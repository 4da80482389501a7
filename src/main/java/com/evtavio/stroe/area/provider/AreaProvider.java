/*
 * ARouter registers this provider under /area/main. It hands the home screen a freshly built
 * fragment for the tab and has nothing to set up.
 */
package com.evtavio.stroe.area.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evtavio.stroe.area.fragment.AreaFragment;
import com.peldevo.tour.common.provider.IAreaProvider;

/**
 * Hands the goods-station tab to the home screen.
 */
@Route(path = "/area/main")
public class AreaProvider implements IAreaProvider {
    @Override
    public Fragment getMainAreaFragment() {
        // A new fragment is made through newInstance on every call; nothing is cached.
        return AreaFragment.newInstance();
    }

    @Override
    public void init(Context context) {
    }
}
