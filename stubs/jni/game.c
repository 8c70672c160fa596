/*
 * Stand-in for the game's C++ side: the natives that Java calls. Each writes one line to the
 * Android log, as the game's C++ logs through Android, with the tag "Game".
 */
#include <jni.h>

static void say(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "Game"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_AppRated(JNIEnv *env, jclass cls) {
    say(env, "AppRated: the game marks the app as rated");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_KeybackCalled(JNIEnv *env, jclass cls) {
    say(env, "KeybackCalled: the game goes back a screen");
}
