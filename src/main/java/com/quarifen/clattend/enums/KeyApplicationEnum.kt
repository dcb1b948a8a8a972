/*
 * Collects fixed string constants, each read through key: storage and preference key names, the
 * package and database names, a "NULL" placeholder value and the language codes.
 */
package com.quarifen.clattend.enums

enum class KeyApplicationEnum(val key: String) {

    VALUE_STRING_NULL("NULL"),
    KEY_APP_PACKAGES("com.quarifen.clattend"),
    KEY_PASSWORD("cGTbk3broqNNx9pxxz=="),
    KEY_LANGUAGE("bXlMYW5ndWFnZQ=="),
    /**
     * WeekDayEnum.WeeKList compares a language against this key to choose between its
     * Saturday-first and Sunday-first day lists.
     */
    KEY_LANGUAGE_FA("fa"),
    KEY_LANGUAGE_EN("en"),
    KEY_FINGERPRINT("ZmluZ2VycHJpbnQ="),
    KEY_TOKEN("AUTH_TOKEN_ACCOUNT"),
    KEY_TOKEN_NOTIFICATION("AUTH_TOKEN_NOTIFICATION"),
    KEY_DATABASE_NAME("myclassDatabase"),

    KEY_USER_FIRST_NAME("KEY_USER_FIRST_NAME"),
    KEY_USER_LAST_NAME("KEY_USER_LAST_NAME"),
    KEY_USER_EMAIL("KEY_USER_EMAIL_NAME"),
    KEY_USER_EXPIRED("KEY_USER_EXPIRED"),
    KEY_USER_DAY_LEFT("KEY_USER_DAY_LEFT"),
    KEY_USER_EXPIRE_AT("KEY_USER_EXPIRE_AT"),
    KEY_USER_HASH_CODE("KEY_USER_HASH_CODE"),
    KEY_LAST_DATE_LOGIN_USER("KEY_LAST_DATE_LOGIN_USER")
}
