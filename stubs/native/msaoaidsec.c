/* Stand-in for the MSA device-id SDK's native library libmsaoaidsec.so, which MyApplication loads with
 * System.loadLibrary("msaoaidsec"). The Java stand-in (com.bun.miitmdid) needs no native code, so the
 * library is empty; the build compiles it with gcc -shared -fPIC. */
