package com.ibm.datastage.lazyloading;

import EditServ.EditServPackage;

import com.ibm.datastage.jlog.DSJulLogger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Converts the lazy load information of a design view between its store objects and the string
 * held in DSDesignView.LazyLoadInfo.
 * <p>
 * The string lists the stages of the view, each followed by the links that leave it:
 * <pre>
 * StageID=V0S0,StageNames=Gen,StageTypeIDs=PxRowGenerator|LinkID=V0S0P1,LinkNames=lnk,...|StageID=V0S1,...
 * </pre>
 * Entries are separated by "|" and start with StageID= or LinkID= and the object ID; the managed
 * attributes follow as name=value pairs separated by ",". Attributes without a value are left out.
 * A "\", "|", "," or "=" inside a name or value is written with a "\" in front.
 */
public class LazyLoadAttributeHandler {
	private static final String STAGE_ENTRY = "StageID";
	private static final String LINK_ENTRY = "LinkID";
	private static final char ENTRY_SEP = '|';
	private static final char PAIR_SEP = ',';
	private static final char NAME_VALUE_SEP = '=';
	private static final char ESCAPE = '\\';

	private static final EditServPackage es = EditServPackage.eINSTANCE;

	/**
	 * The stage attributes that LazyLoadAttributeManager.getStageAttribute calculates.
	 */
	private static final String[] STAGE_ATTRIBUTES = new String[] {
		es.getContainerView_StageNames().getName(),
		es.getContainerView_StageTypeIDs().getName()
	};

	/**
	 * The link attributes that LazyLoadAttributeManager.getLinkAttribute calculates.
	 */
	private static final String[] LINK_ATTRIBUTES = new String[] {
		es.getContainerView_LinkHasMetaDatas().getName(),
		es.getContainerView_LinkIsSingleOperatorLookup().getName(),
		es.getContainerView_LinkIsSortSequential().getName(),
		es.getContainerView_LinkPartColMode().getName(),
		es.getContainerView_LinkSortMode().getName(),
		es.getContainerView_LinkTypes().getName(),
		es.getContainerView_SourceStageEffectiveExecutionModes().getName(),
		es.getContainerView_SourceStageRuntimeExecutionModes().getName(),
		es.getContainerView_TargetStageEffectiveExecutionModes().getName(),
		es.getContainerView_TargetStageRuntimeExecutionModes().getName(),
		es.getContainerView_TargetStageIDs().getName(),
		es.getContainerView_LinkNamePositionXs().getName(),
		es.getContainerView_LinkNamePositionYs().getName(),
		es.getContainerView_LinkNames().getName(),
		es.getContainerView_LinkSourcePinIDs().getName()
	};

	private DSJulLogger logger_ = DSJulLogger.getLogger();

	public LazyLoadAttributeHandler() {
	}

	public static String[] getLazyLoadAttributesForStage() {
		return STAGE_ATTRIBUTES;
	}

	public static String[] getLazyLoadAttributesForLink() {
		return LINK_ATTRIBUTES;
	}

	/**
	 * Writes the stages held by the design view store and their links. A null store, or one with
	 * no stages, gives "".
	 * @param designView store of a design view, may be null
	 * @return the lazy load string
	 */
	public String lazyLoadStringFromObjects(LazyLoadAttributeStore designView) {
		StringBuffer sb = new StringBuffer();
		if (designView != null) {
			for (Iterator itStage = designView.getContainedInfoObjects().iterator(); itStage.hasNext();) {
				LazyLoadAttributeStore stageInfo = (LazyLoadAttributeStore)itStage.next();
				appendEntry(sb, STAGE_ENTRY, stageInfo);
				for (Iterator itLink = stageInfo.getContainedInfoObjects().iterator(); itLink.hasNext();) {
					appendEntry(sb, LINK_ENTRY, (LazyLoadAttributeStore)itLink.next());
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Reads a string written by lazyLoadStringFromObjects into a design view store, whose children
	 * are the stages and their children the links. A null string, or one not in this format,
	 * gives a store with no stages. Attributes that are not managed are skipped.
	 * @param lazyLoadString the lazy load string, may be null
	 * @return the design view store
	 */
	public LazyLoadAttributeStore lazyLoadObjectsFromString(String lazyLoadString) {
		LazyLoadAttributeStore designView = new LazyLoadAttributeStore((String)null);
		if (lazyLoadString == null || !lazyLoadString.startsWith(STAGE_ENTRY)) {
			return designView;
		}
		LazyLoadAttributeStore stageInfo = null;
		ArrayList entries = split(lazyLoadString, ENTRY_SEP);
		for (int n = 0; n < entries.size(); n++) {
			ArrayList pairs = split((String)entries.get(n), PAIR_SEP);
			String[] idPair = splitPair((String)pairs.get(0));
			try {
				LazyLoadAttributeStore info;
				if (idPair[0].equals(STAGE_ENTRY)) {
					info = new LazyLoadAttributeStore(STAGE_ATTRIBUTES, idPair[1]);
					designView.getContainedInfoObjects().add(info);
					stageInfo = info;
				}
				else if (idPair[0].equals(LINK_ENTRY) && stageInfo != null) {
					info = new LazyLoadAttributeStore(LINK_ATTRIBUTES, idPair[1]);
					stageInfo.getContainedInfoObjects().add(info);
				}
				else {
					logger_.warn("Ignoring lazy load entry '" + entries.get(n) + "'"); //$NON-NLS-1$ //$NON-NLS-2$
					continue;
				}
				for (int p = 1; p < pairs.size(); p++) {
					String[] pair = splitPair((String)pairs.get(p));
					if (info.containsInfoValue(pair[0])) {
						info.setInfoValue(pair[0], pair[1]);
					}
				}
			} catch (LazyLoadException e) {
				logger_.warn("Ignoring lazy load entry '" + entries.get(n) + "'", e); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return designView;
	}

	private void appendEntry(StringBuffer sb, String entryName, LazyLoadAttributeStore info) {
		if (sb.length() > 0) {
			sb.append(ENTRY_SEP);
		}
		sb.append(entryName).append(NAME_VALUE_SEP).append(escape(info.getObjectID()));
		String[] names = info.getManagedAttributeNames();
		for (int n = 0; names != null && n < names.length; n++) {
			String value = null;
			try {
				value = info.getInfoValue(names[n]);
			} catch (LazyLoadException e) {
			}
			if (value != null) {
				sb.append(PAIR_SEP).append(escape(names[n])).append(NAME_VALUE_SEP).append(escape(value));
			}
		}
	}

	private static String escape(String s) {
		if (s == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int n = 0; n < s.length(); n++) {
			char c = s.charAt(n);
			if (c == ESCAPE || c == ENTRY_SEP || c == PAIR_SEP || c == NAME_VALUE_SEP) {
				sb.append(ESCAPE);
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Splits at every sep that is not escaped; the escapes stay in the parts.
	 */
	private static ArrayList split(String s, char sep) {
		ArrayList parts = new ArrayList();
		int start = 0;
		for (int n = 0; n < s.length(); n++) {
			char c = s.charAt(n);
			if (c == ESCAPE) {
				n++;
			}
			else if (c == sep) {
				parts.add(s.substring(start, n));
				start = n + 1;
			}
		}
		parts.add(s.substring(start));
		return parts;
	}

	/**
	 * Splits "name=value" at the first unescaped "=" and removes the escapes from both parts.
	 */
	private static String[] splitPair(String s) {
		ArrayList parts = split(s, NAME_VALUE_SEP);
		String name = unescape((String)parts.get(0));
		String value = parts.size() > 1 ? unescape(s.substring(((String)parts.get(0)).length() + 1)) : "";
		return new String[] { name, value };
	}

	private static String unescape(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int n = 0; n < s.length(); n++) {
			char c = s.charAt(n);
			if (c == ESCAPE && n + 1 < s.length()) {
				c = s.charAt(++n);
			}
			sb.append(c);
		}
		return sb.toString();
	}
}
