/*
 * Copies the int "position" extra from OrderActivity's launching intent into its position field,
 * keeping the current value (0 unless set) when the extra is absent.
 */
package com.norvotix.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderActivity substitute = (OrderActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
