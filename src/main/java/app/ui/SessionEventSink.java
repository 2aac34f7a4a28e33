/*
 * FlowCollector with two shared instances chosen by kind. resetInstance reacts to a Boolean event
 * by resuming GameClock with the quest dialog and hiding the reset dialog and its confirmation;
 * addInstance appends each ParticleConfig it receives to BubbleStore.pending. emit never suspends
 * and always returns Unit.
 */
package app.ui;

import app.game.SingletonMatcher;

import app.game.GameClock;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class SessionEventSink implements FlowCollector {
    public static final SessionEventSink resetInstance = new SessionEventSink(0);

    public static final SessionEventSink addInstance = new SessionEventSink(1);
    public final int kind;

    public SessionEventSink(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        // kind 0 takes a Boolean whose value is ignored, but a null still throws on unboxing. Any
        // other kind queues a ParticleConfig.
        switch (this.kind) {
            case 0:
                ((Boolean) value).booleanValue();
                // The clock resumes before either dialog flag is cleared.
                GameClock.resume(SingletonMatcher.questDialog);
                MutableState dialogShown = UiFlags.resetDialogShown;
                Boolean bool = Boolean.FALSE;
                // Writing these MutableState flags makes Compose readers of them recompose with
                // the dialogs hidden.
                dialogShown.setValue(bool);
                UiFlags.resetConfirmShown.setValue(bool);
                return unit;
            default:
                ParticleConfig particle = (ParticleConfig) value;
                // The value must be a ParticleConfig, or the cast throws.
                BubbleStore.pending.add(particle);
                return unit;
        }
    }
}
