package piano.vault.hide.photos.videos.privacy.locker.browser.activity;

import android.content.Intent;
import android.os.Bundle;

import base.HostActivity;

import piano.vault.hide.photos.videos.privacy.player.playerView.PianoActivity;

public final class StartMainBrowserActivity extends HostActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hands off to PianoActivity with the start-browser action it reads, then finishes so this
        // screen never stays on the back stack.
        Intent intent = new Intent(this, PianoActivity.class);
        intent.setAction("android.intent.action.ACTION_START_BROWSER");
        startActivity(intent);
        finish();
    }
}
