/* Stand-in for the native library cocos2dlua (engine and Lua game): sw's three natives, each
 * logging its name and argument under the tag cocos2dlua. */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *text) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dlua"),
			(*env)->NewStringUTF(env, text));
}

static void logCallWith(JNIEnv *env, const char *name, jint value) {
	char text[32];
	snprintf(text, sizeof text, "%s %d", name, (int) value);
	logCall(env, text);
}

JNIEXPORT void JNICALL Java_com_bratavik_sw_jinyou_sw_onLoginSucceed(JNIEnv *env, jclass cls) {
	logCall(env, "onLoginSucceed");
}

JNIEXPORT void JNICALL Java_com_bratavik_sw_jinyou_sw_onShareSucceed(JNIEnv *env, jclass cls, jint share) {
	logCallWith(env, "onShareSucceed", share);
}

JNIEXPORT void JNICALL Java_com_bratavik_sw_jinyou_sw_onIAPSucceed(JNIEnv *env, jclass cls, jint status) {
	logCallWith(env, "onIAPSucceed", status);
}
