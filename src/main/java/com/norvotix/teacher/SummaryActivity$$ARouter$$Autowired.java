/*
 * Fills SummaryActivity's teacherScheduleId and position from the launching Intent, keeping each
 * field's current value when its extra is absent.
 */
package com.norvotix.teacher;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SummaryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SummaryActivity substitute = (SummaryActivity) target;
    // The String is read from the extras bundle only when one exists, since getExtras can return
    // null.
    substitute.teacherScheduleId = substitute.getIntent().getExtras() == null ? substitute.teacherScheduleId : substitute.getIntent().getExtras().getString("teacherScheduleId", substitute.teacherScheduleId);
    // getIntExtra needs no null check. With no such extra it returns the field's current value,
    // which is 0 unless it was set earlier.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
