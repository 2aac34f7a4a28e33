/*
 * A plain mutable record of one floating text's position, look and lifetime. Producers fill the
 * fields, the animation loop moves and fades the text through y, alpha and remaining, and the
 * drawing code keeps its built text objects in the three cache fields.
 */
package notify;

import app.sprite.SpriteKind;

/**
 * A text that floats over the map for a moment: combat numbers, pickups, hints. It is posted
 * through Notifier (game loop) or BubbleRegistry.addBubble (UI); the animation loop raises it,
 * fades it and drops it once remaining reaches 0, and MapOverlays draws it.
 */
public final class FloatingText {
    public float x;
    public float y;
    public String text = "";
    public long color = 0xFFFFFFFFL;
    // Font size in sp; 12 is a chosen default (the original value is lost).
    public int size = 12;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public SpriteKind icon;
    public float alpha = 1.0f;
    // Seconds on screen; 1.5 is a chosen default (the original value is lost).
    public float duration = 1.5f;
    /**
     * remaining is copied from duration when the object is built, so setting duration later does
     * not change it; set both.
     */
    public float remaining = duration;
    // Caches MapOverlays fills on the first draw: AnnotatedString, TextStyle, TextLayoutResult.
    public Object span;
    public Object style;
    public Object paragraph;

    /**
     * setText replaces only text; span, style and paragraph keep whatever was built before.
     */
    public void setText(String text) {
        this.text = text;
    }
}
