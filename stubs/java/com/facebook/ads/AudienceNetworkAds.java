// Stand-in for Meta Audience Network's AudienceNetworkAds: only the members the app calls, written from
// its callers. Initialising does nothing and reports success on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * buildInitSettings ignores its context, and initialize() posts a fixed success result to the main
 * looper only when a listener was set, unlike the SDK, which first initialises itself.
 */
public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        private final boolean success;
        private final String message;

        InitResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            InitListener initListener = listener;
            if (initListener != null) {
                new Handler(Looper.getMainLooper()).post(() ->
                        initListener.onInitialized(new InitResult(true, "Initialized (stand-in)")));
            }
        }
    }
}
