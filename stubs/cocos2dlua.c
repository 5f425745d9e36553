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

JNIEXPORT void JNICALL Java_com_bratavik_sw_jinyou_sw_onLoginSucceed(JNIEnv *env, jclass cls) {
	logCall(env, "onLoginSucceed");
}

JNIEXPORT void JNICALL Java_com_bratavik_sw_jinyou_sw_onShareSucceed(JNIEnv *env, jclass cls, jint share) {
	char text[32];
	snprintf(text, sizeof text, "onShareSucceed %d", (int) share);
	logCall(env, text);
}

JNIEXPORT void JNICALL Java_com_bratavik_sw_jinyou_sw_onIAPSucceed(JNIEnv *env, jclass cls, jint status) {
	char text[32];
	snprintf(text, sizeof text, "onIAPSucceed %d", (int) status);
	logCall(env, text);
}
