/*
 * String keys under which the package measurements are stored and reported as errors.
 */
package com.oblera.scm.evrezo.d2d.flow.packagesizes

const val ITEM_HEIGHT = "item_height"
const val ITEM_LENGTH = "item_length"
const val ITEM_WEIGHT = "item_weight"
const val ITEM_WIDTH = "item_width"
