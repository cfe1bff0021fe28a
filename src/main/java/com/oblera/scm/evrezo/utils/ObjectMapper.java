/*
 * Converts between JSON and the app's model classes through one Gson instance that is built when
 * the class loads and shared by every method. Strings, readers and raw resources are parsed into a
 * requested class, and any object can be written to a stream. parseFromResourceId opens a raw
 * resource through getReader and passes the reader to readFileJson. It closes the reader
 * afterwards, so it is the only entry point that owns and releases its input. Every call uses the
 * same field naming policy and the same custom deserializers.
 */
package com.oblera.scm.evrezo.utils;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.AnnotationBasedExclusionStrategy;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.oblera.scm.evrezo.model.AuthResponseModel;
import com.oblera.scm.evrezo.model.deserializers.AuthResponseModelDeserializer;
import com.oblera.scm.evrezo.model.deserializers.BooleanDeserializer;
import com.oblera.scm.evrezo.model.deserializers.CategoryDeserializer;
import com.oblera.scm.evrezo.model.deserializers.DateDeserializer;
import com.oblera.scm.evrezo.model.deserializers.DiscussionResponseDataDeserializer;
import com.oblera.scm.evrezo.model.deserializers.IntegerDeserializer;
import com.oblera.scm.evrezo.model.deserializers.LongDeserializer;
import com.oblera.scm.evrezo.model.deserializers.MediaDataDeserializer;
import com.oblera.scm.evrezo.model.deserializers.MediaListDeserializer;
import com.oblera.scm.evrezo.model.deserializers.MessageDeserializer;
import com.oblera.scm.evrezo.model.deserializers.PairDeserializer;
import com.oblera.scm.evrezo.model.deserializers.StringDeserializer;
import com.oblera.scm.evrezo.model.deserializers.ZipCodeDeserializer;
import com.oblera.scm.evrezo.model.submodels.DiscussionData;
import com.oblera.scm.evrezo.model.submodels.MediaData;
import com.oblera.scm.evrezo.model.submodels.MediaList;
import com.oblera.scm.evrezo.model.submodels.Message;
import com.oblera.scm.evrezo.model.submodels.ZipCode;
import com.oblera.scm.evrezo.model.submodels.categoryparams.Category;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Date;

import timber.log.Timber;

public class ObjectMapper {

    private static final String TAG = "ObjectMapper";

    /**
     * Gson instances can be used from several threads, so one static instance serves all callers.
     * The exclusion strategy is added for deserialization only, so it does not affect writeJson.
     * Each registerTypeAdapter sends values of that exact class through the named deserializer
     * instead of Gson's default handling. serializeNulls writes null fields as JSON null instead
     * of dropping them. LOWER_CASE_WITH_UNDERSCORES maps a field such as zipCode to the key
     * zip_code when reading and when writing. setPrettyPrinting makes written output indented and
     * multi-line.
     */
    private static final Gson gson =
        new GsonBuilder().addDeserializationExclusionStrategy(new AnnotationBasedExclusionStrategy())
            .registerTypeAdapter(AuthResponseModel.class, new AuthResponseModelDeserializer())
            .registerTypeAdapter(Boolean.class, new BooleanDeserializer())
            .registerTypeAdapter(Long.class, new LongDeserializer())
            .registerTypeAdapter(Integer.class, new IntegerDeserializer())
            .registerTypeAdapter(String.class, new StringDeserializer())
            .registerTypeAdapter(Date.class, new DateDeserializer())
            .registerTypeAdapter(Pair.class, new PairDeserializer())
            .registerTypeAdapter(MediaData.class, new MediaDataDeserializer())
            .registerTypeAdapter(MediaList.class, new MediaListDeserializer())
            .registerTypeAdapter(ZipCode.class, new ZipCodeDeserializer())
            .registerTypeAdapter(Message.class, new MessageDeserializer())
            .registerTypeAdapter(DiscussionData.class, new DiscussionResponseDataDeserializer())
            .registerTypeAdapter(Category.class, new CategoryDeserializer())
            .serializeNulls()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setPrettyPrinting()
            .create();

    /** An answer's JSON text read into its model, as readFileJson reads a file. */
    public static <T> T readJson(String json, Class<T> classType) throws JsonSyntaxException {
        // Gson returns null for a null or empty string instead of throwing, while malformed text
        // raises JsonSyntaxException.
        return gson.fromJson(json, classType);
    }

    /** A model written as JSON to a stream (the stream is flushed, not closed), which readFileJson reads back. */
    public static void writeJson(OutputStream stream, Object value) throws IOException {
        // An OutputStreamWriter created without a charset uses the platform default, which on
        // Android is UTF-8.
        Writer writer = new OutputStreamWriter(stream);
        gson.toJson(value, writer);
        // The writer is not closed, so without this flush buffered characters would stay in it and
        // never reach the stream.
        writer.flush();
    }

    /**
     * A null reader gives null rather than an exception, which lets parseFromResourceId pass its
     * reader on without checking it. The reader is not closed here; closing stays with the caller,
     * as parseFromResourceId does through try-with-resources.
     */
    public static <T> T readFileJson(Reader reader, Class<T> classType) throws JsonSyntaxException, FileNotFoundException {
        if(reader != null) {
            return gson.fromJson(reader, classType);
        } else {
            return null;
        }
    }

    /**
     * Returns null when reading or closing the resource raises an IOException. Malformed JSON is
     * not caught and reaches the caller as JsonSyntaxException.
     */
    @Nullable
    public static <T> T parseFromResourceId(Context context, int resourceId, Class<T> classType) {
        // try-with-resources closes the reader, and with it the raw resource stream, whether
        // parsing succeeds or fails.
        try (Reader reader = getReader(context, resourceId)) {
            return ObjectMapper.readFileJson(reader, classType);
        } catch (FileNotFoundException e) {
            Timber.tag(TAG).e(e, "Resource with the given id does not exist");
            return null;
        } catch (IOException e) {
            Timber.e(e, "Resource with the given id does not exist");
            return null;
        }
    }

    /**
     * Wraps the raw resource stream in a reader that uses the platform default charset; the caller
     * must close the returned reader.
     */
    private static Reader getReader(Context context, int resourceId) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(resourceId);
        return new InputStreamReader(inputStream);
    }

}
