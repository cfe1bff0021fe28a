package app.ui4

/** The tile grid's presenter view: TileGridLayout, which the presenter's callbacks fill or hide. */
interface TileGridView
