package com.oblera.scm.evrezo.domain.home

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/**
 * TypeToken for an ArrayList of Char values.
 */
class GetHomeItemsOrderUseCaseTokenType1 : TypeToken<ArrayList<Char>>()
