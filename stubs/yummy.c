/* Stand-in for the native billing library yummy (billing is not rebuilt): makePayment logs the
   charge point and answers the callback's onFail with it and a failure code, which it returns. */
#include <jni.h>

#define UNPAID -1

JNIEXPORT jint JNICALL Java_org_wellatro_lib_YMBillingInterface_makePayment(JNIEnv *env, jclass cls,
		jobject activity, jstring storeid, jstring publickey, jint notificationid, jstring productcode,
		jint billingFlag, jobject callback)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	(*env)->CallStaticIntMethod(env, log, (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I"),
			(*env)->NewStringUTF(env, "yummy"), storeid);
	jmethodID onFail = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, callback), "onFail", "(Ljava/lang/String;I)V");
	(*env)->CallVoidMethod(env, callback, onFail, storeid, UNPAID);
	return UNPAID;
}
