/*
 * Copies three routed extras from the launching intent into CourseDetailActivity's fields when
 * ARouter injects it. getLongExtra and Bundle.getString take the field's current value as their
 * default, so a missing extra leaves the field as it was: 0 or null unless set earlier.
 */
package com.norvotix.elective;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseDetailActivity substitute = (CourseDetailActivity)target;
    substitute.courseClassId = substitute.getIntent().getLongExtra("courseClassId", substitute.courseClassId);
    substitute.studentId = substitute.getIntent().getLongExtra("studentId", substitute.studentId);
    // getExtras returns null for an intent with no extras, hence the check before getString.
    substitute.browserUrl = substitute.getIntent().getExtras() == null ? substitute.browserUrl : substitute.getIntent().getExtras().getString("browserUrl", substitute.browserUrl);
  }
}
