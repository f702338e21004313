/*
 * Mutable pair of public flags, enabled and selected; both have getters but only selected has a
 * setter, though both fields can also be written directly.
 */
package preferences;

public final class ToggleState {
        public boolean enabled;
        public boolean selected;

        public final boolean getEnabled() {
            return this.enabled;
        }

        public final boolean getSelected() {
            return this.selected;
        }

        public final void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
