package app.ui;

import particles.ParticleShape;

import app.util.Direction;

public final class ParticleConfig {

    public Direction direction;
    public float alpha;

    public float offsetX;

    public float offsetY;
    public ParticleShape shape = ParticleShape.SQUARE;
    /**
     * The default color is 0xFFFFFFFF, with all low 32 bits set in a long.
     */
    public long color = 4294967295L;
    public float scale = 0.625f;
    public float lifetime = 0.15f;
    public float lifeLeft = 0.15f;
    public float speed = 20.0f;
    // Drawing angle in degrees.
    public float rotation;
    // As an emitter (ParticleSystem.emit): seconds to the next firing, seconds between firings,
    // and firings left.
    public float timer;
    public float interval;
    public int count = 1;
}
