package player;

import piano.vault.hide.photos.videos.privacy.R;

/** View ids of the video player's control overlay, each field named after the view it holds. */
public abstract class PlayerControlIds {

    public static int backButton = R.id.backButton;

    public static int nextButton = R.id.nextButton;
}
