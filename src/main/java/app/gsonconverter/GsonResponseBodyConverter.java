/*
 * Deserializes a response body into a value with a Gson TypeAdapter.
 */
package app.gsonconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import com.google.gson.stream.JsonReader;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    JsonReader jsonReader = gson.newJsonReader(value.charStream());
    // The finally block closes the body whether reading succeeds or throws, so it is released
    // either way.
    try {
      return adapter.read(jsonReader);
    } finally {
      value.close();
    }
  }
}
