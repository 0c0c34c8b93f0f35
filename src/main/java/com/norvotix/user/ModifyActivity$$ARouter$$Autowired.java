/*
 * Copies the routing extras from ModifyActivity's launching intent into its title, type and
 * content fields, keeping each field's current value when its extra is missing.
 */
package com.norvotix.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyActivity substitute = (ModifyActivity)target;
    // getExtras() is checked because calling getString on a null Bundle would fail; getIntExtra
    // needs no such check. Example: with no "type" extra, type stays 0.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title",substitute.title);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.content = substitute.getIntent().getExtras() == null ? substitute.content : substitute.getIntent().getExtras().getString("content",substitute.content);
  }
}
