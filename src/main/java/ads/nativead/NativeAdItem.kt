/*
 * Pairs a loaded native ad object with a timestamp and its click wrapper.
 */
package ads.nativead

class NativeAdItem(
    val nativeAd: Any,
    val timestamp: Long,
    val clickWrapper: ClickWrapper
)
