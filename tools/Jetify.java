// Minimal "jetifier": rewrites the few android.support references used by ARouter 1.5.2
// (arouter-api classes and arouter-compiler's type-name strings) to their androidx names.
// Run: java -cp asm.jar:asm-commons.jar:asm-tree.jar tools/Jetify.java in.jar out.jar
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Copies a jar entry by entry and runs each .class entry through ASM's ClassRemapper, renaming
 * class references and string constants that match MAP, while other entries pass through
 * unchanged. mapName holds the matching rule, which the Remapper applies to internal names with
 * '/' and to string constants with '.'.
 */
public class Jetify {
  static final String[][] MAP = {
    {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
    {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
    {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
    {"android/support/annotation/", "androidx/annotation/"},
  };

  /**
   * Entries ending in the separator match by prefix, and the others match the exact class or its
   * nested classes via "$". For example, "android.support.v4.app.Fragment$SavedState" becomes
   * "androidx.fragment.app.Fragment$SavedState". The first match wins, and unmatched names come
   * back unchanged.
   */
  static String mapName(String n, char sep) {
    for (String[] m : MAP) {
      String from = m[0].replace('/', sep), to = m[1].replace('/', sep);
      if (from.endsWith(String.valueOf(sep)) ? n.startsWith(from)
          : n.equals(from) || n.startsWith(from + "$")) return to + n.substring(from.length());
    }
    return n;
  }

  public static void main(String[] a) throws IOException {
    Remapper r = new Remapper() {
      @Override public String map(String internalName) { return mapName(internalName, '/'); }
      @Override public Object mapValue(Object v) {
        return v instanceof String ? mapName((String) v, '.') : super.mapValue(v);
      }
    };
    try (ZipInputStream in = new ZipInputStream(new FileInputStream(a[0]));
         ZipOutputStream out = new ZipOutputStream(new FileOutputStream(a[1]))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] b = in.readAllBytes();
        if (e.getName().endsWith(".class")) {
          ClassReader cr = new ClassReader(b);
          // With flags 0, frames and max stack sizes are copied as read, not recomputed.
          ClassWriter cw = new ClassWriter(0);
          cr.accept(new ClassRemapper(cw, r), 0);
          b = cw.toByteArray();
        }
        // A fresh entry carries only the name, so no other fields of e are copied.
        out.putNextEntry(new ZipEntry(e.getName()));
        out.write(b);
      }
    }
  }
}
