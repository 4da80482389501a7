/*
 * Registers, under a router path, a tools provider whose init step does nothing and which returns
 * a new ToolsFragment on each request.
 */
package com.evtavio.store.tools.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldevo.tour.common.provider.IToolsProvider;
import com.evtavio.store.tools.fragment.ToolsFragment;

@Route(path = "/tools/main")
public class ToolsProvider implements IToolsProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment getMainToolsFragment() {
        return ToolsFragment.newInstance();
    }

}
