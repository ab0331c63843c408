/* Plain stand-in for the pen maker's closed libDecodeJni.so: it does NOT decode the pen's ASC codec.
 * It implements the native methods of com.actions.voicebletest.jni.DecodeJni so the class loads and runs:
 * Init and decodeInit keep the decoder type, Decode copies its input through. */
#include <jni.h>

static jshort asc_type = 0;

JNIEXPORT jshort JNICALL Java_com_actions_voicebletest_jni_DecodeJni_Init(JNIEnv *env, jobject thiz)
{
    asc_type = 0;
    return 0; /* 0: ready */
}

JNIEXPORT jshort JNICALL Java_com_actions_voicebletest_jni_DecodeJni_decodeInit(JNIEnv *env, jobject thiz, jshort type)
{
    asc_type = type;
    return 0;
}

/* no codec here: the input words come back unchanged */
JNIEXPORT jshortArray JNICALL Java_com_actions_voicebletest_jni_DecodeJni_Decode(JNIEnv *env, jobject thiz, jshortArray bits,
                                                                                  jshort frameSize, jshort bitsPack)
{
    jsize n = bits == NULL ? 0 : (*env)->GetArrayLength(env, bits);
    jshortArray out = (*env)->NewShortArray(env, n);
    if (out != NULL && n > 0) {
        jshort *in = (*env)->GetShortArrayElements(env, bits, NULL);
        (*env)->SetShortArrayRegion(env, out, 0, n, in);
        (*env)->ReleaseShortArrayElements(env, bits, in, JNI_ABORT);
    }
    return out;
}
