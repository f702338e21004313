/*
 * Groups a code string with its title and a translated title.
 */
package app.vault.ui

class TitledCode(val title: String, val code: String, val translatedTitle: String)
