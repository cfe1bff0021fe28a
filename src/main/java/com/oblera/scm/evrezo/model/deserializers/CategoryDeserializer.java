/*
 * Builds a Category tree from a JSON object by walking its members and copying the ones it knows.
 * Unknown keys are ignored. Child categories under "categories" or "subcategories" go back through
 * the Gson context, so nested children are parsed the same way to any depth.
 */
package com.oblera.scm.evrezo.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.oblera.scm.evrezo.model.submodels.categoryparams.Category;
import com.oblera.scm.evrezo.model.submodels.categoryparams.CategoryType;
import com.oblera.scm.evrezo.model.submodels.categoryparams.ExtraImages;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class CategoryDeserializer implements JsonDeserializer<Category> {

    @Override
    public Category deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {

        Category category = new Category();

        JsonObject jsonObject = json.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            if (entry.getKey().equals("id")) {
                // A numeric string such as "12" parses to 12. A string such as "x" throws
                // NumberFormatException, which leaves the id null instead of failing the whole
                // parse.
                try {
                    category.setId(entry.getValue().getAsInt());
                } catch (NumberFormatException e) {
                    category.setId(null);
                }
            } else if (entry.getKey().equals("name")) {
                category.setName(entry.getValue().getAsString());
            } else if (entry.getKey().equals("parent")) {
                try {
                    category.setParentId(entry.getValue().getAsInt());
                } catch (NumberFormatException e) {
                    category.setParentId(null);
                }
            } else if (entry.getKey().equals("categories") && entry.getValue().isJsonArray()) {
                category.setCategories(new ArrayList<Category>());
                for (JsonElement obj : entry.getValue().getAsJsonArray()) {
                    category.getCategories().add((Category) context.deserialize(obj, Category.class));
                }
            } else if (entry.getKey().equals("types") && entry.getValue().isJsonArray()) {
                category.setTypes(new ArrayList<CategoryType>());
                for (JsonElement obj : entry.getValue().getAsJsonArray()) {
                    category.getTypes().add((CategoryType) context.deserialize(obj, CategoryType.class));
                }
            } else if (entry.getKey().equals("extra_images")) {
                // The value goes through the context whatever its JSON type, so its shape is left
                // to the ExtraImages mapping.
                category.setExtraImages((ExtraImages) context.deserialize(entry.getValue(), ExtraImages.class));
            } else if (entry.getKey().equals("subcategories") && entry.getValue().isJsonArray()) {
                // This branch appends to a list already built from "categories", so with
                // "categories" first both sets of children end up in one list.
                if (category.getCategories() == null)
                    category.setCategories(new ArrayList<Category>());
                for (JsonElement obj : entry.getValue().getAsJsonArray()) {
                    category.getCategories().add((Category) context.deserialize(obj, Category.class));
                }
            }
        }

        return category;
    }
}
