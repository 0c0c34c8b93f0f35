/*
 * ARouter field injection for TeacherDetailActivity: inject casts the target and sets teacherId
 * from the intent's int extra "teacherId", keeping the field's current value when the extra is
 * absent.
 */
package com.norvotix.elective;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherDetailActivity substitute = (TeacherDetailActivity)target;
    substitute.teacherId = substitute.getIntent().getIntExtra("teacherId", substitute.teacherId);
  }
}
