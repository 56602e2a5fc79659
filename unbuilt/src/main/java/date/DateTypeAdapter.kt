/*
 * Turns JSON strings into Date values for Gson by trying a list of DateFormat instances in order,
 * then DateParser as a last resort. init fills the list once: US medium date-time always, the
 * default locale's when it is not US, and a third on Java 9 and later. Parsing is synchronized
 * because DateFormat instances keep mutable parse state.
 */
package date

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter

import dateutil.DateParser
import platform.JavaVersion
import stream.JsonReader

import kotlin.jvm.internal.k_2

import java.text.DateFormat
import java.text.ParseException
import java.text.ParsePosition
import java.util.Date
import java.util.Locale

class DateTypeAdapter : TypeAdapter<Date?>() {
    val formats: ArrayList<DateFormat> = ArrayList<DateFormat>()

    companion object {
        val FACTORY: AdapterFactory = AdapterFactory(1)
    }

    init {
        this.formats.add(
            DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US
            )
        )

        if (Locale.getDefault() != Locale.US) {
            this.formats.add(
                DateFormat.getDateTimeInstance(
                    DateFormat.MEDIUM, DateFormat.MEDIUM
                )
            )
        }


        if (JavaVersion.major >= 9) {
            this.formats.add(
                k_2.E(
                    DateFormat.MEDIUM, DateFormat.MEDIUM
                )
            )
        }
    }

    override fun b(`in`: JsonReader): Date? {
        // 9 is the token of a JSON null
        if (`in`.peek() == 9) {
            `in`.nextNull()
            return null
        }

        return deserializeToDate(`in`.nextString())
    }

    @Synchronized
    private fun deserializeToDate(json: String?): Date? {
        // The first format that parses wins and a ParseException only moves on, so text readable
        // both ways takes the US reading. If every format fails, DateParser's failure becomes a
        // JsonSyntaxException carrying the input text.
        for (format in this.formats) {
            try {
                return format.parse(json)
            } catch (ignored: ParseException) {
            }
        }

        try {
            return DateParser.parse(json, ParsePosition(0))
        } catch (e: ParseException) {
            throw JsonSyntaxException(json, e)
        }
    }
}
