/*
 * Reads HuoDongDetailActivity's activity id from its launching Intent as an int extra under
 * "activityId". When the extra is absent the field keeps its current value, which is 0 on a fresh
 * instance.
 */
package com.norvotix.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HuoDongDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HuoDongDetailActivity substitute = (HuoDongDetailActivity)target;
    substitute.activityId = substitute.getIntent().getIntExtra("activityId", substitute.activityId);
  }
}
