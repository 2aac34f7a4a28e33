/*
 * Checks Viewport's camera mapping: the world point (x, y) sits at the screen centre, world units
 * become pixels times scale and zoom, y is flipped, and the on-screen tests use the world
 * rectangle the screen shows.
 */
package app.view

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ViewportTest {
    private fun camera() = Viewport().apply {
        x = 100f; y = 50f; width = 400f; height = 200f; scale = 2f
    }

    @Test
    fun worldPointsMapToScreenPixelsAroundTheCentre() {
        val v = camera()
        assertEquals(200f, v.toScreenX(100f), 0f)
        assertEquals(100f, v.toScreenY(50f), 0f)
        // World y grows upward: a larger y is higher on the screen.
        assertEquals(220f, v.toScreenX(110f), 0f)
        assertEquals(80f, v.toScreenY(60f), 0f)
        assertEquals(20f, v.toPx(10f), 0f)
        v.zoom = 2f
        assertEquals(240f, v.toScreenX(110f), 0f)
    }

    @Test
    fun onScreenTestsUseTheVisibleWorldRectangle() {
        val v = camera() // shows x 0..200, y 0..100
        assertTrue(v.isInside(199f, 99f, 0f))
        assertFalse(v.isInside(201f, 50f, 0f))
        // The last argument is a margin: 2 takes in x = 201, and -2 shrinks the rectangle so that
        // x = 199 falls out.
        assertTrue(v.isInside(201f, 50f, 2f))
        assertFalse(v.isInside(199f, 50f, -2f))
        assertTrue(v.overlaps(190f, 90f, 210f, 110f))
        assertFalse(v.overlaps(201f, 40f, 230f, 60f))
    }
}
