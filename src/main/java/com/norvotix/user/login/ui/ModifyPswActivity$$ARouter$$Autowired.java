/*
 * Copies the boolean extra "hasPsw" from the launching intent into the activity's hasPsw field
 * when ARouter injection runs.
 */
package com.norvotix.user.login.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ModifyPswActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ModifyPswActivity substitute = (ModifyPswActivity)target;
        // If the intent has no such extra, the field keeps its current value, which is false
        // unless something set it earlier.
        substitute.hasPsw = substitute.getIntent().getBooleanExtra("hasPsw", substitute.hasPsw);
    }
}
