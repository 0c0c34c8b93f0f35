/*
 * ARouter field injection for HonoraryDetailActivity: inject casts the target and sets adviserId
 * from the intent's int extra "honorAdviserId", keeping the field's current value when the extra
 * is absent.
 */
package com.norvotix.elective;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HonoraryDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HonoraryDetailActivity substitute = (HonoraryDetailActivity)target;
    substitute.adviserId = substitute.getIntent().getIntExtra("honorAdviserId", substitute.adviserId);
  }
}
