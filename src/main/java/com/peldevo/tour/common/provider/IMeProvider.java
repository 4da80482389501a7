/*
 * ARouter provider interface with one method returning the main me Fragment.
 */
package com.peldevo.tour.common.provider;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMeProvider extends IProvider {

    Fragment getMainMeFragment();
}
