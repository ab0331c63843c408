/* Plain stand-in for the pen maker's closed libasc_dec_40.so, which DecodeJni.loadLibrary loads first:
 * it declares no Java native method and does NOT hold the pen's codec; it only reports its version. */
int asc_dec_40_version(void)
{
    return 40;
}
