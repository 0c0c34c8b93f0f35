/*
 * Sets PersonalInfoActivity.user from the "dataUser" serializable extra, which is null when
 * absent. key is set from the "key" string extra and keeps its existing value when there are no
 * extras or no such key.
 */
package com.norvotix.user;

import com.norvotix.common.base.bean.User;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalInfoActivity substitute = (PersonalInfoActivity)target;
    substitute.user = (User)substitute.getIntent().getSerializableExtra("dataUser");
    substitute.key = substitute.getIntent().getExtras() == null ? substitute.key : substitute.getIntent().getExtras().getString("key", substitute.key);
  }
}
