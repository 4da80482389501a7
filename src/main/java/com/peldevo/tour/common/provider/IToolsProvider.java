/*
 * ARouter provider interface with one method returning the main tools Fragment.
 */
package com.peldevo.tour.common.provider;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IToolsProvider extends IProvider {

    Fragment getMainToolsFragment();
}
