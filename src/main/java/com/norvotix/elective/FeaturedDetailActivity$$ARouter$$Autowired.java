/*
 * Copies the "selectCourseId" int extra from the launching intent into
 * FeaturedDetailActivity.selectCourseId, keeping the field's current value, 0 for a fresh
 * instance, when the extra is absent; initStatusBar sends whatever the field holds.
 */
package com.norvotix.elective;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FeaturedDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FeaturedDetailActivity substitute = (FeaturedDetailActivity)target;
    substitute.selectCourseId = substitute.getIntent().getIntExtra("selectCourseId", substitute.selectCourseId);
  }
}
