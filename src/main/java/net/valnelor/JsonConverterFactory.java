/*
 * Retrofit converter factory that converts request and response bodies to and from JSON through a
 * shared Moshi instance. For either direction it collects the JsonQualifier-marked annotations
 * from the relevant array and asks Moshi for an adapter for the declared type with those
 * qualifiers. It then wraps that adapter in the request or response converter.
 */
package net.valnelor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonConverterFactory extends Converter.Factory {
    public final Moshi moshi;

    public JsonConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    /**
     * Keeps only annotations whose own type is marked with JsonQualifier, in the order they
     * appear. The set is created only when a first match is found, so with no matches the shared
     * empty set is returned. For example, one qualifier among three annotations gives a read-only
     * set of one element.
     */
    public static Set jsonQualifiers(Annotation[] annotations) {
        Object result = null;

        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (result == null) {
                    result = new LinkedHashSet();
                }

                ((Set) result).add(annotation);
            }
        }

        if (result != null) {
            return Collections.unmodifiableSet((Set) result);
        } else {
            return Collections.EMPTY_SET;
        }
    }

    @Override
    public Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only the parameter annotations are checked; methodAnnotations play no part.
        Set qualifiers = jsonQualifiers(parameterAnnotations);
        JsonAdapter adapter = this.moshi.adapter(type, qualifiers, (String) null);
        return (Converter) (new JsonRequestBodyConverter(adapter));
    }

    @Override
    public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Set qualifiers = jsonQualifiers(annotations);
        JsonAdapter adapter = this.moshi.adapter(type, qualifiers, (String) null);
        return (JsonResponseBodyConverter) (new JsonResponseBodyConverter(adapter));
    }
}
