package app.board

/** An entry queued on ListNotifier (GameSnapshot: the player and the equipped items to turn into tools). */
interface ListItem
