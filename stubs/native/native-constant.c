/*
 * Stand-in for the app's native library "native-constant" (JNICall), which cannot be had: it
 * gives the stand-in server's own public key and sign key, read from KEY_DIR (stubs/keys) when
 * called. Built by build.sh during the Maven build.
 */
#include <jni.h>
#include <stdio.h>

static jstring readKey(JNIEnv *env, const char *name) {
    char path[4096], buf[8192];
    size_t n = 0;
    snprintf(path, sizeof path, "%s/%s", KEY_DIR, name);
    FILE *f = fopen(path, "rb");
    if (f) {
        n = fread(buf, 1, sizeof buf - 1, f);
        fclose(f);
    }
    while (n > 0 && (buf[n - 1] == '\n' || buf[n - 1] == '\r')) n--;
    buf[n] = 0;
    return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT jstring JNICALL Java_com_generic_park_JNICall_getPublicKey(JNIEnv *env, jobject self) {
    return readKey(env, "public.txt");
}

JNIEXPORT jstring JNICALL Java_com_generic_park_JNICall_getSignKey(JNIEnv *env, jobject self) {
    return readKey(env, "sign.txt");
}
