package com.ibm.datastage.ui.utility;

import com.ibm.datastage.jlog.DSJulLogger;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.font.TextAttribute;
import java.io.StringReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class FontManager
{
	// -----------------------------
	// Members
	// -----------------------------
	private Set allFontNames_;
	private String fallbackFontName_;
	private float fallbackFontSize_;
	private Locale lastLocaleHint_;
	private DSJulLogger logger_;
	
	// -----------------------------
	// Public structs
	// -----------------------------
	public class PreferredFontInfo
	{
		public String Name;
		public float Size;
		
		public PreferredFontInfo(String name, float size)
		{
			Name = name;
			Size = size;
		}
	}

	// -----------------------------
	// Constructor
	// -----------------------------
	public FontManager(String fallbackFontName, float fallbackFontSize)
	{
		fallbackFontName_ = fallbackFontName;
		fallbackFontSize_ = fallbackFontSize;
		logger_ = DSJulLogger.getLogger();
		
		String[] names = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(Locale.ENGLISH);
		allFontNames_ = new HashSet();
		for (int n=0; n<names.length; n++)
			allFontNames_.add(names[n]);
	}
	
	// -----------------------------
	// Public API
	// -----------------------------
	private Font createFallbackFont(Map fontAttributes)
	{
		if (fallbackFontName_==null)
			return null;
		HashMap fontAttributesCopy = new HashMap(fontAttributes);
		fontAttributesCopy.put(TextAttribute.FAMILY, fallbackFontName_);
		if (!fontAttributesCopy.containsKey(TextAttribute.SIZE))
			fontAttributesCopy.put(TextAttribute.SIZE, new Float(fallbackFontSize_));
		Font candidateFont = new Font(fontAttributesCopy);
		return candidateFont;
	}
	
	public Font getPreferredFont(String text)
	{
		return getPreferredFont(text, new HashMap());
	}
	
	/**
	 * Finds the best matched font for a given string of text. The locale that
	 * last produced a matching font is tried first, followed by the list of
	 * known locales. The first font that can display the whole text is
	 * returned; if none can, the fallback font is returned.
	 * 
	 * @param text The text to render.
	 * @param fontAttributes A list of stylistic attributes to apply to the returned font.
	 * @return The best matched font instance for the given parameters.
	 */
	public Font getPreferredFont(String text, Map fontAttributes)
	{
		// Remove carriage returns and other whitespace
		String textNoCRLF = text;
		textNoCRLF = textNoCRLF.replaceAll("\n", " ");  //$NON-NLS-1$//$NON-NLS-2$
		textNoCRLF = textNoCRLF.replaceAll("\r", " ");  //$NON-NLS-1$//$NON-NLS-2$
		textNoCRLF = textNoCRLF.replaceAll("\t", " ");  //$NON-NLS-1$ //$NON-NLS-2$
		
		// Try to find font based on last locale used
		Locale[] knownLocales = new Locale[]{
			lastLocaleHint_,
			Locale.ENGLISH,
			Locale.JAPANESE,
			Locale.SIMPLIFIED_CHINESE,
			Locale.TRADITIONAL_CHINESE,
			Locale.KOREAN};
		ArrayList alreadyTested = new ArrayList();
		for (int n=0; n<knownLocales.length; n++)
		{
			if (knownLocales[n]!=null && !alreadyTested.contains(knownLocales[n]))
			{
				Font candidateFont = getPreferredFont(knownLocales[n], textNoCRLF, fontAttributes, false);
				if (candidateFont!=null)
				{
					lastLocaleHint_ = knownLocales[n];
					return candidateFont;
				}
				else
					alreadyTested.add(knownLocales[n]);
			}
		}

		// No preferred fonts found
		if (logger_.isDebugEnabled())
		{
			String msg = MessageFormat.format(
					"Failed to find any compatible fonts for unspecified locale. Text: {0}",  //$NON-NLS-1$
					getUnicodeTraceText(textNoCRLF));
			logger_.warn(msg);
		}
		lastLocaleHint_ = null;
		return createFallbackFont(fontAttributes);
	}
	
	private Font getPreferredFont(Locale locale, String text, Map fontAttributes, boolean useFallbackFont)
	{
		PreferredFontInfo[] fontNames = getPreferredFonts(locale);
		if (fontNames==null)
		{
			String msg = MessageFormat.format(
					"Failed to find any preferred font family names for locale {0}",  //$NON-NLS-1$
					locale);
			logger_.debug(msg);
			return null;
		}
		
		HashMap fontAttributesCopy = new HashMap(fontAttributes);
		for (int n=0; n<fontNames.length; n++)
		{
			// Ensure font exists
			if (!allFontNames_.contains(fontNames[n].Name))
			{
				String msg = MessageFormat.format("Font does not not exist: {0}", fontNames[n].Name);  //$NON-NLS-1$
				logger_.debug(msg);
				continue;
			}
			
			// Apply attributes
			fontAttributesCopy.put(TextAttribute.FAMILY, fontNames[n].Name);
			if (!fontAttributes.containsKey(TextAttribute.SIZE))
				fontAttributesCopy.put(TextAttribute.SIZE, new Float(fontNames[n].Size));
			
			// Test font for compatability with text
			Font candidateFont = Font.getFont(fontAttributesCopy);
			int firstUndisplayable = candidateFont.canDisplayUpTo(text);
			if (firstUndisplayable==-1)
			{
				if (logger_.isDebugEnabled())
				{
					String msg = MessageFormat.format(
							"Found compatible font ({0}) for locale {1}",  //$NON-NLS-1$
							candidateFont.getFamily(Locale.ENGLISH),
							locale);
					logger_.debug(msg);
				}
				return candidateFont;
			}
		}
		
		// Check for fallback
		if (logger_.isDebugEnabled())
		{
			String msg = MessageFormat.format(
					"Failed to find any compatible fonts for locale {0}",  //$NON-NLS-1$
					locale);
			logger_.debug(msg);
		}
		return useFallbackFont ? createFallbackFont(fontAttributes) : null;
	}
	
	public PreferredFontInfo[] getPreferredFonts(Locale locale)
	{
		// Japanese fonts
		if (locale == Locale.JAPANESE)
		{
			return new PreferredFontInfo[]{
				new PreferredFontInfo("MS UI Gothic", 14),  //$NON-NLS-1$
				new PreferredFontInfo("Kochi Gothic", 13),  //$NON-NLS-1$
				new PreferredFontInfo("Monotype Sans Duospace WT J", 13),  //$NON-NLS-1$
				new PreferredFontInfo("Gothic", 14),  //$NON-NLS-1$
				new PreferredFontInfo("HGGothicB", 14),  //$NON-NLS-1$
				new PreferredFontInfo("Sazanami Gothic", 14)};  //$NON-NLS-1$
		}

		// Simplified Chinese fonts
		if (locale == Locale.SIMPLIFIED_CHINESE)
		{
			return new PreferredFontInfo[]{
				new PreferredFontInfo("SimSun", 13),  //$NON-NLS-1$
				new PreferredFontInfo("AR PL SungtiL GB", 13),  //$NON-NLS-1$
				new PreferredFontInfo("Monotype Sans Duospace WT SC", 13),  //$NON-NLS-1$
				new PreferredFontInfo("FZSongTi", 14),  //$NON-NLS-1$
				new PreferredFontInfo("zycjksun", 14)};  //$NON-NLS-1$
		}

		// Traditional Chinese fonts
		if (locale == Locale.TRADITIONAL_CHINESE)
		{
			return new PreferredFontInfo[]{
				new PreferredFontInfo("MingLiU", 13),  //$NON-NLS-1$
				new PreferredFontInfo("AR PL Mingti2L Big5", 14),  //$NON-NLS-1$
				new PreferredFontInfo("Monotype Sans Duospace WT TC", 13),  //$NON-NLS-1$
				new PreferredFontInfo("FZMingTi", 14),  //$NON-NLS-1$
				new PreferredFontInfo("ARMingtiL", 14)};  //$NON-NLS-1$
		}

		// Korean fonts
		if (locale == Locale.KOREAN)
		{
			return new PreferredFontInfo[]{
				new PreferredFontInfo("Gulim", 13),  //$NON-NLS-1$
				new PreferredFontInfo("Baekmuk Gulim", 13),  //$NON-NLS-1$
				new PreferredFontInfo("Monotype Sans Duospace WT K", 13),  //$NON-NLS-1$
				new PreferredFontInfo("HYGulim", 13)};  //$NON-NLS-1$
		}
		
		// Default locale
		return new PreferredFontInfo[]{
			new PreferredFontInfo("Tahoma", 12),  //$NON-NLS-1$
			new PreferredFontInfo("Luxi Sans", 12),  //$NON-NLS-1$
			new PreferredFontInfo("Lucida Sans", 12)};  //$NON-NLS-1$
	}
	
	private String getUnicodeEscapedString(String text)
	{
		StringBuffer buf = new StringBuffer(text.length() * 6);
		try
		{
			StringReader reader = new StringReader(text);
			while (reader.ready())
			{
				int ch = reader.read();
				if (ch==-1)
					break;
				
				// Build hex-string
				String hex = Integer.toHexString(ch);
				switch (hex.length())
				{
				case 1: buf.append("\\u000"); break; //$NON-NLS-1$
				case 2: buf.append("\\u00"); break; //$NON-NLS-1$
				case 3: buf.append("\\u0"); break; //$NON-NLS-1$
				case 4: buf.append("\\u"); break;  //$NON-NLS-1$
				}
				buf.append(String.valueOf(hex));
			}
			reader.close();
		}
		catch (Exception e)
		{
			return null;
		}
		return buf.toString();
	}
	
	private String getUnicodeTraceText(String text)
	{
		String first10 = text.substring(0, Math.min(text.length(), 10));
		String msg = MessageFormat.format("{0}.... ({1}....)", first10, getUnicodeEscapedString(first10));  //$NON-NLS-1$
		return msg;
	}
}
