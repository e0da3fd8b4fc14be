/*
 * Abstract base holding a public on/off flag that starts false.
 */
package app.base;

public abstract class ToggleState {
    public boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
