/*
 * Fills SearchStudentActivity.scheduleId from the launching Intent's extras under the key
 * teacherScheduleId.
 */
package com.norvotix.teacher;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchStudentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchStudentActivity substitute = (SearchStudentActivity) target;
    // When there are no extras the field is left alone, and getString's default keeps the current
    // value when the key is absent.
    substitute.scheduleId = substitute.getIntent().getExtras() == null ? substitute.scheduleId : substitute.getIntent().getExtras().getString("teacherScheduleId", substitute.scheduleId);
  }
}
