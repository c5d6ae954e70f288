/*
 * Stand-in for the game's native engine (libmegjb). It exports the JNI functions that the Java
 * side calls and prints each call, with its arguments, through Java's System.out.
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *text)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, outField);
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_air_net_machinarium_Machinarium_GP_MGJ_1Native_native_1CommandJVM(
    JNIEnv *env, jclass cls, jint command, jint param1, jint param2, jint param3)
{
    char text[128];
    snprintf(text, sizeof text, "engine: native_CommandJVM(%d, %d, %d, %d)", command, param1, param2, param3);
    say(env, text);
}

JNIEXPORT void JNICALL Java_air_net_machinarium_Machinarium_GP_MGJ_1Native_native_1REoSIoINoST(
    JNIEnv *env, jclass cls, jboolean signedIn, jboolean signingIn, jint code)
{
    char text[128];
    snprintf(text, sizeof text, "engine: native_REoSIoINoST(%s, %s, %d)",
             signedIn ? "true" : "false", signingIn ? "true" : "false", code);
    say(env, text);
}

JNIEXPORT void JNICALL Java_air_net_machinarium_Machinarium_GP_AAudioNativeIterface_native_1startEngine(
    JNIEnv *env, jclass cls, jint leading, jint middle, jint trailing)
{
    char text[128];
    snprintf(text, sizeof text, "engine: native_startEngine(%d, %d, %d)", leading, middle, trailing);
    say(env, text);
}

JNIEXPORT void JNICALL Java_air_net_machinarium_Machinarium_GP_AAudioNativeIterface_native_1stopEngine(
    JNIEnv *env, jclass cls)
{
    say(env, "engine: native_stopEngine()");
}
