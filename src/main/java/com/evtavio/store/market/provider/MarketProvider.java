/*
 * Market entry point registered with ARouter under /market/main; callers resolve IMarketProvider
 * by that path, and getMainMarketFragment returns a new MarketMeFragment on each call.
 */
package com.evtavio.store.market.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldevo.tour.common.provider.IMarketProvider;
import com.evtavio.store.market.fragment.MarketMeFragment;

@Route(path = "/market/main")
public class MarketProvider implements IMarketProvider {
    @Override
    public Fragment getMainMarketFragment() {
        return MarketMeFragment.newInstance();
    }

    @Override
    public void init(Context context) {

    }
}
