package com.ibm.datastage.mapping.character;

/**
 * mapTargetToSource reverses mapSourceToTarget for the same mapper. The decimal implementations
 * return null input unchanged.
 */
public interface ICharacterMapper
{

	 /**
	  * mapSourceToTarget(String)
	  * 
	  * @param sourceCharacters
	  * - each character in this string will be encoded (if possible) to the target ready
	  * state, which may be a string with multiple characters.
	  * 
	  * @return
	  *  character string with all characters that have a translation mapped to
	  *  their full string values.
	  */
	 public String mapSourceToTarget(String sourceCharacters);
	 
	 /**
	  * mapTargetToSource(String)
	  * 
	  * @param targetCharacters
	  * - each character in this string that contains strings with target representations
	  * within will be converted back to a readable form.
	  * 
	  * @return
	  *  character string with all characters that represent target states of other characters in the
	  *  original readable form.
	  */
	 public String mapTargetToSource(String targetCharacters);
	 
}
