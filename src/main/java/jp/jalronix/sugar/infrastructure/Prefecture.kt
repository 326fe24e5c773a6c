/*
 * Wraps a prefecture name as a plain string value and provides a fixed array of the 48 choices.
 */
package jp.jalronix.sugar.infrastructure

/**
 * Because this is a data class, two instances with the same rawValue are equal, so a value read
 * from JSON matches its entry in list. rawValue is never checked against list, so any string is
 * accepted, including one that appears in no entry.
 */
data class Prefecture(val rawValue: String) {
    companion object {
        /**
         * The array holds 48 entries: the 47 prefectures in north-to-south order from 北海道 to 沖縄県,
         * then 国外 (outside the country) last. Code that picks entries by index depends on this
         * order.
         */
        val list = arrayOf(
            Prefecture("北海道"),
            Prefecture("青森県"),
            Prefecture("岩手県"),
            Prefecture("宮城県"),
            Prefecture("秋田県"),
            Prefecture("山形県"),
            Prefecture("福島県"),
            Prefecture("茨城県"),
            Prefecture("栃木県"),
            Prefecture("群馬県"),
            Prefecture("埼玉県"),
            Prefecture("千葉県"),
            Prefecture("東京都"),
            Prefecture("神奈川県"),
            Prefecture("新潟県"),
            Prefecture("富山県"),
            Prefecture("石川県"),
            Prefecture("福井県"),
            Prefecture("山梨県"),
            Prefecture("長野県"),
            Prefecture("岐阜県"),
            Prefecture("静岡県"),
            Prefecture("愛知県"),
            Prefecture("三重県"),
            Prefecture("滋賀県"),
            Prefecture("京都府"),
            Prefecture("大阪府"),
            Prefecture("兵庫県"),
            Prefecture("奈良県"),
            Prefecture("和歌山県"),
            Prefecture("鳥取県"),
            Prefecture("島根県"),
            Prefecture("岡山県"),
            Prefecture("広島県"),
            Prefecture("山口県"),
            Prefecture("徳島県"),
            Prefecture("香川県"),
            Prefecture("愛媛県"),
            Prefecture("高知県"),
            Prefecture("福岡県"),
            Prefecture("佐賀県"),
            Prefecture("長崎県"),
            Prefecture("熊本県"),
            Prefecture("大分県"),
            Prefecture("宮崎県"),
            Prefecture("鹿児島県"),
            Prefecture("沖縄県"),
            Prefecture("国外"),
        )
    }
}
