/*
 * Holds three shared Kotlin Regex constants for finding email addresses, web addresses and phone
 * numbers in text.
 */
package ad.details;

import kotlin.text.Regex;

public abstract class ValidationPatterns {
    public static final Regex EMAIL_PATTERN = new Regex("[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?");
    public static final Regex URL_PATTERN = new Regex("(((http(s)?):\\/\\/)?(www\\.)?)?([a-zA-Z0-9áéíóöőúüű:%_\\+~#=-]{2,256})(\\.[a-zA-Z0-9áéíóöőúüű:%_\\+~#=-]{2,256})*\\.(hu|com|net|org|int|edu|gov|ru|eu|au|at|br|ba|bg|ca|cz|co|de|ee|es|fr|hr|it|ma|ro|sk|si|nl)\\b([-a-zA-Z0-9áéíóöőúüű@:%_\\+.~#?&//=()]*)");
    /**
     * Accepts the prefixes +36, 0036 and 06 with area-specific digit groupings, and also +421,
     * +380, +40, +381 and +30. Each may be followed by an optional "/" and an extension of 1 to 5
     * digits.
     */
    public static final Regex PHONE_PATTERN = new Regex("(\\b|(?=\\+))((((\\+|00)3|0)6[-/ ]?((([2][1-9]|[3][2-9]|[4-9][1-9])[-/ ]?\\d{3}[- ]?\\d{3})|(([2][1-9]|[3][2-9]|[4-9][1-9])[-/ ]?\\d{2}[- ]?\\d{2}[- ]?\\d{2})|(2?1[-/ ]?\\d{3}[- ]?\\d{2}[- ]?\\d{2})|(2?1[-/ ]?\\d{2}[- ]?\\d{2}[- ]?\\d{3})|((20|30|31|50|70)[-/ ]?\\d{3}[- ]?\\d{2}[- ]?\\d{2})|((20|30|31|50|70)[-/ ]?\\d{2}[- ]?\\d{2}[- ]?\\d{3})))|(\\+421[-/ ]?((\\d{1}[-/ ]?\\d{4}[-/ ]?\\d{4})|(\\d{2}[-/ ]?\\d{4}[-/ ]?\\d{3})))|(\\+380[- ]?\\d{2}[- ]?\\d{3}[- ]?\\d{2}[- ]?\\d{2})|(\\+40[- ]?\\d{3}[- ]?\\d{3}[- ]?\\d{3})|(\\+381[- ]?\\d{2}[- ]?\\d{3}[- ]?\\d{4})|(\\+30[- ]?\\d{10}))( *\\/ *\\d{1,5})?\\b");
}
