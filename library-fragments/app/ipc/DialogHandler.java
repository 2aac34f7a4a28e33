/*
 * Delivers dialog button and dismiss messages when built from a dialog (type 3), and otherwise
 * acts as a plain Handler. The dialog constructor keeps only a weak reference, so queued messages
 * do not hold the dialog alive; the looper constructors store the main looper in target and leave
 * messages to default Handler handling.
 */
package app.ipc;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class DialogHandler extends Handler {

    // The main looper, or a weak reference to the dialog for type 3.
    public final Object target;
    public final int type;

    public DialogHandler(Looper looper, int i) {
        super(looper);
        this.type = i;
        this.target = Looper.getMainLooper();
    }

    public DialogHandler(DialogInterface dialogInterface) {
        super();
        this.type = 3;
        this.target = new WeakReference(dialogInterface);
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (this.type) {
            case 3:
                int i = message.what;
                // The what values -3, -2 and -1 are DialogInterface.BUTTON_NEUTRAL,
                // BUTTON_NEGATIVE and BUTTON_POSITIVE and carry an OnClickListener in obj; what 1
                // carries the dialog to dismiss, and any other value is dropped.
                if (i != -3 && i != -2 && i != -1) {
                    if (i != 1) {
                        return;
                    }
                    ((DialogInterface) message.obj).dismiss();
                    return;
                }
                ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                return;
            default:
                super.handleMessage(message);
                return;
        }
    }

    public DialogHandler(Looper looper, Handler.Callback callback, int i) {
        super(looper, callback);
        this.type = i;
        this.target = Looper.getMainLooper();
    }
}
