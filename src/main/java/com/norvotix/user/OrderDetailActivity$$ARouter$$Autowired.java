/*
 * Fills the activity's order field from the launching intent's serializable "order" extra, cast to
 * PageOrder.Order; inject must run before any code reads that field, and a missing extra leaves it
 * null.
 */
package com.norvotix.user;

import com.norvotix.common.base.bean.PageOrder;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    substitute.order = (PageOrder.Order) substitute.getIntent().getSerializableExtra("order");
  }
}
