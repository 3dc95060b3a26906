/*
 * Implements ARouter's ISyringe, so ARouter.inject(target) lands here, casts the target and writes
 * straight into its public data field.
 */
package com.generic.community.ui.message;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// Fills MessageInfoFragment.data from the route arguments.
public class MessageInfoFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    com.generic.community.ui.message.MessageInfoFragment substitute = (com.generic.community.ui.message.MessageInfoFragment)target;
    // The fragment needs a non-null arguments bundle; a missing "data" key just leaves the field
    // null.
    substitute.data = (com.generic.data.message.MessageBean) substitute.getArguments().getSerializable("data");
  }
}
