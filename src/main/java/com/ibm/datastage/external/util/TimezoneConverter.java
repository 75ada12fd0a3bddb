package com.ibm.datastage.external.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * A simple class for converting local times to UTC and back. It is
 * intended that a single instance of this will be used for all timestamps of the
 * same format coming in and out of the APIs.
 */
public class TimezoneConverter {
	// DateFormats that describe the format of the timestamps coming in/going out.
	// Parsed timestamps will have local timezone added/subtracted.
	private DateFormat m_dateFormat;
	/**
	 * Chosen only when the timestamp contains m_millisecondSep. When the separator is null, this
	 * format is never used for parsing strings.
	 */
	private DateFormat m_dateFormatWithMS;
	private String m_millisecondSep;
	// right now, these must be local timezone, UTC respectively.
	private TimeZone m_timeZoneLocal = TimeZone.getDefault();
	private TimeZone m_timeZoneUTC = TimeZone.getTimeZone("UTC");

	public TimezoneConverter() {
		// Default patterns: "." selects the millisecond pattern, whose quoted '.' then precedes
		// the SSS digits.
		this("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss'.'SSS", ".");
	}

	/**
	 * Constructor takes the DateFormat string (to be used with
	 * <code>SimpleDateFormat</code>) given the format of input/output
	 * timestamps, and does not assume milliseconds are used.
	 * 
	 * @param pattern
	 */
	public TimezoneConverter(String pattern) {
		// One pattern serves both cases. With a null separator, only m_dateFormat is ever chosen
		// for strings.
		this(pattern, pattern, null);
	}

	/**
	 * Constructor takes the DateFormat strings (to be used with
	 * <code>SimpleDateFormat()</code>) given the format of input/output
	 * timestamps without and with milliseconds.
	 * 
	 * @param pattern
	 *            Format used when millisecond sep is not found in timestamp.
	 * @param patternWithMS
	 *            Format used when millisecond sep is found in timestamp.
	 * @param millisecondSep
	 *            Separator used before milliseconds in format
	 */
	public TimezoneConverter(String pattern, String patternWithMS,
			String millisecondSep) {
		// Lenient parsing rolls out-of-range fields over instead of failing; for example, month 13
		// becomes January of the next year. Each method sets the shared formatter's zone just
		// before parsing or formatting, so calls on one instance must not overlap across threads.
		m_dateFormat = new SimpleDateFormat(pattern);
		m_dateFormat.setLenient(true);
		m_dateFormatWithMS = new SimpleDateFormat(patternWithMS);
		m_dateFormatWithMS.setLenient(true);
		m_millisecondSep = millisecondSep;
	}

	/**
	 * Convert a timestamp, with no UTC offset, assumed to be in local time, to
	 * a UTC timestamp.
	 * 
	 * @param localTimestamp
	 *            timestamp
	 * @return UTC timestamp.
	 * @throws ParseException
	 */
	public String localTimestampToUTC(String localTimestamp)
			throws ParseException {
		// The format is picked before the suffix check. "+0000" holds no '.', so the suffix does
		// not change which pattern is picked.
		DateFormat df = timestampContainsMilliseconds(localTimestamp) ? m_dateFormatWithMS
				: m_dateFormat;
		// if it ends in +0000, assume it is UTC and return it after
		// verifying correct format (but don't change it)
		if (timestampHasUTCSuffix(localTimestamp)) {
			// The suffix check accepts only exactly "0000" after the '+', so dropping the last
			// five characters removes "+0000".
			String utcTimestamp = stripUTCSuffix(localTimestamp);
			// sanity-check this against the format given
			df.parse(utcTimestamp);
			return utcTimestamp;
		} else {
			// no UTC offset at end - must be in local time
			df.setTimeZone(m_timeZoneLocal);
			// Parse in local zone, then format in UTC. With a local offset of -07:00, "...
			// 10:00:00" becomes "... 17:00:00".
			Date inputDate = df.parse(localTimestamp);
			df.setTimeZone(TimeZone.getTimeZone("UTC"));
			return df.format(inputDate);
		}
	}

	/**
	 * Convert a UTC timestamp to a timestamp representing local time.
	 * 
	 * @param utcTimestamp
	 * @return Local timestamp.
	 * @throws ParseException
	 */
	public String UTCTimestampToLocal(String utcTimestamp)
			throws ParseException {
		DateFormat df = timestampContainsMilliseconds(utcTimestamp) ? m_dateFormatWithMS
				: m_dateFormat;
		df.setTimeZone(m_timeZoneUTC);
		Date inputDate = df.parse(utcTimestamp);
		df.setTimeZone(m_timeZoneLocal);
		return df.format(inputDate);
	}

	/**
	 * Convert a Java Date to a UTC timestamp.
	 * 
	 * @param date
	 * @return UTC timestamp.
	 */
	public String dateToUTCTimestamp(Date date) {
		// The fraction is written only when it is non-zero. An instant at exactly .000 seconds is
		// formatted with the plain pattern.
		DateFormat df = dateContainsMilliseconds(date) ? m_dateFormatWithMS
				: m_dateFormat;
		// DateFormat.format() renders the date in the formatter's own
		// timezone, regardless of the date itself. Thus, we must first
		// set timezone information.
		df.setTimeZone(m_timeZoneUTC);
		return df.format(date);
	}

	/**
	 * Convert a Java Date to a local timestamp.
	 * 
	 * @param date
	 * @return Local timestamp.
	 */
	public String dateToLocalTimestamp(Date date) {
		DateFormat df = dateContainsMilliseconds(date) ? m_dateFormatWithMS
				: m_dateFormat;
		df.setTimeZone(m_timeZoneLocal);
		return df.format(date);
	}

	/**
	 * Convert a UTC timestamp to a Java Date.
	 * 
	 * @param utcTimestamp
	 * @return The parsed Date.
	 * @throws ParseException
	 */
	public Date UTCTimestampToDate(String utcTimestamp) throws ParseException {
		DateFormat df = timestampContainsMilliseconds(utcTimestamp) ? m_dateFormatWithMS
				: m_dateFormat;
		df.setTimeZone(m_timeZoneUTC);
		return df.parse(utcTimestamp);
	}

	/**
	 * Convert a timestamp, with no UTC offset, assumed to be in local time, to
	 * a Java <code>Date</code>. A timestamp with a "+0000" UTC offset suffix
	 * is also supported.
	 * 
	 * @param localTimestamp
	 *            timestamp without UTC offset, assumed to be in local time
	 * @return The parsed Date.
	 * @throws ParseException
	 */
	public Date localTimestampToDate(String localTimestamp)
			throws ParseException {
		DateFormat df = timestampContainsMilliseconds(localTimestamp) ? m_dateFormatWithMS
				: m_dateFormat;
		// A "+0000" suffix switches parsing to UTC. Any other offset suffix throws ParseException
		// from the check.
		if (timestampHasUTCSuffix(localTimestamp)) {
			localTimestamp = stripUTCSuffix(localTimestamp);
			df.setTimeZone(m_timeZoneUTC);
		} else {
			// no UTC offset at end - must be in local time
			df.setTimeZone(m_timeZoneLocal);
		}

		return df.parse(localTimestamp);
	}

	/**
	 * Get the local time zone's offset from UTC right now, formatted as
	 * "-07:00".
	 * 
	 * @return Local tz offset from UTC, formatted as -07:00
	 */
	public String getLocalOffsetFromUTC() {
		// Uses the offset in effect now, which can differ from an offset at another date when
		// daylight saving is involved.
		return this.getLocalOffsetFromUTC(new Date());
	}

	public String getLocalOffsetFromUTC(String localTimestamp)
			throws ParseException {
		// The timestamp is parsed first, so the result is the offset in effect at that instant.
		return this.getLocalOffsetFromUTC(this.localTimestampToDate(localTimestamp));
	}

	/**
	 * Given a Date, get the offset between the local time zone and UTC at that date.
	 * @param date
	 * @return The difference, as "+hh:mm", between UTC and the local time zone at date
	 */
	public String getLocalOffsetFromUTC(Date date) {
			// getOffset includes daylight saving at that instant. For example, -25200000 ms /
			// 60000 = -420 minutes, giving "-07:00".
			int minsOffset =  m_timeZoneLocal.getOffset(date.getTime()) / (1000*60);
		return minsToHHMM(minsOffset);
	}
	
	/**
	 * Convert a number of minutes to a string representation of hours and
	 * minutes. The integer number of minutes may be positive or negative.
	 * 
	 * Examples: 90 returns "+01:30"; -480 returns "-08:00"
	 * 
	 * @param numMins
	 * @return Time offset in "+hh:mm" format.
	 */
	public static final String minsToHHMM(int numMins) {
		return minsToHHMM(numMins, true);
	}

	/**
	 * Convert a number of minutes to a string representation of hours and
	 * minutes. The integer number of minutes may be positive or negative.
	 * 
	 * Examples: 90 returns "+01:30" with colon or "+0130" without; -480 returns "-08:00" or "-0800"
	 * 
	 * @param numMins
	 * @param includeColon
	 * @return Time offset in "+hh:mm" or "+hhmm" format.
	 */
	public static final String minsToHHMM(int numMins, boolean includeColon) {
		String sign = "+";
		if (numMins < 0) {
			sign = "-";
			numMins = -numMins;
		}
		// For example, -330 becomes sign "-" with 330, so hh = 5 and mm = 30, giving "-05:30".
		// Padding keeps only the last two digits, so hours of 100 or more lose their leading
		// digits.
		int hh = numMins / 60;
		int mm = numMins - (hh * 60);

		String sepStr = includeColon ? ":" : "";

		String hhStr = "00" + hh;
		String mmStr = "00" + mm;
		
		return sign + hhStr.substring(hhStr.length() - 2) + sepStr + mmStr.substring(mmStr.length() - 2);
	}

	/**
	 * Convert a string representation of hours and minutes to a number of
	 * minutes, which may be positive or negative. Also accepts the format
	 * using a colon as the separator.
	 * 
	 * Examples: "+0130" or "+01:30" returns 90; "-0800" returns  -480.
	 * 
	 * @param hhmm Time offset in "+hhmm" or "+hh:mm" format.
	 * @return Signed number of minutes.
	 * @throws NumberFormatException
	 */
	public static final int HHMMToMins(String hhmm)
			throws NumberFormatException {
		// Only length 5 ("+hhmm") or length 6 ("+hh:mm") passes. Length 6 requires a colon at
		// index 3.
		if (hhmm.length() < 5) {
			throw new NumberFormatException("Input too short");
		}
		if (hhmm.length() > 6) {
			throw new NumberFormatException("Input too long");
		}
		if ((hhmm.length() == 6) && (hhmm.charAt(3) != ':')) {
			throw new NumberFormatException("Missing oolon");
		}
		// all right; get the actual values
		int mins;
		char sign = hhmm.charAt(0);
		String hh = hhmm.substring(1, 3);

		// Actually parse the two strings for hours and minutes
		int hours = Integer.parseInt(hh);

		// A length-5 input with ':' at index 3 reads past the end and throws
		// StringIndexOutOfBoundsException, not NumberFormatException. Minutes are not limited to
		// under 60, so "+0190" gives 150.
		int mmStart = (hhmm.charAt(3) == ':') ? 4 : 3;
		String mm = hhmm.substring(mmStart, mmStart + 2);
		int minutes = Integer.parseInt(mm);

		// convert to mins
		mins = minutes + (hours * 60);
		
		// The sign is checked only after both numbers parse, so bad digits are reported before a
		// bad sign character.
		if (sign == '-') {
			mins = -mins;
		} else if (sign == '+') {// do nothing
		} else {
			throw new NumberFormatException("First char must be #+' or '-'");
		}
		
		return mins;
	}

	/**
	 * Quickly test if the millisecond part of the date is non-zero.
	 * @param date
	 * @return true if the date has a non-zero millisecond part
	 */
	private boolean dateContainsMilliseconds(Date date) {
		// Instants before the epoch give a negative remainder, which still counts as non-zero.
		return (date.getTime() % 1000) != 0;
	}

	/**
	 * Quickly test if the millisecond separator is in the string.
	 * @param timestamp
	 * @return true if the separator is set and found
	 */
	private boolean timestampContainsMilliseconds(String timestamp) {
		// Throws NullPointerException for a null timestamp only when a separator is set.
		return (m_millisecondSep != null) 
			&& (timestamp.indexOf(m_millisecondSep) != -1);
	}
	
	/**
	 * Check whether the timestamp ends in a "+0000" UTC offset suffix;
	 * any other offset suffix is rejected.
	 * @param timestamp
	 * @return true if the timestamp has a "+0000" suffix
	 * @throws ParseException if another offset suffix is found
	 */
	private boolean timestampHasUTCSuffix(final String timestamp) throws ParseException {
		// The first '+' anywhere in the string counts, and everything after it must be exactly
		// "0000".
		int plusPosition = timestamp.indexOf('+');
		if (plusPosition >= 0) {
			if (timestamp.substring(plusPosition + 1)
					.equals("0000")) {
				// UTC, supported
				return true;
			} else {
				// tz not supported
				throw new ParseException(
						"Unsupported positive UTC offset suffix; only +0000 allowed",
						plusPosition);
			}
		}
		// search after the date part, whose hyphens are not an offset
		int minusPosition = timestamp.indexOf('-', 12);  
		// The search starts at index 12, past the date hyphens at indices 4 and 7 of "yyyy-MM-dd".
		// Any later '-' is rejected as an offset, so a pattern with hyphens past index 11 fails
		// here.
		if (minusPosition >= 0) {
			throw new ParseException(
					"Unsupported negative UTC offset suffix; only +0000 allowed",
					minusPosition);
		}
		
		return false;
	}
	

	/**
	 * Given a timestamp with a UTC offset suffix such as "48:2.123+0000",
	 * return "48:2.123".
	 * @param timestamp
	 * @return the timestamp without its suffix
	 */
	private String stripUTCSuffix(final String timestamp) {
		// just remove the last five characters.
		return timestamp.substring(0, timestamp.length() - 5);
	}
}
