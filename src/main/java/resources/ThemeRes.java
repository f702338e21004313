/*
 * Exposes three launcher dialog style ids as static fields that callers read by name.
 */
package resources;

import piano.vault.hide.photos.videos.privacy.R;

/**
 * Themes of the launcher-setup dialogs.
 */
public final class ThemeRes {
    public static int successTheme = R.style.launcher_success_theme;
    public static int dialogTheme = R.style.launcher_dialog_theme;
    public static int hintTheme = R.style.launcher_hint_theme;
}
