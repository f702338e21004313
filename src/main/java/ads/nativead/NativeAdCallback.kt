package ads.nativead

/**
 * Passed along with a native ad request by the screens that load one; no member is called yet.
 */
interface NativeAdCallback
