package com.generic.park;

import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;
import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in: ARouter.init() finds its generated route classes by scanning the APK's dex files,
 * which a Robolectric host does not have. This shadow lists them from the class directories
 * instead. Enabled in robolectric.properties (shadows= / instrumentedPackages=).
 */
@Implements(ClassUtils.class)
public class ShadowARouterClassUtils {
  @Implementation
  public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
    Set<String> names = new HashSet<>();
    String dir = packageName.replace('.', '/');
    for (URL url : Collections.list(ShadowARouterClassUtils.class.getClassLoader().getResources(dir))) {
      File[] files = "file".equals(url.getProtocol()) ? new File(url.toURI()).listFiles() : null;
      if (files == null) continue;
      for (File f : files) {
        String n = f.getName();
        if (n.endsWith(".class")) names.add(packageName + "." + n.substring(0, n.length() - 6));
      }
    }
    return names;
  }
}
