package app.ui;

public abstract class ToggleStyle {

    /**
     * Built once at class load, with DialogContent.PixelPlainsDialogInstance as its content.
     */
    public static final n0.c_2 defaultToggleStyle = new n0.c_2(-204218209, DialogContent.PixelPlainsDialogInstance, false);
}
