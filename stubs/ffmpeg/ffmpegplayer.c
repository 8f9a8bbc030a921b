/*
 * Stand-in for the native video libraries libffmpeg and libffmpegplayer that
 * com.belrato.ffmpeg.Player loads: no ffmpeg and no network. Playing any url
 * "decodes" a solid-colour picture at a fixed frame rate and hands it to the
 * Java side through the callbacks the real player uses (prepareFrame, onTimestamp,
 * onFrame). Both libraries are built from this one file.
 */
#include <jni.h>
#include <pthread.h>
#include <time.h>

#define FRAME_W 320
#define FRAME_H 240
#define FPS 8
#define COLOUR ((jint) 0xFF2E4A7A)

static JavaVM *vm;
static jobject player;              /* global ref while playing */
static jmethodID prepareFrame, onFrame, onTimestamp;
static pthread_t worker;
static volatile int playing;
static volatile time_t lastFrame;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static int check(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
        return 1;
    }
    return 0;
}

static void *run(void *arg) {
    JNIEnv *env;
    jmethodID eraseColor = NULL;
    long n = 0;
    struct timespec pause = { 0, 1000000000L / FPS };
    (void) arg;
    if ((*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL) != JNI_OK)
        return NULL;
    while (playing) {
        double t = (double) n / FPS;
        /* Bitmap is looked up through the object: FindClass on this thread would not see the
           app's class loader. */
        jobject bitmap = (*env)->CallObjectMethod(env, player, prepareFrame, FRAME_W, FRAME_H);
        if (!check(env) && bitmap != NULL) {
            if (eraseColor == NULL) {
                jclass cls = (*env)->GetObjectClass(env, bitmap);
                eraseColor = (*env)->GetMethodID(env, cls, "eraseColor", "(I)V");
                (*env)->DeleteLocalRef(env, cls);
            }
            (*env)->CallVoidMethod(env, bitmap, eraseColor, COLOUR);
            check(env);
            (*env)->CallVoidMethod(env, player, onTimestamp, t);
            check(env);
            (*env)->CallVoidMethod(env, player, onFrame, bitmap, (jint) (t * 1000), (jint) n, t);
            check(env);
            (*env)->DeleteLocalRef(env, bitmap);
            lastFrame = time(NULL);
        }
        n++;
        nanosleep(&pause, NULL);
    }
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

static void stopWorker(JNIEnv *env) {
    if (playing) {
        playing = 0;
        pthread_join(worker, NULL);
    }
    if (player != NULL) {
        (*env)->DeleteGlobalRef(env, player);
        player = NULL;
    }
}

JNIEXPORT jint JNICALL Java_com_belrato_ffmpeg_Player_initNative(JNIEnv *env, jobject thiz) {
    (void) thiz;
    lastFrame = time(NULL);
    return (*env)->GetJavaVM(env, &vm) == JNI_OK ? 0 : -1;
}

/* Any url opens; headers and the loop flag do not matter to a picture that never ends. */
JNIEXPORT jint JNICALL Java_com_belrato_ffmpeg_Player_playNative(JNIEnv *env, jobject thiz,
        jstring url, jobject headers, jboolean loop) {
    jclass cls;
    (void) url; (void) headers; (void) loop;
    pthread_mutex_lock(&lock);
    stopWorker(env);
    cls = (*env)->GetObjectClass(env, thiz);
    prepareFrame = (*env)->GetMethodID(env, cls, "prepareFrame", "(II)Landroid/graphics/Bitmap;");
    onFrame = (*env)->GetMethodID(env, cls, "onFrame", "(Landroid/graphics/Bitmap;IID)V");
    onTimestamp = (*env)->GetMethodID(env, cls, "onTimestamp", "(D)V");
    (*env)->DeleteLocalRef(env, cls);
    if (check(env) || prepareFrame == NULL || onFrame == NULL || onTimestamp == NULL) {
        pthread_mutex_unlock(&lock);
        return -1;
    }
    player = (*env)->NewGlobalRef(env, thiz);
    lastFrame = time(NULL);
    playing = 1;
    if (pthread_create(&worker, NULL, run, NULL) != 0) {
        playing = 0;
        stopWorker(env);
        pthread_mutex_unlock(&lock);
        return -1;
    }
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_belrato_ffmpeg_Player_stopNative(JNIEnv *env, jobject thiz) {
    (void) thiz;
    pthread_mutex_lock(&lock);
    stopWorker(env);
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT void JNICALL Java_com_belrato_ffmpeg_Player_releaseNative(JNIEnv *env, jobject thiz) {
    Java_com_belrato_ffmpeg_Player_stopNative(env, thiz);
}

/* Seconds since the last frame (or since play started): the service treats more than 5 as a
   stalled stream. */
JNIEXPORT jint JNICALL Java_com_belrato_ffmpeg_Player_getHealthNative(JNIEnv *env, jobject thiz) {
    (void) env; (void) thiz;
    return (jint) (time(NULL) - lastFrame);
}

JNIEXPORT jint JNICALL Java_com_belrato_ffmpeg_Player_setLogPrintState(JNIEnv *env, jobject thiz,
        jstring tag, jint state) {
    (void) env; (void) thiz; (void) tag; (void) state;
    return 0;
}
