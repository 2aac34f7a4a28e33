/*
 * Holds one shared c_2 object and a one-element array containing that same object.
 */
package app.ipc;

import y4.c_2;

public abstract class ServiceHolder {
    public static final c_2 instance = new c_2();
    public static final c_2[] instances = {instance};
}
