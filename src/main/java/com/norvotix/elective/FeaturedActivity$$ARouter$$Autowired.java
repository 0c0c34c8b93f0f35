/*
 * Copies the "studentId" long extra from the launching intent into FeaturedActivity.studentId;
 * when the extra is absent the field keeps its current value, 0 for a fresh instance.
 * requestFeatures sends whatever the field holds.
 */
package com.norvotix.elective;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FeaturedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FeaturedActivity substitute = (FeaturedActivity)target;
    substitute.studentId = substitute.getIntent().getLongExtra("studentId", substitute.studentId);
  }
}
