package com.fenlelia.messaging.core.common.data.database.typeconverter;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Captures the generic map type for Gson deserialization.
 */
public final class MapTypeConverter$mapFromStringNullableValue$1 extends TypeToken<Map<String, ? extends String>> { }
