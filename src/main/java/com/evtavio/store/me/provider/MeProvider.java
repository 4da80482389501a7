/*
 * ARouter registers this provider under /me/main. It builds the me tab's fragment each time it is
 * asked and needs no setup.
 */
package com.evtavio.store.me.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evtavio.store.me.fragment.MainMeFragment;
import com.peldevo.tour.common.provider.IMeProvider;

/**
 * Hands the me tab to the home screen.
 */
@Route(path = "/me/main")
public class MeProvider implements IMeProvider {
    @Override
    public Fragment getMainMeFragment() {
        // Each call builds a new fragment through newInstance; none is cached.
        return MainMeFragment.newInstance();
    }

    @Override
    public void init(Context context) {
    }
}
