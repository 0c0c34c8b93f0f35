/*
 * Copies the "teacherScheduleId" and "position" extras from a RollCallActivity's launching Intent
 * into its fields. A missing extra leaves the field's current value in place. inject has to run
 * once the activity has its Intent and before those fields are read.
 */
package com.norvotix.teacher;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RollCallActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RollCallActivity substitute = (RollCallActivity) target;
        // The extra named "teacherScheduleId" fills the field scheduleId. The null check on
        // getExtras keeps the field when the Intent carries no extras.
        substitute.scheduleId = substitute.getIntent().getExtras() == null ? substitute.scheduleId : substitute.getIntent().getExtras().getString("teacherScheduleId", substitute.scheduleId);
        substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    }
}
