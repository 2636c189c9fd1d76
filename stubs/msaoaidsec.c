/* Stand-in for the MSA OAID SDK's native library libmsaoaidsec.so, which OAIDHelper.preInit loads.
 * The Java stand-in in com.bun.miitmdid needs no native code, so this library is empty. */
