package piano.vault.hide.photos.videos.privacy.locker.browser.activity;

import android.content.Intent;
import android.os.Bundle;

import base.HostActivity;

import piano.vault.hide.photos.videos.privacy.player.playerView.PianoActivity;

public final class StartMainBrowserActivity extends HostActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hands off to PianoActivity with isFromBrowser set, then finishes so this screen never
        // stays on the back stack.
        Intent intent = new Intent(this, PianoActivity.class);
        intent.putExtra("isFromBrowser", true);
        startActivity(intent);
        finish();
    }
}
