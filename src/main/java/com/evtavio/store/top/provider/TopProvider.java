/*
 * Registers the "/top/main" route and supplies the main top fragment, which
 * TopFragment.newInstance() builds anew on each call; init does nothing.
 */
package com.evtavio.store.top.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldevo.tour.common.provider.ITopProvider;
import com.evtavio.store.top.fragment.TopFragment;

@Route(path = "/top/main")
public class TopProvider implements ITopProvider {
    @Override
    public Fragment getMainTopFragment() {
        return TopFragment.newInstance();
    }

    @Override
    public void init(Context context) {
    }
}
