/*
 * Copies the "position" and "teacherScheduleId" extras from a PrepareActivity's launching Intent
 * into its fields. When an extra is absent, the field keeps its current value. inject has to run
 * once the activity has its Intent and before those fields are read.
 */
package com.norvotix.teacher;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrepareActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PrepareActivity substitute = (PrepareActivity) target;
        substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
        // The string is read through getExtras, which is null when the Intent has no extras. In
        // that case the field is kept rather than dereferencing null.
        substitute.teacherScheduleId = substitute.getIntent().getExtras() == null ? substitute.teacherScheduleId : substitute.getIntent().getExtras().getString("teacherScheduleId", substitute.teacherScheduleId);
    }
}
