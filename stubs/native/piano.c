/*
 * Stand-in for the native library libPiano (System.loadLibrary("Piano")), which is not in the
 * project. It exports the external functions of
 * piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto and hands each call on to the Java
 * stand-in libpiano.PianoNative (stubs/java), whose result or exception it passes back unchanged.
 * Built by the Maven build (pom.xml, execution "native-stub") for the machine it runs on.
 */
#include <jni.h>

static jobject call(JNIEnv *env, const char *name, const char *sig, jobject context, jvalue arg) {
    jclass cls = (*env)->FindClass(env, "libpiano/PianoNative");
    if (cls == NULL) return NULL;
    jmethodID method = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (method == NULL) return NULL;
    jvalue args[2];
    args[0].l = context;
    args[1] = arg;
    jobject result = (*env)->CallStaticObjectMethodA(env, cls, method, args);
    (*env)->DeleteLocalRef(env, cls);
    return result;
}

JNIEXPORT jstring JNICALL
Java_piano_vault_hide_photos_videos_privacy_locker_cryptUtil_Crypto_getString(
        JNIEnv *env, jobject self, jobject context, jint id) {
    jvalue arg;
    arg.i = id;
    return (jstring) call(env, "getString", "(Landroid/content/Context;I)Ljava/lang/String;", context, arg);
}

JNIEXPORT jstring JNICALL
Java_piano_vault_hide_photos_videos_privacy_locker_cryptUtil_Crypto_encodeToken(
        JNIEnv *env, jobject self, jobject context, jstring string) {
    jvalue arg;
    arg.l = string;
    return (jstring) call(env, "encodeToken",
            "(Landroid/content/Context;Ljava/lang/String;)Ljava/lang/String;", context, arg);
}

JNIEXPORT jstring JNICALL
Java_piano_vault_hide_photos_videos_privacy_locker_cryptUtil_Crypto_decodeToken(
        JNIEnv *env, jobject self, jobject context, jstring string) {
    jvalue arg;
    arg.l = string;
    return (jstring) call(env, "decodeToken",
            "(Landroid/content/Context;Ljava/lang/String;)Ljava/lang/String;", context, arg);
}
