package net.valnelor;

import ig.JsonAdapter;
import ig.JsonQualifier;
import ig.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import ln.Converter;
import ln.j;

/**
 * Builds Moshi-backed request and response converters, passing along the annotations marked with
 * JsonQualifier.
 */
public final class JsonConverterFactory extends j {
    public final Moshi moshi;

    public JsonConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    /**
     * Keeps qualifier annotations in declaration order. Returns an unmodifiable set, or the shared
     * empty set when there are none.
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
    public Converter a(Type type, Annotation[] parameterAnnotations) {
        Set qualifiers = jsonQualifiers(parameterAnnotations);
        // Adapter lookup uses both the type and the qualifiers, so a qualified parameter gets its
        // qualifier's adapter.
        JsonAdapter adapter = this.moshi.adapter(type, qualifiers, (String) null);
        return (Converter) (new JsonRequestBodyConverter(adapter));
    }

    @Override
    public Converter b(Type type, Annotation[] annotations, in.a_2 retrofit) {
        Set qualifiers = jsonQualifiers(annotations);
        JsonAdapter adapter = this.moshi.adapter(type, qualifiers, (String) null);
        return (JsonResponseBodyConverter) (new JsonResponseBodyConverter(adapter));
    }
}
