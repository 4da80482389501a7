/*
 * Fills the five provider fields of a MainActivity by asking the ARouter router for the object
 * registered under each path, from /top/main to /me/main. MainActivity reads those fields in
 * initView and checks each one for null before using it.
 */
package com.evtavio.openstore.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldevo.tour.common.provider.IAreaProvider;
import com.peldevo.tour.common.provider.IMarketProvider;
import com.peldevo.tour.common.provider.IMeProvider;
import com.peldevo.tour.common.provider.IToolsProvider;
import com.peldevo.tour.common.provider.ITopProvider;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is a MainActivity; any other object throws ClassCastException
    // here, before any field is set.
    MainActivity substitute = (MainActivity)target;
    // Each result is cast to its provider interface and written straight into the activity's
    // package-visible field.
    substitute.mTopProvider = (ITopProvider) ARouter.getInstance().build("/top/main").navigation();
    substitute.mMarketProvider = (IMarketProvider) ARouter.getInstance().build("/market/main").navigation();
    substitute.mAreaProvider = (IAreaProvider) ARouter.getInstance().build("/area/main").navigation();
    substitute.mToolsProvider = (IToolsProvider) ARouter.getInstance().build("/tools/main").navigation();
    substitute.mMeProvider = (IMeProvider) ARouter.getInstance().build("/me/main").navigation();
  }
}
