/*
 * When ARouter injects a NoticeActivity, this copies the clientType int extra from the activity's
 * launching intent into its clientType field.
 */
package com.norvotix.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NoticeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoticeActivity substitute = (NoticeActivity)target;
    // The field's current value is the default, so an intent without clientType leaves the field
    // unchanged, which is 0 if nothing set it earlier.
    substitute.clientType = substitute.getIntent().getIntExtra("clientType", substitute.clientType);
  }
}
