/*
 * Holds one shared StateHolder, created once when this class loads.
 */
package app.holder;

import state.StateHolder;

public abstract class ConfigHolder {
    public static final StateHolder instance = new StateHolder();
}
