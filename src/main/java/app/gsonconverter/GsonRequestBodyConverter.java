/*
 * Serializes a value into a JSON request body encoded as UTF-8.
 */
package app.gsonconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import retrofit2.Converter;
import com.google.gson.stream.JsonWriter;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  /**
   * Content type sent with every body; it names the same UTF-8 charset the writer encodes with.
   */
  private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
  private static final Charset charset = Charset.forName("UTF-8");

  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  /**
   * Writes through a JsonWriter into an in-memory okio Buffer. Closing the JsonWriter flushes the
   * OutputStreamWriter, so the Buffer holds the full output before it is read into the body.
   */
  @Override public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    Writer writer = new OutputStreamWriter(buffer.outputStream(), charset);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    jsonWriter.close();
    return RequestBody.create(mediaType, buffer.readByteArray());
  }
}
