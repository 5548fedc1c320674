/*
 * Gson serializer and deserializer pair for String values, logging each call.
 */
package com.fenlenor.yueju.net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class StringConverter implements JsonSerializer<String>,
        JsonDeserializer<String> {

    @Override
    public JsonElement serialize(String src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        System.out.println("StringConverter   serialize");
        // A null string is written as an empty JSON string "" rather than as JSON null.
        return src == null ? new JsonPrimitive("") : new JsonPrimitive(
                src.toString());
    }

    @Override
    public String deserialize(JsonElement json, Type typeOfT,
                              JsonDeserializationContext context) throws JsonParseException {
        System.out.println("StringConverter   deserialize");
        // Numbers and booleans come back as their text form, so 12 becomes "12". An array or
        // object element makes getAsJsonPrimitive throw IllegalStateException.
        return json.getAsJsonPrimitive().getAsString();
    }
}
