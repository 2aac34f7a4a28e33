package app.ui;

import app.effects.PendingBubble;

import app.game.SingletonMatcher;

import app.game.SourceLauncher;

import f0.d3_2;

import n8.i_2;

import kotlin.Unit;

import p8.d_2;

import s7.e_2;

public final class SessionEventSink implements i_2 {
    public static final SessionEventSink resetInstance = new SessionEventSink(0);

    public static final SessionEventSink addInstance = new SessionEventSink(1);
    public final int kind;

    public SessionEventSink(int i) {
        this.kind = i;
    }

    @Override
    public final Object emit(Object obj, e_2 continuation) {
        Unit unit = Unit.INSTANCE;
        // kind 0 takes a Boolean whose value is ignored, but a null still throws on unboxing. Any
        // other kind queues a PendingBubble.
        switch (this.kind) {
            case 0:
                ((Boolean) obj).booleanValue();
                d_2 scope = SingletonMatcher.scope;
                // Posts the reset before hiding both reset dialogs.
                SingletonMatcher.post(SourceLauncher.reset);
                d3_2 dialogShown = Logger.resetDialogShown;
                Boolean bool = Boolean.FALSE;
                dialogShown.setValue(bool);
                Logger.resetConfirmShown.setValue(bool);
                return unit;
            default:
                PendingBubble pendingBubble = (PendingBubble) obj;
                // There is no duplicate check, so the same bubble can queue twice.
                BubbleStore.pending.add(pendingBubble);
                return unit;
        }
    }
}
