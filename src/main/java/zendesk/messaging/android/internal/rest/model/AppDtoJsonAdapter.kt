/*
 * Converts AppDto to and from JSON with Moshi, mapping the JSON key _id to id and handling all
 * three fields as non-null strings through one shared String adapter. Reading collects the fields
 * in any order into local variables and builds the object only after the whole JSON object has
 * been consumed.
 */
package zendesk.messaging.android.internal.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class AppDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppDto>() {
  /**
   * These positions are the indices that selectName returns, so reordering the names changes which
   * branch in fromJson handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id",
      "status",
      "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): kotlin.String = buildString(28) {
      append("GeneratedJsonAdapter(").append("AppDto").append(')') }

  override fun fromJson(reader: JsonReader): AppDto {
    var id: String? = null
    var status: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull, while a repeated key simply overwrites the
        // earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "_id", reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
            reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appears leaves its variable null, so {"_id":"a","name":"n"} fails here with
    // missingProperty for status.
    return AppDto(
        id = id ?: throw missingProperty("id", "_id", reader),
        status = status ?: throw missingProperty("status", "status", reader),
        name = name ?: throw missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AppDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
