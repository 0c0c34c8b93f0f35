/*
 * Copies five launch extras into OrderConfirmActivity fields when ARouter injects it. The two ids
 * and selectMaterial keep their current values when their extras are missing. orderDto and
 * courseDetail become null in that case, because Parcelable and Serializable extras have no
 * fallback.
 */
package com.norvotix.user;

import com.norvotix.common.base.bean.CourseDetail;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderConfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderConfirmActivity substitute = (OrderConfirmActivity)target;
    substitute.courseClassId = substitute.getIntent().getLongExtra("courseClassId", substitute.courseClassId);
    substitute.studentId = substitute.getIntent().getLongExtra("studentId", substitute.studentId);
    substitute.orderDto = substitute.getIntent().getParcelableExtra("OrderDTO");
    // The cast throws ClassCastException if the "CourseDetail" extra holds another Serializable
    // type.
    substitute.courseDetail = (CourseDetail) substitute.getIntent().getSerializableExtra("CourseDetail");
    substitute.selectMaterial = substitute.getIntent().getBooleanExtra("selectMaterial", substitute.selectMaterial);
  }
}
