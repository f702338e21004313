package app.download

/** The per-tab modes a browser tab can switch on and off. */
enum class BrowserMode {
    DESKTOP_MODE,
    INCOGNITO_MODE
}
