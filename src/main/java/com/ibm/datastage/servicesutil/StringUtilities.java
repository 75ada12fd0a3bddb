package com.ibm.datastage.servicesutil;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Miscellaneous String Utilities.
 *
 */
public class StringUtilities {
  
  /**
   * Splits the provided string based on the split string, for the maximum number of string splits.
   * Will return an empty Collection if the string can not be split.
   * @param str String to split.
   * @param splitStr String to use as the split.
   * @return Collection of string values
   */
  public static Collection split(String str, String splitStr) {
    
    ArrayList tokens = new ArrayList();
    // Empty tokens are dropped, e.g. ",a,,b" split on "," gives [a, b]. If splitStr does not occur
    // at all, the result is empty even when str is not, e.g. "abc" split on ",".
    int index = str.indexOf(splitStr);
    while(index != -1){
      if(index!=0){
        String leftString = str.substring(0, index);
        tokens.add(leftString);
      }
      str = str.substring(index+splitStr.length());
      if(str.indexOf(splitStr) != -1){
        index = str.indexOf(splitStr);
      }else{
        if(str.length()>0){
          tokens.add(str);
        }
        break; //break out of while loop
      }
    }
    
    return tokens;
  }
    
  /**
   * Replace the characters from insertStartPos up to (but not including)
   * inserEndPos with the replacementValue.
   * @param str String to modify
   * @param insertStartPos Index at which to start.
   * @param inserEndPos Index at which to end.
   * @param replacementValue Value used in replacing.
   * @return String representing the result.
   */
  public static String replaceCharacters(String str, int insertStartPos, int inserEndPos, String replacementValue){
    
    // Requires 0 <= insertStartPos <= inserEndPos <= str.length(), or substring throws
    // StringIndexOutOfBoundsException. E.g. ("abcdef", 2, 4, "X") gives "abXef". A null
    // replacement just removes the range.
    if(insertStartPos!=0){
      String leftString = str.substring(0, insertStartPos);
      String rightString = str.substring(inserEndPos);

      if(replacementValue!=null && replacementValue!=""){
        str = leftString+replacementValue+rightString;
      }else{
        str = leftString+rightString;
      }
    }else{
      str = str.substring(inserEndPos);
      if(replacementValue!=null){
        str = replacementValue + str;
      }
    }

    return str;
  }
  
  /**
   * Replace all occurances of the 'value' String within the 'str' string with the 'replacementValue' String.
   * @param str String to modify.
   * @param value Value to replace.
   * @param replacementValue Value used in replace
   * @return String representing the result 
   */
  public static String replaceAllCharacters(String str, String value, String replacementValue){
   
    int index = str.indexOf(value);
    while(index!=-1){
      if(index!=0){
        String leftString = str.substring(0, index);
        String rightString = str.substring(index+value.length());

        if(replacementValue!=null && replacementValue!=""){
          str = leftString+replacementValue+rightString;
        }else{
          str = leftString+rightString;
        }
      }else{
        str = str.substring(index+value.length());
        if(replacementValue!=null){
          str = replacementValue + str;
        }
      }
      
      // The search resumes after the inserted text, so replacements are never rescanned. E.g.
      // ("a.b.c", ".", "..") gives "a..b..c".
      index = str.indexOf(value, index + (replacementValue!=null?replacementValue.length():0));
    }
    
    return str;
  }
}
