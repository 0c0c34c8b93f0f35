/*
 * Generated ARouter injector for RoleActivity. inject fetches the serialization service from
 * ARouter, casts the target, and copies the "roles" intent extra into its roleIds field.
 */
package com.norvotix.user.role;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class RoleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoleActivity substitute = (RoleActivity)target;
    // roleIds is left null when the intent carries no "roles" extra.
    substitute.roleIds = (ArrayList<Integer>)substitute.getIntent().getSerializableExtra("roles");
  }
}
