package app.game

import app.shop.Entity

/** Entity filter of WorldGrid.filterDecors. */
typealias StateLambda = (Entity) -> Boolean
