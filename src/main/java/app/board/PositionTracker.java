package app.board;

import app.game.GameState;
import app.game.WorldGrid;
import callbacks.TileCallback;
import app.grid.CoordMath;
import app.util.Vec2;
import weapons.AngleMath;

public abstract class PositionTracker {
  public static final Vec2 aheadPoint = new Vec2();
  public static final Vec2 buildPoint = new Vec2();
  
  public static float cursorX;
  public static float cursorY;
  public static float playerSpawnX;
  public static float playerSpawnY;
  
  public static int predictionDelay;
  
  public static final TileCallback cursorCheck = new TileCallback(1);
  public static final TileCallback toroidalZone = new TileCallback(0);
  public static final TileCallback territoryZone = new TileCallback(2);
  
  // Projects a point 15.5 units along the current angle, then snaps it to the 10-unit grid.
  public static void updatePosition() {
    float x = GameState.playerX;
    float y = GameState.playerY;
    float angleInDegrees = GameState.playerRotation;
    Vec2 position = aheadPoint;
    float distance = 15.5F;
    // 57.2958 is degrees per radian, so this converts to radians: 90 degrees gives about 1.5708.
    double thetaInRadians = angleInDegrees / 57.2958F;
    float cos = (float) Math.cos(thetaInRadians);
    float sin = (float) Math.sin(thetaInRadians);
    position.x = cos * distance + x;
    position.y = sin * distance + y;
    float aheadX = position.x;
    float aheadY = position.y;
    float gridSize = 10.0F;
    float halfCell = gridSize / 2;
    // Adding half a cell rounds to the nearest multiple of 10: aheadX = 14 gives 10, aheadX = 16 gives 20.
    int gridX = (int)((aheadX + halfCell) / gridSize);
    // The int cast truncates toward zero, so negative sums step down one: aheadX = -7 gives -2, cast
    // 0, then -1, so -10.
    if (!(aheadX + halfCell >= 0.0F)) {
      gridX -= 1;
    }
    int gridY = (int)((aheadY + halfCell) / gridSize);
    if (!(aheadY + halfCell >= 0.0F)) {
      gridY -= 1;
    }

    Vec2 snapped = buildPoint;
    snapped.x = (float)(gridX * gridSize);
    snapped.y = (float)(gridY * gridSize);
  }
  
  public static boolean isOnGridEdge(float x, float y) {
    int cellX = AngleMath.toCell(x);
    int cellY = AngleMath.toCell(y);
    // When both cells are 0, only offsets of at most 1 or at least 9 count; otherwise any cell
    // from -1 to 1 on both axes counts.
    if (cellX == 0 && cellY == 0) {
      int dx = CoordMath.cellOffset(x);
      int dy = CoordMath.cellOffset(y);
      return dx <= 1 || dx >= 9 || dy <= 1 || dy >= 9;
    }
    return cellX >= -1 && cellX <= 1 && cellY >= -1 && cellY <= 1;
  }
  
  public static boolean isObstructed() {
    Vec2 pos = buildPoint;
    try {
      WorldGrid grid = WorldGrid.INSTANCE;
      // A tile here, or any exception in the lookup, means not obstructed and leaves cursorX
      // and cursorY unchanged.
      if (WorldGrid.hasTileAt(pos.x, pos.y)) {
        return false;
      }
    } catch (Exception ignored) {
      
      return false;
    }
    cursorX = pos.x;
    cursorY = pos.y;
    boolean result = true;
    // result starts true, so an exception in processRadius also reports not obstructed.
    try {
      result = WorldGrid.processRadius(cursorCheck, cursorX, cursorY, 20.0F);
    } catch (Exception error) {}
    return !result;
  }
}
