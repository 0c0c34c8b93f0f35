/*
 * Fills HuoDongActivity's routed fields from its launching Intent. The module is read as a
 * Serializable extra under "ModuleListDTO", and the student id is read as a long that keeps the
 * field's current value when the extra is absent.
 */
package com.norvotix.main;

import com.norvotix.main.bean.HomeBean;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HuoDongActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type.
    HuoDongActivity substitute = (HuoDongActivity)target;
    substitute.moduleListDTO = (HomeBean.ModuleListDTO) substitute.getIntent().getSerializableExtra("ModuleListDTO");
    substitute.studentId = substitute.getIntent().getLongExtra("studentId", substitute.studentId);
  }
}
