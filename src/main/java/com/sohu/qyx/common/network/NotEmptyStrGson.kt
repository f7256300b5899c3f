/*
 * Builds Gson instances that read a JSON null into a String field as an empty string; each get
 * call creates a new Gson.
 */
package com.sohu.qyx.common.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class NotEmptyStrGson {
    companion object {
        fun get(): Gson {
            return GsonBuilder()
                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create()
        }
    }


    class NullStringToEmptyAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(
            gson: Gson,
            type: TypeToken<T>
        ): TypeAdapter<T>? {
            // Returning null for every other type lets Gson fall back to its own adapters.
            return if (type.rawType == String::class.java) StringNullAdapter() as TypeAdapter<T>
            else null
        }
    }

    class StringNullAdapter : TypeAdapter<String>() {
        override fun read(reader: JsonReader): String {
            return if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                ""
            } else {
                // A number is returned in its text form; other non-string tokens make nextString
                // throw.
                reader.nextString()
            }
        }

        override fun write(writer: JsonWriter, value: String?) {
            // Writing is unchanged: a null String still serializes as JSON null.
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }

    }
}
