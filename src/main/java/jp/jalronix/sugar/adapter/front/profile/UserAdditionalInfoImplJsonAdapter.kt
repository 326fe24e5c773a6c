/*
 * Converts UserAdditionalInfoImpl to and from a JSON object with the keys birthday, prefecture and
 * gender. Each value is read and written by its own nullable adapter, taken from the Moshi
 * instance once at construction. Reading gathers the values in locals and builds the object only
 * after the closing brace. Writing always emits all three keys in a fixed order.
 */
package jp.jalronix.sugar.adapter.front.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.jalronix.sugar.domain.front.profile.Gender
import jp.jalronix.sugar.infrastructure.Prefecture
import jp.jalronix.sugar.infrastructure.time.YearMonthDay

public class UserAdditionalInfoImplJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserAdditionalInfoImpl>() {
  /**
   * selectName returns the index of a name in this list, so the order here must match the 0, 1 and
   * 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("birthday", "prefecture",
      "gender")

  private val nullableYearMonthDayAdapter: JsonAdapter<YearMonthDay?> =
      moshi.adapter(YearMonthDay::class.java, emptySet(), "birthday")

  private val nullablePrefectureAdapter: JsonAdapter<Prefecture?> =
      moshi.adapter(Prefecture::class.java, emptySet(), "prefecture")

  private val nullableGenderAdapter: JsonAdapter<Gender?> = moshi.adapter(Gender::class.java,
      emptySet(), "gender")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UserAdditionalInfoImpl").append(')')
  }

  /**
   * A key missing from the input leaves its field null. A key that appears twice keeps the later
   * value, because each match assigns again.
   */
  public override fun fromJson(reader: JsonReader): UserAdditionalInfoImpl {
    var birthday: YearMonthDay? = null
    var prefecture: Prefecture? = null
    var gender: Gender? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> birthday = nullableYearMonthDayAdapter.fromJson(reader)
        1 -> prefecture = nullablePrefectureAdapter.fromJson(reader)
        2 -> gender = nullableGenderAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserAdditionalInfoImpl(
        birthday = birthday,
        prefecture = prefecture,
        gender = gender
    )
  }

  /**
   * A null value throws rather than being written as JSON null. The keys are written in the same
   * order as in options.
   */
  public override fun toJson(writer: JsonWriter, value_: UserAdditionalInfoImpl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("birthday")
    nullableYearMonthDayAdapter.toJson(writer, value_.birthday)
    writer.name("prefecture")
    nullablePrefectureAdapter.toJson(writer, value_.prefecture)
    writer.name("gender")
    nullableGenderAdapter.toJson(writer, value_.gender)
    writer.endObject()
  }
}
