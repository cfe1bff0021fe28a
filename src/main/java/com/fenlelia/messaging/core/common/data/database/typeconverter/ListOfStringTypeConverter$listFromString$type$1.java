package com.fenlelia.messaging.core.common.data.database.typeconverter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the generic list type for Gson deserialization.
 */
public final class ListOfStringTypeConverter$listFromString$type$1 extends TypeToken<List<? extends String>> { }
