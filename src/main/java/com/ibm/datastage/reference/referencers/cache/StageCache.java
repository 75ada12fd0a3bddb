package com.ibm.datastage.reference.referencers.cache;

import ASCLModel.InputPin;
import ASCLModel.LinkTypeEnum;
import ASCLModel.OutputPin;

import DataStageX.DSStage;

import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

/**
 * Class that caches stage information
 *
 */
public class StageCache {

	/**
	 * Maps each DSStage to its Boolean result. A result is reused until clearCache, so pin or link
	 * changes after the first call are not seen.
	 */
	private Hashtable m_stages = null;
	
	/**
	 * Constructor
	 */
	public StageCache() {
		m_stages = new Hashtable();
	}
	
	/**
	 * Clear the stage cache
	 */
	public void clearCache() {
		m_stages.clear();
	}
	
	/**
	 * Method of identifying a terminal stage. A stage is terminal where:
	 * 
	 * <ol>
	 *   <li>it has no input pins and at least one primary output link, or
	 *   <li>it has at least one primary or reference input link and no
	 *       primary output links
	 * </ol>
	 * 
	 * The result is cached per stage.
	 * 
	 * @param dsStage The stage object to check.
	 * @return boolean whether or not the stage is a terminal
	 */
	public boolean isTerminalStage(DSStage dsStage) {
		if(dsStage == null) {
			return false;
		}
		
		Boolean ans = null;
			
		if(m_stages.containsKey(dsStage)) {
			ans = (Boolean) m_stages.get(dsStage);
		} 
		else {
			EList inputPins	= dsStage.getHas_InputPin();
			EList outputPins = dsStage.getHas_OutputPin();
			
			if(inputPins.size() == 0) {
				// With no input pins, a stage is terminal only when it has a primary output.
				ans = new Boolean(hasPrimaryOutputs(outputPins));
			} 
			else {
				// With input pins, a stage is terminal when any input is primary or reference and
				// no output is primary. Inputs of other link types alone never make a stage
				// terminal.
				ans = new Boolean((hasPrimaryOrReferenceInputs(inputPins) && !hasPrimaryOutputs(outputPins)));
			}

			m_stages.put(dsStage, ans);
		}

		return ans.booleanValue();
	}
	
	private boolean hasPrimaryOutputs(EList outputPins) {
		boolean ans = false;
		
		Iterator iter = outputPins.iterator();
		while(iter.hasNext()) {
			OutputPin outputPin = (OutputPin) iter.next();
			// Every output pin is expected to be the source of a link. A pin with none throws
			// NullPointerException here.
			LinkTypeEnum linkType = outputPin.getIsSourceOf_Link().getLinkType();
			if(linkType == LinkTypeEnum.PRIMARY_LITERAL ) {
				ans = true;
				break;
			}
		}
		
		return ans;
	}
	
	private boolean hasPrimaryOrReferenceInputs(EList inputPins) {
		boolean ans = false;
		
		Iterator iter = inputPins.iterator();
		while(iter.hasNext()) {
			InputPin inputPin = (InputPin) iter.next();
			LinkTypeEnum linkType = inputPin.getIsTargetOf_Link().getLinkType();
			if(linkType == LinkTypeEnum.PRIMARY_LITERAL ||
				linkType == LinkTypeEnum.REFERENCE_LITERAL) {
				ans = true;
				break;
			}
		}
		
		return ans;
	}
}
