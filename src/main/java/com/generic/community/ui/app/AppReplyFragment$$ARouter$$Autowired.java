/*
 * When ARouter injects an AppReplyFragment, its app and comment fields are filled from the
 * fragment's argument Bundle under the keys "app" and "comment".
 */
package com.generic.community.ui.app;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppReplyFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    com.generic.community.ui.app.AppReplyFragment substitute = (com.generic.community.ui.app.AppReplyFragment)target;
    // getArguments() must be non-null here; an absent key leaves the field null.
    substitute.app = (com.generic.data.account.AppBean)substitute.getArguments().getSerializable("app");
    substitute.comment = (com.generic.data.account.CommentBean)substitute.getArguments().getSerializable("comment");
  }
}
