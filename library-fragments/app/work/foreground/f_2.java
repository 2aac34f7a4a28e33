/*
 * Abstract d_2 base keeping the c_2 given to its constructor, plus request-holder, constraints and
 * concurrent-map fields for subclasses.
 */
package app.work.foreground;

import adrequest.Constraints;

import java.util.concurrent.ConcurrentHashMap;

import shared.AdRequestHolder;

public abstract class f_2 implements d_2 {

    public AdRequestHolder a;

    public Constraints c;

    public final c_2 d;

    public final ConcurrentHashMap b = new ConcurrentHashMap();

    public f_2(c_2 adContext) {
        this.d = adContext;
    }
}
