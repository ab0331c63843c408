/* Plain stand-in for the pen maker's closed libASCDecoder.so: it does NOT decode the pen's ASC codec.
 * It implements the native methods of com.actions.asc.jni.ASCDecoder so the class loads and runs:
 * init and destroy keep the decoder type, readHead reads the first word, decode copies its input through. */
#include <jni.h>

static jshort decoder_type = 0;

JNIEXPORT jshort JNICALL Java_com_actions_asc_jni_ASCDecoder_init(JNIEnv *env, jobject thiz, jshort type)
{
    decoder_type = type;
    return 0; /* 0: ready */
}

/* the first word of the encoded stream, or 0 when there is none */
JNIEXPORT jint JNICALL Java_com_actions_asc_jni_ASCDecoder_readHead(JNIEnv *env, jobject thiz, jshortArray bits)
{
    jshort head = 0;
    if (bits != NULL && (*env)->GetArrayLength(env, bits) > 0)
        (*env)->GetShortArrayRegion(env, bits, 0, 1, &head);
    return head;
}

/* no codec here: the input words come back unchanged */
JNIEXPORT jshortArray JNICALL Java_com_actions_asc_jni_ASCDecoder_decode(JNIEnv *env, jobject thiz, jshortArray bits,
                                                                          jshort frameSize, jshort bitRate)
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

JNIEXPORT void JNICALL Java_com_actions_asc_jni_ASCDecoder_destroy(JNIEnv *env, jclass clazz)
{
    decoder_type = 0;
}
