package com.ibm.datastage.reference.referencers;

/*
	Used to package up three booleans, representing whether or not IA, SDL, or MDP references have been turned on.
	Used in conjunction with the ReferencerBase class to turn IA, SDL, or MDP references on or off.
*/
public class ReferencerSwitcher {

	/**
	 * null means the property has not been read yet, which lets ReferencerBase initialize each
	 * switch only once.
	 */
	private Boolean m_iaReferencersOn;
	private Boolean m_sdlReferencersOn;
	private Boolean m_mdpReferencersOn;
	
	public final boolean isIAReferencerSwitchSet(){
		boolean retVal = false;
		if(m_iaReferencersOn != null){
			retVal = true;
		}
		return retVal;
	}
	
	public final boolean isSDLReferencerSwitchSet(){
		boolean retVal = false;
		if(m_sdlReferencersOn != null){
			retVal = true;
		}
		return retVal;
	}
	
	public final boolean isMDPReferencerSwitchSet(){
		boolean retVal = false;
		if(m_mdpReferencersOn != null){
			retVal = true;
		}
		return retVal;
	}
	
	/**
	 * An unset switch reads as off.
	 */
	public final boolean isIAReferencerSwitchOn(){
		if (m_iaReferencersOn == null){
			return false;
		} 
		else return m_iaReferencersOn;
	}
	
	public final boolean isSDLReferencerSwitchOn(){
		if (m_sdlReferencersOn == null){
			return false;
		} 
		else return m_sdlReferencersOn;
	}
	
	public final boolean isMDPReferencerSwitchOn(){
		if (m_mdpReferencersOn == null){
			return false;
		} 
		else return m_mdpReferencersOn;
	}

	public void setIAReferencerSwitch(boolean setOn){
		m_iaReferencersOn = setOn;
	}
	
	public void setSDLReferencerSwitch(boolean setOn){
		m_sdlReferencersOn = setOn;
	}
	
	public void setMDPReferencerSwitch(boolean setOn){
		m_mdpReferencersOn = setOn;
	}
}
