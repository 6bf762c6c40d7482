package zendesk.conversationkit.android.internal.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/*
 * The adapter Moshi looks up for Jwt.Unified (@JsonClass(generateAdapter = true)), written as
 * moshi-kotlin-codegen would generate it: kapt can't run in this build, as it runs javac over every
 * source file, the ones still out of the build too.
 */
internal class Jwt_UnifiedJsonAdapter(moshi: Moshi) : JsonAdapter<Jwt.Unified>() {
    private val options: JsonReader.Options = JsonReader.Options.of("external_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)

    override fun fromJson(reader: JsonReader): Jwt.Unified {
        var externalId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> externalId = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'externalId' (JSON name 'external_id') was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Jwt.Unified(
            externalId ?: throw JsonDataException("Required value 'externalId' (JSON name 'external_id') missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: Jwt.Unified?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("external_id")
        stringAdapter.toJson(writer, value.externalId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Jwt.Unified)"
}
