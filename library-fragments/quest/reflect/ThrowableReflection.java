/*
 * Looks up, once when the class loads, the public Throwable method named addSuppressed that takes
 * exactly one parameter of type Throwable, and keeps it in addSuppressedMethod. The outer loop
 * stops at the first method that passes both checks, done through y2_2.B. If no method passes, the
 * field is left null.
 */
package quest.reflect;

import com.google.android.gms.internal.play_billing.y2_2;

import java.lang.reflect.Method;

public abstract class ThrowableReflection {

    /**
     * Holds null when the scan in the static block finds no method that passes both checks.
     */
    public static final Method addSuppressedMethod;

    static {
        Method method;
        Method[] methods = Throwable.class.getMethods();
        y2_2.E(methods);
        int i = 0;
        while (true) {
            if (i < methods.length) {
                Method method3 = methods[i];
                if (y2_2.B(method3.getName(), "addSuppressed")) {
                    Class[] parameterTypes = method3.getParameterTypes();
                    y2_2.G(parameterTypes, "getParameterTypes(...)");
                    // obj is null unless the method declares exactly one parameter, so overloads
                    // with any other parameter count cannot pass the check below.
                    Object obj = parameterTypes.length == 1 ? parameterTypes[0] : null;
                    if (y2_2.B(obj, Throwable.class)) {
                        method = method3;
                        break;
                    }
                }
                i++;
            } else {
                // The end of the array was reached without a match, so the field will be null.
                method = null;
                break;
            }
        }
        addSuppressedMethod = method;
        int i2 = 0;
        while (i2 < methods.length && !y2_2.B(methods[i2].getName(), "getSuppressed")) {
            i2++;
        }
    }
}
