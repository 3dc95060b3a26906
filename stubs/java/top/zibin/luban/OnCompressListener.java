/*
 * Stand-in for top.zibin.luban.OnCompressListener of the Luban image compression library, which no
 * registry serves. Only the callbacks the app implements.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    /** Called on the caller's thread when compression begins. */
    void onStart();

    /** Called on the main thread with the compressed file. */
    void onSuccess(File file);

    /** Called on the main thread when the image cannot be read or written. */
    void onError(Throwable e);
}
