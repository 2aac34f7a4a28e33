/*
 * Value holder for a selected item: a sprite, an appearance number, a removal flag and an action
 * to run, compared field by field.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import app.sprite.SpriteKind;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedItemInfo {
    // Sprite for the item
    public final SpriteKind texture;
    // Appearance value for the item
    public final int appearance;
    // Flag for removal mode
    public final boolean isRemoval;

    // Action for the item
    public final Function0 action;

    // Initialize with item details
    public SelectedItemInfo(SpriteKind texture, int appearance, boolean isRemoval, Function0 action) {
        // Only texture is checked here; action is accepted as given.
        Intrinsics.checkNotNullParameter(texture, "texture");
        
        this.texture = texture;
        this.appearance = appearance;
        this.isRemoval = isRemoval;
        this.action = action;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectedItemInfo)) {
            return false;
        }
        SelectedItemInfo other = (SelectedItemInfo) o;
        SpriteKind otherTexture = other.texture;
        if (texture != otherTexture) {
            return false;
        }
        if (appearance != other.appearance) {
            return false;
        }
        if (isRemoval != other.isRemoval) {
            return false;
        }
        // action is compared with its own equals, so whether two infos are equal depends on how
        // the action objects define it.
        if (!Intrinsics.areEqual(action, other.action)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as ((t * 31 + a) * 31 + r) * 31 + action hash, in the same order as
        // equals. A null action makes this throw, since action.hashCode() is called directly.
        int textureHash = texture.hashCode() * 31;
        int appearanceHash = (textureHash + Integer.hashCode(this.appearance)) * 31;
        int removalHash = (appearanceHash + Boolean.hashCode(this.isRemoval)) * 31;
        return action.hashCode() + removalHash;
    }

    @Override
    public final String toString() {
        return "SelectedItemInfo(texture=" + texture + ", appearance=" + appearance + ", isRemoval=" + isRemoval + ", action=" + action + ")";
    }
}
