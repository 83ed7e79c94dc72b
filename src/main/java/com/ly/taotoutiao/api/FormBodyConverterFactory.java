package com.ly.taotoutiao.api;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Sends a String @Body as it is, as a form body: the endpoints take the query text that
 * SignUtils builds (key=value&...). A @Headers Content-Type on the method overrides the type.
 */
class FormBodyConverterFactory extends Converter.Factory {
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != String.class)
            return null;
        return new Converter<String, RequestBody>() {
            @Override
            public RequestBody convert(String value) {
                return RequestBody.create(FORM, value == null ? "" : value);
            }
        };
    }
}
